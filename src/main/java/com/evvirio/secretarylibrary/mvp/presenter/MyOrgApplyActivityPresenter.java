/*
 * Lists organization order applications page by page for one of two tabs and passes each page back
 * to MyOrgApplyActivity. A refresh resets the page counter to 1 and a load-more advances it. Both
 * share the same request shape, in which the tab index selects the type filter. The two differ in
 * how a network failure is reported: a failed refresh gets null and a failed load-more gets an
 * empty list.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyOrgApplyActivity;
import com.evvirio.secretarylibrary.bean.MyOrgApply;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyOrgApplyActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrgApplyActivityPresenter
        extends BasePresenterlmpl
        implements MyOrgApplyActivityContract.Presenter{
    private ApiService apiService = HttpUtils.getService(retrofit);

    /**
     * Null unless the injected activity is a MyOrgApplyActivity, and both callbacks use it
     * unchecked.
     */
    private MyOrgApplyActivity myOrgApplyActivity;
    @Inject
    public MyOrgApplyActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MyOrgApplyActivity) {
            this.myOrgApplyActivity = (MyOrgApplyActivity) activity;
        }
    }


    /**
     * Pages are counted from 1 here and sent as page, with pageSzie sent as size (15 per page).
     */
    private int pageNum = 1;//页数
    private int pageSzie = 15;//单页显示条数

    @Override
    public void getRefreshData(int tabIndex) {
        pageNum = 1;
        Map<String,Object> map=new HashMap<>();
        // Tab 1 filters on WelfareCentre and tab 2 on Happiness. Any other index sends no type
        // key, so for example tab 0 requests only page and size.
        if(tabIndex==1) {
            map.put("type","WelfareCentre");//类型:中心（WelfareCentre） 和 小站（Happiness）
        }
        if(tabIndex==2) {
            map.put("type","Happiness");//类型:中心（WelfareCentre） 和 小站（Happiness）
        }
        map.put("page",pageNum);//页数
        map.put("size",pageSzie);//单页显示条数
        apiService.queryOrgOrderGird(map).enqueue(new Callback<List<MyOrgApply>>() {
            @Override
            public void onResponse(Call<List<MyOrgApply>> call, Response<List<MyOrgApply>> response) {
                if(response.isSuccessful()) {
                    myOrgApplyActivity.backRefreshData(response.body());
                }
            }
            @Override
            public void onFailure(Call<List<MyOrgApply>> call, Throwable t) {
                L.e(t.getMessage());
                myOrgApplyActivity.backRefreshData(null);
            }
        });
    }

    @Override
    public void getLoadMoreData(int tabIndex) {
        // Advanced before the request and never stepped back, so after a failed load-more the next
        // one asks for the following page.
        pageNum++;
        Map<String,Object> map=new HashMap<>();
        if(tabIndex==1) {
            map.put("type","WelfareCentre");//类型:中心（WelfareCentre） 和 小站（Happiness）
        }
        if(tabIndex==2) {
            map.put("type","Happiness");//类型:中心（WelfareCentre） 和 小站（Happiness）
        }
        map.put("page",pageNum);//页数
        map.put("size",pageSzie);//单页显示条数
        apiService.queryOrgOrderGird(map).enqueue(new Callback<List<MyOrgApply>>() {
            @Override
            public void onResponse(Call<List<MyOrgApply>> call, Response<List<MyOrgApply>> response) {
                if(response.isSuccessful()) {
                    myOrgApplyActivity.backLoadMoreData(response.body());
                }
            }
            @Override
            public void onFailure(Call<List<MyOrgApply>> call, Throwable t) {
                L.e(t.getMessage());
                // An empty list, unlike the null sent on a failed refresh, lets the activity treat
                // a failed load-more as having no more rows.
                myOrgApplyActivity.backLoadMoreData(new ArrayList<MyOrgApply>());
            }
        });
    }
}
