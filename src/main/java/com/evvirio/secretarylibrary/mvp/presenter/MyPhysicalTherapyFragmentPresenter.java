/*
 * Loads the signed-in member's physical therapy reservations and cancels a chosen one, handing
 * each server reply to the owning fragment. Both calls build a parameter map and send it through
 * ApiService as an RxJava stream. Each stream is composed with the fragment's bindLifecycle, runs
 * its request on the IO scheduler and delivers results on the Android main thread. The member id
 * comes from the static login held by ActivityRiZhaoMainPresenter, so login must have finished
 * before a refresh. Errors are only logged, so the fragment hears only of successful replies.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyPhysicalTherapyFragment;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyPhysicalTherapy;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyPhysicalTherapyFragmentContract;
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

public class MyPhysicalTherapyFragmentPresenter extends BasePresenterlmpl implements MyPhysicalTherapyFragmentContract.Presenter{

    /**
     * The fragment that receives results. It is cast from the injected BaseFragment, so injecting
     * any other fragment type fails with a ClassCastException at construction.
     */
    private MyPhysicalTherapyFragment view;

    /**
     * Field initialisers run after the superclass constructor returns, so this uses whatever
     * retrofit the base class has set by then.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public MyPhysicalTherapyFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        this.view = (MyPhysicalTherapyFragment) fragment;
    }

    @Override
    public void getRefreshData() {
        // Throws a NullPointerException if rzLogin or its data is still null, so this must not run
        // before login.
        RZLogin.DataBean memberInfo = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> params = new HashMap<>();
        params.put("pkMember", memberInfo.getMemberId());

        // subscribeOn puts the network call on the IO pool, and observeOn moves onNext to the main
        // thread, where the fragment can update its views.
        apiService.getMemberReservationServiceList(params)
                .compose(view.<MyPhysicalTherapy>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MyPhysicalTherapy>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyPhysicalTherapy myPhysicalTherapy) {
                        view.backRefreshData(myPhysicalTherapy);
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
    public void getLoadMoreData() {

    }

    @Override
    public void cancelReservationService(final MyPhysicalTherapy.DataBean item) {
        Map<String, Object> params = new HashMap<>();
        // Only the reservation key is read from the item; the status value is sent exactly as
        // written.
        params.put("pkReservationService", item.getPkReservationService());
        params.put("status","CancelByCommunityApp");

        apiService.cancelReservationService(params)
                .compose(view.<GeneralMsg>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GeneralMsg generalMsg) {
                        // The reply is passed on unchanged, with no check of its contents here.
                        view.backCancelReservationService(generalMsg);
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
