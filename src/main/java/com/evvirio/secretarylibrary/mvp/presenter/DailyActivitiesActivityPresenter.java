/*
 * Lists daily activities, signs the member in or out of one, and fetches sign-in time limits for
 * DailyActivitiesActivity. Each method reads the member or organization key from the login held
 * statically by ActivityRiZhaoMainPresenter and calls the ApiService. The reply reaches a back
 * method of the view on the Android main thread, after the view's bindLifecycle transformer.
 * Sign-in and sign-out post to the same endpoint and differ only in the signStatus value, and both
 * write the view's public signState field.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.DailyActivitiesActivity;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.DailyActivitiesActivityContract;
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

public class DailyActivitiesActivityPresenter extends BasePresenterlmpl implements DailyActivitiesActivityContract.Presenter {
    private DailyActivitiesActivity view;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public DailyActivitiesActivityPresenter(Activity activity) {
        super(activity);
        // Unconditional cast, so only a DailyActivitiesActivity may be injected here.
        view = (DailyActivitiesActivity) activity;
    }

    @Override
    public void getRefreshData() {
        // rzLogin and its data are used without null checks, so login must have finished first.
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        // The list request filters by both the organization and the member.
        map.put("pkOrganization", data.getPkOrganization());
        map.put("pkMember", data.getMemberId());
        Observable<DailyActivities> activityQuery = apiService.activityQuery(map);
        activityQuery.compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(new Observer<DailyActivities>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DailyActivities dailyActivities) {
                        view.backRefreshData(dailyActivities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view is not called back.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing; only getRefreshData loads this screen's list.
     */
    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void signIn(DailyActivities.DataBean item) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", data.getMemberId());
        // The activity is identified by the item's pkComActivity and the member by the login.
        // signStatus selects sign-in or sign-out on the shared endpoint.
        map.put("pkComActivity", item.getPkComActivity());
        map.put("signStatus", "SignIn");
        Observable<GeneralMsg> activitySignIn = apiService.activitySignIn(map);
        // The request runs on the IO scheduler and its callbacks on the Android main thread, after
        // the view's bindLifecycle transformer.
        activitySignIn.compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        // backSignIn runs before signState is set, so inside it signState still
                        // holds its earlier value.
                        view.backSignIn(item, generalMsg);
                        view.signState = 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // signState becomes 1 on both success and error, so either outcome sets
                        // the same value.
                        view.signState = 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void signOut(DailyActivities.DataBean item) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", data.getMemberId());
        map.put("pkComActivity", item.getPkComActivity());
        // Same request as signIn, but with "SignOut". Errors are logged and signState is reset to 1.
        map.put("signStatus", "SignOut");
        Observable<GeneralMsg> activitySignIn = apiService.activitySignIn(map);
        activitySignIn.compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        // Unlike signIn, success leaves signState untouched; only backSignOut
                        // runs.
                        view.backSignOut(item, generalMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        view.signState = 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void GetSignInTime(DailyActivities.DataBean item) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        // Only the member key is sent. The item is not part of the request and is passed back
        // alongside the result to backGetSignInTime.
        Observable<CommonActivityTimeLimitNum> commonActivityTimeLimitNum = apiService.getCommonActivityTimeLimitNum(data.getMemberId());
        commonActivityTimeLimitNum.compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(new Observer<CommonActivityTimeLimitNum>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonActivityTimeLimitNum commonActivityTimeLimitNum) {
                        view.backGetSignInTime(item, commonActivityTimeLimitNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing reaches the view and signState is not touched.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
