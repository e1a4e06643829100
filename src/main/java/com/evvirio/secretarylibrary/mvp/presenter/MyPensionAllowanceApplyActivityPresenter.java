/*
 * Lists the stored member's subsidy applications page by page and delivers each page to
 * MyPensionAllowanceApplyActivity. Refresh and load-more build identical queries that differ only
 * in the shared pageNum counter: the member id comes from CelerySpUtils, the project type is fixed
 * to Subsidy, and a fixed fetchProperties list selects the returned fields. Network failures are
 * only logged, so the activity is never told a request failed.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyPensionAllowanceApplyActivity;
import com.evvirio.secretarylibrary.bean.MyPensionAllowanceApply;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyPensionAllowanceApplyActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPensionAllowanceApplyActivityPresenter
        extends BasePresenterlmpl
        implements MyPensionAllowanceApplyActivityContract.Presenter {
    private ApiService apiService = HttpUtils.getService(retrofit);
    private MyPensionAllowanceApplyActivity myPensionAllowanceApplyActivity;

    /**
     * Sent as firstResult and maxResults: a refresh sends 0, each load-more sends one more than
     * the previous, and each request asks for 15 rows.
     */
    private int pageNum = 0;
    private int pageSize = 15;
    @Inject
    public MyPensionAllowanceApplyActivityPresenter(Activity activity) {
        super(activity);
        if(activity instanceof MyPensionAllowanceApplyActivity){
            this.myPensionAllowanceApplyActivity = (MyPensionAllowanceApplyActivity) activity;
        }
    }


    @Override
    public void getRefreshData() {
        pageNum = 0;
        // The stored member id is read with getInt and widened to long before being put into the
        // map as applyMember.
        long pkMember = CelerySpUtils.getInt("pkMember");
        Map<String,Object> params = new HashMap<>();
        params.put("applyMember", pkMember);//申请人
        params.put("subsidyProject.type","Subsidy");
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        params.put("fetchProperties", "pkApplyMember,subsidyProject.name,subsidyProject.pkSubsidyProject,applyStatus,applyDate,applyReviewStatus");
        // A non-successful status and a network failure both leave the activity uncalled, so any
        // loading state it shows is not cleared from here.
        apiService.myApplyMember(params).enqueue(new Callback<List<MyPensionAllowanceApply>>() {
            @Override
            public void onResponse(Call<List<MyPensionAllowanceApply>> call, Response<List<MyPensionAllowanceApply>> response) {
                if(response.isSuccessful()) {
                    myPensionAllowanceApplyActivity.backRefreshData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyPensionAllowanceApply>> call, Throwable t) {
                L.e(t.getMessage());

            }
        });
    }

    @Override
    public void getLoadMoreData() {
        // Advanced before the request and never stepped back, so after a failure the next
        // load-more skips ahead by one.
        pageNum++;
        long pkMember = CelerySpUtils.getInt("pkMember");
        Map<String,Object> params = new HashMap<>();
        params.put("applyMember", pkMember);//申请人
        params.put("subsidyProject.type","Subsidy");//补贴类型
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        params.put("fetchProperties", "pkApplyMember,subsidyProject.name,subsidyProject.pkSubsidyProject,applyStatus,applyDate,applyReviewStatus");
        apiService.myApplyMember(params).enqueue(new Callback<List<MyPensionAllowanceApply>>() {
            @Override
            public void onResponse(Call<List<MyPensionAllowanceApply>> call, Response<List<MyPensionAllowanceApply>> response) {
                if(response.isSuccessful()) {
                    myPensionAllowanceApplyActivity.backLoadMoreData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyPensionAllowanceApply>> call, Throwable t) {
                L.e(t.getMessage());

            }
        });
    }
}
