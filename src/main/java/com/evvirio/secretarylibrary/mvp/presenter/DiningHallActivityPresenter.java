/*
 * Loads one week of dining hall menus for the logged-in user's organization and hands them to the
 * dining hall screen. A static helper picks one menu entry by its status key. The constructor
 * casts the injected Activity to DiningHallActivity, so any other Activity type fails there.
 * getRefreshData reads the login data that ActivityRiZhaoMainPresenter holds statically, so that
 * login must already have happened. It runs the request on the io scheduler and delivers results
 * on the main thread.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.aty.rizhao.DiningHallActivity;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.DiningHallActivityContract;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DiningHallActivityPresenter extends BasePresenterlmpl implements DiningHallActivityContract.Presenter {

    private ApiService apiService;
    private DiningHallActivity view;

    @Inject
    public DiningHallActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        view = (DiningHallActivity) activity;
    }

    @Override
    public void getRefreshData() {
        // rzLogin is read with no null check, so calling this before a login has been stored
        // throws.
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> param = new HashMap<>();
        String searchStartDate = ToolsUtil.getDataWeek(2, 0, 2);
        String searchEndDate = ToolsUtil.getDataWeek(2, 1, 1);
        param.put("pkOrganization", data.getPkOrganization());
        param.put("searchStartDate", searchStartDate);
        param.put("searchEndDate", searchEndDate);
        apiService
                .queryCateMenu(param)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DiningHallMenusOneWeek>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DiningHallMenusOneWeek value) {
                    view.backRefreshData(value);
                    }

                    // Errors are only logged and the view gets no callback, so a failed load
                    // leaves the screen as it was.
                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Scans the list in order and returns the first entry whose menu status key equals
     * menuStatusKey. For example, with keys A, B, B and key B, the second element is returned. A
     * null list, a null or empty key, or no match all give null. getMenuStatus() is dereferenced
     * without a check, so every entry needs a status.
     */
    public static DiningHallMenusOneWeek.DataBean getDiningHallMenus(List<DiningHallMenusOneWeek.DataBean> list, String menuStatusKey) {

        if (list == null || TextUtils.isEmpty(menuStatusKey)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            DiningHallMenusOneWeek.DataBean bean = list.get(i);
            if (menuStatusKey.equals(bean.getMenuStatus().getKey())) {
                return bean;
            }

        }

        return null;
    }
}
