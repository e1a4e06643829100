/*
 * Fetches pages of charity fund projects for a list screen, with refresh and load-more. Both
 * requests share the pageNum counter and pageSize, send the same type, status and field filters,
 * and report to the activity's backRefreshData or backLoadMoreData. A null result there means the
 * page could not be loaded. Refresh resets the counter to zero; load-more advances it and undoes
 * the step when the request does not succeed, so the next attempt asks for the same page again.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.CharityFundListActivity;
import com.evvirio.secretarylibrary.bean.CharityFund;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.CharityFundListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharityFundListActivityPresenter extends BasePresenterlmpl implements CharityFundListActivityContract.Presenter {
    private CharityFundListActivity charityFundListActivity;
    private ApiService apiService = HttpUtils.getService(retrofit);

    /**
     * Index sent as firstResult. It starts at 0 and only the two request methods change it.
     */
    private int pageNum = 0;
    /**
     * Sent as maxResults on every request and never changed.
     */
    private int pageSize = 10;

    @Inject
    public CharityFundListActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof CharityFundListActivity) {
            charityFundListActivity = (CharityFundListActivity) activity;
        }
    }

    @Override
    public void getRefreshData() {
        // Reset before the request is built, so a refresh always asks for index 0 whatever
        // load-more had reached. A failed refresh leaves it at 0.
        pageNum = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Fund");
        map.put("status", "Normal");
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        map.put("fetchProperties", "pkSubsidyProject,name,money,applyNum,subsidyProjectStatus");
        Call<List<CharityFund>> charityCollectCall = apiService.queryCharityFund(map);
        charityCollectCall.enqueue(new Callback<List<CharityFund>>() {
            @Override
            public void onResponse(Call<List<CharityFund>> call, Response<List<CharityFund>> response) {
                // A non-2xx response is reported as null, as a failure is. A successful call may
                // still pass a null body.
                if (response.isSuccessful()) {
                    charityFundListActivity.backRefreshData(response.body());
                } else {
                    charityFundListActivity.backRefreshData(null);
                }
            }

            @Override
            public void onFailure(Call<List<CharityFund>> call, Throwable t) {
                // The message is logged, the view gets null, then the same message is shown as a
                // toast.
                L.e(t.getMessage());
                charityFundListActivity.backRefreshData(null);
                showToast(t.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreData() {
        // Incremented before the request and rolled back on failure or a non-2xx response. After
        // a refresh, successive loads send firstResult 1, 2, 3, each with maxResults 10.
        pageNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Fund");
        map.put("status", "Normal");
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        // Load-more fetches the same fields as refresh.
        map.put("fetchProperties", "pkSubsidyProject,name,money,applyNum,subsidyProjectStatus");
        Call<List<CharityFund>> charityCollectCall = apiService.queryCharityFund(map);
        charityCollectCall.enqueue(new Callback<List<CharityFund>>() {
            @Override
            public void onResponse(Call<List<CharityFund>> call, Response<List<CharityFund>> response) {
                if (response.isSuccessful()) {
                    // A successful response with a null body is passed on as null, and pageNum
                    // keeps its advanced value in that case.
                    charityFundListActivity.backLoadMoreData(response.body());
                } else {
                    // Undo the increment so the failed index is requested again next time. For
                    // example, pageNum 2 drops back to 1 and the next load-more sends 2 again.
                    pageNum--;
                    charityFundListActivity.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<List<CharityFund>> call, Throwable t) {
                L.e(t.getMessage());
                pageNum--;
                charityFundListActivity.backLoadMoreData(null);
                showToast(t.getMessage());
            }
        });
    }
}
