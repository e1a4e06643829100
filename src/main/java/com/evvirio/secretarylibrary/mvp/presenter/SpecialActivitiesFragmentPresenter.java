/*
 * Loads pages of special activities for a fragment, filtered by organization and status, with an
 * empty name. getRefreshData resets the shared pageNum to 1 and delivers the first page through
 * backRefreshData. getMoreData advances pageNum, asks for the next page of ten and delivers it
 * through backMoreData. Both use queryAppActivity with the same keys and share one page counter,
 * so pages follow on from the last refresh.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialActivitiesFragmentPresenter extends BasePresenterlmpl implements SpecialActivitiesFragmentContract.Presenter {

    private ApiService                            apiService;
    private SpecialActivitiesFragmentContract.View view;
    /**
     * Page counter shared by both requests; it holds the last page asked for and starts at 1.
     */
    private int                                    pageNum  = 1;
    private int                                    pageSize = 10;

    @Inject
    public SpecialActivitiesFragmentPresenter(BaseFragment     fragment,
                                             BaseIView view) {
        // The base presenter gets the fragment's host activity. The view argument is cast to this
        // contract's View, which throws ClassCastException for any other BaseIView.
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        this.view = (SpecialActivitiesFragmentContract.View) view;
    }

    @Override
    public void getRefreshData(String pkOrganization,String activityStatus) {
        pageNum = 1;
        Map<String,Object> map = new HashMap<>();
        map.put("pkOrganization",pkOrganization);
        map.put("activityStatus",activityStatus);
        map.put("page",pageNum);
        map.put("size",pageSize);
        map.put("name","");

        apiService.queryAppActivity(map).enqueue(new Callback<List<SpecialActivities>>() {
            @Override
            public void onResponse(Call<List<SpecialActivities>> call,
                                   Response<List<SpecialActivities>> response) {
                // Only a 2xx answer reaches backRefreshData. A non-2xx answer leaves the view
                // untouched, while a transport failure below passes null.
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
    public void getMoreData(String pkOrganization,String activityStatus) {
        // The counter moves before the request is made; a failed or non-2xx request moves it
        // back so the next call asks for the same page again.
        pageNum++;
        // Captured so the callbacks can tell whether the counter still refers to this request.
        // Example: after a refresh pageNum is 1, and this call makes it 2. If the call fails while
        // pageNum is still 2, it drops back to 1. If a refresh has reset it to 1, or another load
        // has moved it to 3, it is left alone.
        final int requestedPage = pageNum;
        Map<String,Object> map = new HashMap<>();
        map.put("pkOrganization",pkOrganization);
        map.put("activityStatus",activityStatus);
        map.put("page",pageNum);
        map.put("size",pageSize);
        map.put("name","");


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
