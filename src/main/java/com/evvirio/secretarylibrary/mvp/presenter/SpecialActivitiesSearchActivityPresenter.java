/*
 * Searches special activities by organization, status and name, fifteen per page, for a search
 * activity. getRefreshData sets pageNum to 1 and sends the first page to backRefreshData.
 * getMoreData moves pageNum on and sends the next page to backMoreData. Each call sends the name
 * it is given, so a getMoreData call with a different name continues the page count of the earlier
 * search.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesSearchActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialActivitiesSearchActivityPresenter extends BasePresenterlmpl implements SpecialActivitiesSearchActivityContract.Presenter {

    private ApiService                            apiService;
    private SpecialActivitiesSearchActivityContract.View view;
    /**
     * Starts at 0, so a getMoreData call before any refresh asks for page 1. After a refresh it
     * holds the last page requested.
     */
    private int                                    pageNum  = 0;
    private int                                    pageSize = 15;

    @Inject
    public SpecialActivitiesSearchActivityPresenter(Activity
                                                         activity, BaseIView view) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        // The view must implement this contract's View; otherwise the cast throws
        // ClassCastException.
        this.view = (SpecialActivitiesSearchActivityContract.View) view;
    }

    @Override
    public void getRefreshData(String pkOrganization, String activityStatus, String name) {
        pageNum = 1;
        Map<String,Object> map = new HashMap<>();
        map.put("pkOrganization",pkOrganization);
        map.put("activityStatus",activityStatus);
        map.put("page",pageNum);
        map.put("size",pageSize);
        map.put("name",name);

        apiService.queryAppActivity(map).enqueue(new Callback<List<SpecialActivities>>() {
            @Override
            public void onResponse(Call<List<SpecialActivities>> call,
                                   Response<List<SpecialActivities>> response) {
                // Only a 2xx answer is passed on. A non-2xx answer does nothing, while a network
                // failure passes null.
                if(response.isSuccessful()){
                    view.backRefreshData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<SpecialActivities>> call,
                                  Throwable t) {
                L.e(t.getMessage());
                view.backRefreshData(null);
            }
        });

    }

    @Override
    public void getMoreData(String pkOrganization, String activityStatus, String name) {
        // The counter moves before the request is made, and moves back if that request fails,
        // so a failed page is asked for again on the next call.
        pageNum++;
        // Snapshot of the page this call asks for, checked before any rollback. Example: a refresh
        // leaves pageNum at 1, and this call makes it 2. On failure with pageNum still 2, it
        // returns to 1. If a new search has reset it to 1 in the meantime, it is not lowered to 0.
        final int requestedPage = pageNum;
        Map<String,Object> map = new HashMap<>();
        map.put("pkOrganization",pkOrganization);
        map.put("activityStatus",activityStatus);
        map.put("page",pageNum);
        map.put("size",pageSize);
        map.put("name",name);

        apiService.queryAppActivity(map).enqueue(new Callback<List<SpecialActivities>>() {
            @Override
            public void onResponse(Call<List<SpecialActivities>> call,
                                   Response<List<SpecialActivities>> response) {
                if(response.isSuccessful()){
                    view.backMoreData(response.body());
                } else if (pageNum == requestedPage) {
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<List<SpecialActivities>> call,
                                  Throwable t) {
                L.e(t.getMessage());
                if (pageNum == requestedPage) {
                    pageNum--;
                }
                view.backMoreData(null);

            }
        });


    }
}
