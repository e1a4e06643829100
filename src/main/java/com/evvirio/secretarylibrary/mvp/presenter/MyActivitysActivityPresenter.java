/*
 * Serves an activity list screen with three requests. getData fetches personal member records for
 * an organization, limited to undeleted records with Normal status. getRefreshData reloads the
 * first page of a member pool's activities, and getLoadMoreData fetches the next one. Results go
 * to the MyActivitysActivity the constructor keeps. Refresh and load-more share pageNum, and only
 * load-more undoes its change when a request does not succeed.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyActivitysActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyActivitys;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyActivitysActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivitysActivityPresenter extends BasePresenterlmpl implements MyActivitysActivityContract.Presenter {
    private ApiService apiService;
    private MyActivitysActivity myActivitysActivity;
    /**
     * Paging is zero-based here: refresh asks for page 0, and each load-more adds one, so the
     * second load-more after a refresh asks for page 2 with 15 items each.
     */
    private int pageNum = 0, pageSize = 15;


    @Inject
    public MyActivitysActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        if (activity instanceof MyActivitysActivity) {
            myActivitysActivity = (MyActivitysActivity) activity;
        }
    }

    @Override
    public void getData(long pkOrganization) {
        // Values stay typed objects in this map, so pkOrganization is sent as a long rather than a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization",pkOrganization);
        map.put("deleteFlag","UnDeleted");
        map.put("status","Normal");
        apiService.querymemberbypersonal(map).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                if (response.isSuccessful()){
                    // A non-2xx reply or a failure gives the screen no callback at all; the
                    // failure is only logged.
                    myActivitysActivity.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable e) {
                L.e(e.getMessage());
            }
        });
    }

    @Override
    public void getRefreshData(long pkMemberPool) {
        // The reset happens before the request, so a refresh moves pageNum back to 0 even if it
        // later fails.
        pageNum = 0;
        apiService.appmyactivity(pkMemberPool, pageNum, pageSize).enqueue(new Callback<List<MyActivitys>>() {
            @Override
            public void onResponse(Call<List<MyActivitys>> call, Response<List<MyActivitys>> response) {
                if (response.isSuccessful()) {
                    myActivitysActivity.backRefreshData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyActivitys>> call, Throwable e) {
                L.e(e.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreData(long pkMemberPool) {
        // Increment first so the request carries the new page number. A non-2xx reply and a
        // network failure both undo it, so the next load-more asks for the same page again.
        pageNum++;
        apiService.appmyactivity(pkMemberPool, pageNum, pageSize).enqueue(new Callback<List<MyActivitys>>() {
            @Override
            public void onResponse(Call<List<MyActivitys>> call, Response<List<MyActivitys>> response) {
                if (response.isSuccessful()) {
                    myActivitysActivity.backLoadMoreData(response.body());
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<List<MyActivitys>> call, Throwable e) {
                pageNum--;
                L.e(e.getMessage());
            }
        });
    }
}
