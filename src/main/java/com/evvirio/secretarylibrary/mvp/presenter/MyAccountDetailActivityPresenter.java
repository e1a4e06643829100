/*
 * Loads account detail records page by page for the account detail screen. The constructor builds
 * an ApiService from the inherited retrofit and keeps the activity only when it is a
 * MyAccountDetailActivity. Each getData call advances pageNum and sends the pool key, account
 * type, page and size as string entries. It passes the response body back through backData. A
 * failed request moves pageNum back, so the next call asks for the same page again.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyAccountDetailActivity;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountDetailActivityPresenter extends BasePresenterlmpl implements MyAccountDetailActivityContract.Presenter {
    private ApiService apiService;
    private MyAccountDetailActivity myAccountDetailActivity;
    /**
     * pageNum starts at 0 and is incremented before each request, so the first call asks for page
     * 1, the next for page 2, and so on.
     */
    private int pageNum = 0;
    private int pageSzie = 15;


    @Inject
    public MyAccountDetailActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        // For any other Activity type the field stays null, and both callbacks below call backData
        // on it.
        if (activity instanceof MyAccountDetailActivity) {
            myAccountDetailActivity = (MyAccountDetailActivity) activity;
        }
    }

    @Override
    public void getData(String pkMemberPool, String accountType) {
        pageNum++;
        Map map = new HashMap<>();
        map.put("pkMemberPool", pkMemberPool);
        map.put("accountType", accountType);
        map.put("page", pageNum + "");
        map.put("size", pageSzie + "");
        apiService.queryAccoutTypeDetail(map).enqueue(new Callback<MyAccountDetail>() {
            @Override
            public void onResponse(Call<MyAccountDetail> call, Response<MyAccountDetail> response) {
                if (response.isSuccessful()) {
                    myAccountDetailActivity.backData(response.body());
                } else {
                    // A non-2xx reply undoes the increment but sends nothing to the view, unlike a
                    // network failure, which also reports null.
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<MyAccountDetail> call, Throwable e) {
                L.e(e.getMessage());
                pageNum--;
                myAccountDetailActivity.backData(null);
            }
        });

    }
}
