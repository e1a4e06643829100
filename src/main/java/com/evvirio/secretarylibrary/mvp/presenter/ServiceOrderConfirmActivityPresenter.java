/*
 * Fetches the service agreement for a source and submits an order confirmation, both as RxJava
 * streams built from ApiService. Each stream is composed with the view's bindLifecycle(), runs the
 * request on the io scheduler and delivers results on the Android main thread. A loading dialog
 * opens when the subscription starts and closes on completion or error. An error also shows a
 * toast and is logged, and the view gets no callback for it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.bean.ConfirmOrder;
import com.evvirio.secretarylibrary.bean.ServiceAgreement;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ServiceOrderConfirmActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ServiceOrderConfirmActivityPresenter extends BasePresenterlmpl implements ServiceOrderConfirmActivityContract.Presenter {
    private ApiService apiService;

    /**
     * Cast from the injected Activity, so that activity must implement
     * ServiceOrderConfirmActivityContract.View or the constructor throws ClassCastException.
     */
    private ServiceOrderConfirmActivityContract.View view;

    @Inject
    public ServiceOrderConfirmActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        this.view = (ServiceOrderConfirmActivityContract.View) activity;
    }

    /**
     * 获取服务协议
     */
    @Override
    public void getServiceAgreement(long pksource) {
        // observeOn(mainThread) comes after subscribeOn(io), so the network call runs off the main
        // thread while onNext, onError and onComplete can touch the view and the dialog.
        apiService.getServiceAgreement(pksource, "*,updateBy.name")
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<ServiceAgreement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when subscribeWith is called, before the request completes, so the
                        // dialog is visible for the whole call.
                        showLoadingDialog("正在获取...");
                    }

                    @Override
                    public void onNext(List<ServiceAgreement> value) {
                        // The list is passed to the view as received, with no filtering.
                        view.backServiceAgreement(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CeleryToast.showShort(mContext, "服务器返回异常！");
                        L.e(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 确认订单
     */
    @Override
    public void confirmOrder(long memberPoolPK, long contactAddressId, int number, long orgServiceRelationPK,
                             String remark, String workBureauPK, String contactAddressPK) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberPool", memberPoolPK);
        params.put("contactAddress", contactAddressId);
        params.put("number", number);
        params.put("pkOrgServiceRelation", orgServiceRelationPK);
        // TextUtils.isEmpty covers both null and "", so a missing remark is always sent as an
        // empty string.
        params.put("remark", TextUtils.isEmpty(remark) ? "" : remark);
        // fetchProperties is limited to pkPreOrder for this request.
        params.put("fetchProperties", "pkPreOrder");
        // contactAddressId and contactAddressPK are both sent, under the different keys
        // "contactAddress" and "pkContactAddress".
        params.put("pkSocialWorkBureau", workBureauPK);
        params.put("pkContactAddress", contactAddressPK);
        apiService.confirmOrder(params)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ConfirmOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在确认订单...");
                    }

                    @Override
                    public void onNext(ConfirmOrder value) {
                        view.backData(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the toast and the log mark the failure; view.backData is not called
                        // on an error.
                        CeleryToast.showShort(mContext, "服务器返回异常！");
                        L.e(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

}
