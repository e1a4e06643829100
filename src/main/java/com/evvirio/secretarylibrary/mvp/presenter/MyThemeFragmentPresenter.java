/*
 * Lists the signed-in member's theme activities within their organisation and submits a rating for
 * one sign-up, passing each server reply to the owning fragment. Both requests are RxJava streams
 * composed with the fragment's bindLifecycle. Each runs on the IO scheduler and is observed on the
 * main thread. The member and organisation keys come from the static login in
 * ActivityRiZhaoMainPresenter, which has to be set before a refresh. Errors are only logged, so
 * the fragment is called back only on success.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.text.TextUtils;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyThemeFragment;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyThemeActivities;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyThemeFragmentContract;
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

public class MyThemeFragmentPresenter extends BasePresenterlmpl implements MyThemeFragmentContract.Presenter {

    /**
     * Cast from the injected BaseFragment, so any other fragment type fails with a
     * ClassCastException at construction.
     */
    private MyThemeFragment view;

    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public MyThemeFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        this.view = (MyThemeFragment) fragment;
    }

    @Override
    public void getRefreshData() {
        // Throws a NullPointerException if rzLogin or its data is still null.
        RZLogin.DataBean memberInfo = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> params = new HashMap<>();
        params.put("pkOrganization",memberInfo.getPkOrganization());
        params.put("pkMember", memberInfo.getMemberId());
        apiService.getMyThemeActivityList(params)
                .compose(view.<MyThemeActivities>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MyThemeActivities>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyThemeActivities myThemeActivities) {
                        view.backRefreshData(myThemeActivities);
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

    @Override
    public void appraise(final MyThemeActivities.DataBean item, String appraiseGrade, String appraiseRemarks) {
        Map<String, Object> params = new HashMap<>();
        params.put("pkActivitySignUp", item.getPkActivitySignUp());
        params.put("appraiseGrade", appraiseGrade);
        if (!TextUtils.isEmpty(appraiseRemarks)) {
            params.put("appraiseRemarks",appraiseRemarks);
        }
        apiService.appraise(params)
                .compose(view.<GeneralMsg>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GeneralMsg generalMsg) {
                        // item is final so the callback can hand it back with the reply, and the
                        // fragment knows which entry was rated.
                        view.backAppraise(item, generalMsg);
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
