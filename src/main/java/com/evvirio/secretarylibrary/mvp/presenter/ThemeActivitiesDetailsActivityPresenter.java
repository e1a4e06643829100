/*
 * Fetches one theme activity's details and submits a sign-up for it, passing each server reply to
 * the ThemeActivitiesDetailsActivity that created this presenter. getRefreshData uses the activity
 * key directly. saveSignUp combines that key with the member and service point taken from the
 * login stored statically in ActivityRiZhaoMainPresenter, which must already hold a login. Both
 * requests subscribe on the io scheduler, deliver on the main thread and are composed with the
 * activity's lifecycle binding, and their errors are only logged.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesDetailsActivity;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.ThemeactivitiesDetails;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesDetailsActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ThemeActivitiesDetailsActivityPresenter extends BasePresenterlmpl implements ThemeActivitiesDetailsActivityContract.Presenter {

    /**
     * Built from the inherited retrofit instance, after the superclass constructor has run.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    private ThemeActivitiesDetailsActivity view;

    @Inject
    public ThemeActivitiesDetailsActivityPresenter(Activity activity) {
        super(activity);
        // The activity must be a ThemeActivitiesDetailsActivity, or this cast throws
        // ClassCastException.
        this.view = (ThemeActivitiesDetailsActivity) activity;
    }

    @Override
    public void getRefreshData(int pkActivity) {
        // The key goes straight to the API call, without a parameter map.
        Observable<ThemeactivitiesDetails> themeActivityDetails = apiService.getThemeActivityDetails(pkActivity);
        themeActivityDetails.compose(view.<ThemeactivitiesDetails>bindLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ThemeactivitiesDetails>() {
                    @Override
                    public void onNext(ThemeactivitiesDetails details) {
                        view.backRefreshData(details);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, so the view never learns that loading the details failed.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void saveSignUp(int pkActivity) {
        // Reads the shared login; this throws before any request if
        // ActivityRiZhaoMainPresenter.rzLogin is still null.
        RZLogin.DataBean dataBean = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> params = new HashMap<>();
        params.put("pkActivity", pkActivity);
        params.put("pkMember", dataBean.getMemberId());
        params.put("pkServicePoint", dataBean.getPkServicePoint());
        // Sends the activity key together with the logged-in member and service point, so the
        // sign-up is recorded for the current user.
        Observable<GeneralMsg> generalMsgObservable = apiService.saveSignUp(params);
        generalMsgObservable.compose(view.<GeneralMsg>bindLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        // The server's reply is passed on as is, and the view decides from it
                        // whether the sign-up succeeded.
                        view.backSaveSignUp(generalMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; backSaveSignUp is not called, so the
                        // view gets no reply for that attempt.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
