/*
 * Loads one charity fund project by its key and hands it to the detail screen. getData builds a
 * query map with the project key and a fixed field list. It then enqueues an asynchronous Retrofit
 * call through the ApiService built from the base class's retrofit. On a successful, non-empty
 * reply it passes only the first element to the activity's backData.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.CharityFundDetailActivity;
import com.evvirio.secretarylibrary.bean.CharityFundDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.CharityFundDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharityFundDetailActivityPresenter extends BasePresenterlmpl implements CharityFundDetailActivityContract.Presenter {
    private CharityFundDetailActivity charityFundDetailActivity;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public CharityFundDetailActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof CharityFundDetailActivity) {
            charityFundDetailActivity = (CharityFundDetailActivity) activity;
        }
    }

    @Override
    public void getData(long pkSubsidyProject) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkSubsidyProject", pkSubsidyProject);
        // fetchProperties is a comma-separated list of the fields requested for the project.
        map.put("fetchProperties", "pkSubsidyProject,name,money,mostNum,surplusNum,startDate,endDate,description,applyNum,subsidyProjectStatus,salvageObject");
        Call<List<CharityFundDetail>> deal = apiService.queryCharityFundDetail(map);
        deal.enqueue(new Callback<List<CharityFundDetail>>() {
            @Override
            public void onResponse(Call<List<CharityFundDetail>> call, Response<List<CharityFundDetail>> response) {
                if (response.isSuccessful()) {
                    List<CharityFundDetail> details = response.body();
                    // A non-2xx response, a null or empty body, and a transport failure all end
                    // without any call to the view, so the screen gets no signal in those cases.
                    // List elements after the first are ignored.
                    if (details != null && details.size() > 0) {
                        charityFundDetailActivity.backData(response.body().get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CharityFundDetail>> call, Throwable t) {

            }
        });
    }
}
