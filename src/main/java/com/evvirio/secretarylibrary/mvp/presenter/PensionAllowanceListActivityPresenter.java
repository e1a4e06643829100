package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity;
import com.evvirio.secretarylibrary.bean.PensionAllowance;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionAllowanceListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the normal-status subsidy projects for the allowance list screen. The two methods
 * share pageNum: getRefreshData resets it to 0 and requests the first block, while getLoadMoreData
 * advances it and requests the next block. Both send pageSize as maxResults. Results go to
 * backRefreshData or backLoadMoreData, where null means the request did not succeed; transport
 * failures also raise a toast with the error message.
 */
public class PensionAllowanceListActivityPresenter extends BasePresenterlmpl implements PensionAllowanceListActivityContract.Presenter {

    private ApiService apiService = HttpUtils.getService(retrofit);
    private PensionAllowanceListActivity pensionAllowanceListActivity;
    /**
     * Sent directly as firstResult. It is 0 after a refresh, goes up by one per load-more, and
     * goes back down when that load-more fails.
     */
    private int pageNum = 0;//页码
    /**
     * Sent as maxResults on every request.
     */
    private int pageSize = 3;//每页条数

    @Inject
    public PensionAllowanceListActivityPresenter(Activity mContext) {
        super(mContext);
        if (mContext instanceof PensionAllowanceListActivity) {
            pensionAllowanceListActivity = (PensionAllowanceListActivity) mContext;
        }
    }

    @Override
    public void getRefreshData() {
        // Reset before the params are built, so a refresh always asks for firstResult 0 whatever
        // earlier load-more calls did.
        pageNum = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("type","Subsidy");
        params.put("status","Normal");
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        params.put("fetchProperties", "pkSubsidyProject,name,money,applyNum");
        apiService.queryPensionAllowance(params).enqueue(new Callback<List<PensionAllowance>>() {
            @Override
            public void onResponse(Call<List<PensionAllowance>> call, Response<List<PensionAllowance>> response) {
                if (response.isSuccessful()) {
                    pensionAllowanceListActivity.backRefreshData(response.body());
                } else {
                    // A non-2xx response is reported as null, the same as a transport failure, so
                    // the view has a single failure signal.
                    pensionAllowanceListActivity.backRefreshData(null);
                }
            }

            @Override
            public void onFailure(Call<List<PensionAllowance>> call, Throwable t) {
                L.e(t.getMessage());
                pensionAllowanceListActivity.backRefreshData(null);
                showToast(t.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreData() {
        // The increment happens before the request and is undone on failure, so a failed
        // load-more is retried at the same position.
        pageNum++;
        Map<String, Object> params = new HashMap<>();
        params.put("type","Subsidy");
        params.put("status","Normal");
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        params.put("fetchProperties", "pkSubsidyProject,name,money,applyNum");
        apiService.queryPensionAllowance(params).enqueue(new Callback<List<PensionAllowance>>() {
            @Override
            public void onResponse(Call<List<PensionAllowance>> call, Response<List<PensionAllowance>> response) {
                if (response.isSuccessful()) {
                    pensionAllowanceListActivity.backLoadMoreData(response.body());
                } else {
                    // For example, pageNum 2 becomes 3 for the request and returns to 2 here when
                    // the server answers with a non-2xx status.
                    pageNum--;
                    pensionAllowanceListActivity.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<List<PensionAllowance>> call, Throwable t) {
                L.e(t.getMessage());
                pageNum--;
                pensionAllowanceListActivity.backLoadMoreData(null);
                showToast(t.getMessage());
            }
        });
    }
}
