/*
 * Loads the current member's fund-type subsidy applications as a paged list and hands each page to
 * MyCharityFundApplyActivity. getRefreshData resets the page counter to 0 and delivers through
 * backRefreshData. getLoadMoreData advances the counter by one and delivers through
 * backLoadMoreData, so the two share pageNum and a load-more continues from the page reached by
 * earlier calls. Both build the same query map and send it with Retrofit's enqueue. Only a
 * successful response reaches the activity; a network failure is only logged.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyCharityFundApplyActivity;
import com.evvirio.secretarylibrary.bean.MyCharityFundApply;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyCharityFundApplyActivityContract;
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

public class MyCharityFundApplyActivityPresenter extends BasePresenterlmpl implements MyCharityFundApplyActivityContract.Presenter{

    /**
     * Set only when the injected Activity is a MyCharityFundApplyActivity; both success callbacks
     * call through it.
     */
    private MyCharityFundApplyActivity myCharityFundApplyActivity;
    private ApiService apiService = HttpUtils.getService(BasePresenterlmpl.retrofit);
    /**
     * Sent as firstResult. A refresh sets it to 0 and each load-more adds 1, so a refresh followed
     * by two load-mores sends 0, then 1, then 2, with maxResults 15 each time.
     */
    private int pageNum = 0;
    private int pageSize = 15;

    @Inject
    public MyCharityFundApplyActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MyCharityFundApplyActivity){
            myCharityFundApplyActivity = (MyCharityFundApplyActivity) activity;
        }
    }

    @Override
    public void getRefreshData() {
        pageNum = 0;
        // The member key is read with CelerySpUtils.getInt and widened to long for the query.
        long pkMember = CelerySpUtils.getInt("pkMember");
        Map<String, Object> map = new HashMap<>();
        map.put("applyMember", pkMember);
        map.put("subsidyProject.type", "Fund");//项目类型
        map.put("firstResult", pageNum);//起始index
        map.put("maxResults", pageSize);//每页显示数量
        map.put("fetchProperties", "pkApplyMember,subsidyProject.name,subsidyProject.pkSubsidyProject,applyStatus,applyDate");//要反馈的数据字段

        apiService.myCharityFund(map).enqueue(new Callback<List<MyCharityFundApply>>() {
            @Override
            public void onResponse(Call<List<MyCharityFundApply>> call, Response<List<MyCharityFundApply>> response) {
                if (response.isSuccessful()){
                    // response.body() is passed on as it is, so the activity may receive null when
                    // a successful response has no body.
                    myCharityFundApplyActivity.backRefreshData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyCharityFundApply>> call, Throwable e) {
                L.e(e.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreData() {
        pageNum +=1;
        long pkMember = CelerySpUtils.getInt("pkMember");
        Map<String, Object> map = new HashMap<>();
        map.put("applyMember", pkMember);//applyMember
        map.put("subsidyProject.type", "Fund");//项目类型
        map.put("firstResult", pageNum);//起始index
        map.put("maxResults", pageSize);//每页显示数量
        map.put("fetchProperties", "pkApplyMember,subsidyProject.name,subsidyProject.pkSubsidyProject,applyStatus,applyDate");//要反馈的数据字段

        apiService.myCharityFund(map).enqueue(new Callback<List<MyCharityFundApply>>() {
            @Override
            public void onResponse(Call<List<MyCharityFundApply>> call, Response<List<MyCharityFundApply>> response) {
                if (response.isSuccessful()){
                    myCharityFundApplyActivity.backLoadMoreData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyCharityFundApply>> call, Throwable e) {
                L.e(e.getMessage());
            }
        });
    }
}
