/*
 * Loads the list of theme activities for the logged-in organization and passes the result to the
 * ThemeActivitiesActivity that created this presenter. getRefreshData reads the login data held in
 * a static field of ActivityRiZhaoMainPresenter, so a login must have been stored there first.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesActivity;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.ThemeActivities;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesActivityContract;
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

public class ThemeActivitiesActivityPresenter extends BasePresenterlmpl implements ThemeActivitiesActivityContract.Presenter {

    /**
     * Built from the inherited retrofit instance, after the superclass constructor has run.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    private ThemeActivitiesActivity view;

    @Inject
    public ThemeActivitiesActivityPresenter(Activity activity) {
        super(activity);
        // The injected activity must be a ThemeActivitiesActivity, or this cast throws
        // ClassCastException.
        this.view = (ThemeActivitiesActivity) activity;
    }

    @Override
    public void getRefreshData() {
        // Depends on ActivityRiZhaoMainPresenter.rzLogin having been filled by an earlier login.
        // If it is null this line throws; if its data is null the next call throws, in both cases
        // before any request is sent.
        RZLogin.DataBean dataBean = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> params = new HashMap<>();
        params.put("pkOrganization", dataBean.getPkOrganization());
        // Only the organization key is sent, with no paging parameters.
        Observable<ThemeActivities> themeActivityList = apiService.getThemeActivityList(params);
        themeActivityList.compose(view.<ThemeActivities>bindLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ThemeActivities>() {
                    @Override
                    public void onNext(ThemeActivities themeActivities) {
                        view.backRefreshData(themeActivities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. backRefreshData is not called, so the view is
                        // not told that the refresh ended.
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
    public void getLoadMoreData() {

    }
}
