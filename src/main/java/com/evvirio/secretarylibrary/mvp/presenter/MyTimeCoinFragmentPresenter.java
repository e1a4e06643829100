/*
 * Fetches the signed-in member's time coin account statement and hands it to the owning fragment.
 * One RxJava request, keyed by the member id from the static login in ActivityRiZhaoMainPresenter,
 * is composed with the fragment's bindLifecycle. It runs on the IO scheduler and is observed on
 * the main thread. Failures are only logged, so the fragment receives only successful results.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyTimeCoinFragment;
import com.evvirio.secretarylibrary.bean.MyTimeCoin;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyTimeCoinFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyTimeCoinFragmentPresenter extends BasePresenterlmpl implements MyTimeCoinFragmentContract.Presenter {

    /**
     * Cast from the injected BaseFragment, so injecting another fragment type fails at
     * construction.
     */
    private MyTimeCoinFragment view;

    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public MyTimeCoinFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        this.view = (MyTimeCoinFragment) fragment;
    }

    @Override
    public void getRefreshData() {
        // Throws a NullPointerException if login has not set rzLogin or its data yet.
        RZLogin.DataBean memberInfo = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> params = new HashMap<>();
        params.put("pkMember", memberInfo.getMemberId());
        apiService.getMemberTimecoinAccountStatement(params)
                .compose(view.<MyTimeCoin>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MyTimeCoin>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyTimeCoin myTimeCoin) {
                        // The statement is passed on as received, with no check of its contents
                        // here.
                        view.backRefreshData(myTimeCoin);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
