/*
 * Loads the details of one pension-allowance project for its detail screen. getData sends the
 * project id together with a list of the fields to return. On a 2xx response it passes the first
 * element of the returned list to the activity captured at construction. A null or empty list, a
 * non-2xx response and a transport failure all produce no callback, so the screen keeps whatever
 * it already shows.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.PensionAllowanceDetailActivity;
import com.evvirio.secretarylibrary.bean.PensionAllowanceDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionAllowanceDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PensionAllowanceDetailActivityPresenter extends BasePresenterlmpl implements PensionAllowanceDetailActivityContract.Presenter {

    private ApiService apiService = HttpUtils.getService(retrofit);
    private PensionAllowanceDetailActivity pensionAllowanceDetailActivity;

    /**
     * Narrows the injected Activity so backData can be called; the field stays null for any other
     * Activity type.
     */
    @Inject
    public PensionAllowanceDetailActivityPresenter(Activity mContext) {
        super(mContext);
        if (mContext instanceof PensionAllowanceDetailActivity) {
            pensionAllowanceDetailActivity = (PensionAllowanceDetailActivity) mContext;
        }
    }

    /**
     * subsidyProjectId is sent as pkSubsidyProject. The endpoint returns a list, so only index 0
     * is delivered; for example, a two-element list passes on only its first entry.
     */
    @Override
    public void getData(long subsidyProjectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pkSubsidyProject", subsidyProjectId);
        params.put("fetchProperties", "pkSubsidyProject,name,money,mostNum,surplusNum,startDate,endDate,description,applyNum,salvageObject");
        apiService.queryPensionAllowanceDetail(params).enqueue(new Callback<List<PensionAllowanceDetail>>() {
            @Override
            public void onResponse(Call<List<PensionAllowanceDetail>> call, Response<List<PensionAllowanceDetail>> response) {
                if (response.isSuccessful()) {
                    List<PensionAllowanceDetail> pensionAllowanceDetails = response.body();
                    // Checks for a null body and an empty list before get(0) is reached.
                    if (null != pensionAllowanceDetails && pensionAllowanceDetails.size() > 0) {
                        pensionAllowanceDetailActivity.backData(response.body().get(0));
                    }
                }
            }

            // Failures produce neither a log entry nor a view callback.
            @Override
            public void onFailure(Call<List<PensionAllowanceDetail>> call, Throwable t) {
            }
        });
    }
}
