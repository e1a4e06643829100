/*
 * Fetches a single organization application by its primary key and hands the result to
 * MyOrgApplyDetailActivity. One request is made per getData call, with no paging and no loading
 * dialog.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity;
import com.evvirio.secretarylibrary.bean.MyOrgApplyDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyOrgApplyDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrgApplyDetailActivityPresenter extends BasePresenterlmpl
        implements MyOrgApplyDetailActivityContract.Presenter {
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Left null when the injected activity is of another type, and the response callback uses it
     * unchecked.
     */
    private MyOrgApplyDetailActivity myOrgApplyDetailActivity ;
    @Inject
    public MyOrgApplyDetailActivityPresenter(Activity activity) {
        super(activity);
        if(activity instanceof MyOrgApplyDetailActivity){
            this.myOrgApplyDetailActivity = (MyOrgApplyDetailActivity) activity;
        }
    }

    @Override
    public void getData(long pk) {
        // Only a successful HTTP status reaches the activity, and response.body() is passed as is.
        // A network failure is logged and the activity gets no callback, so its screen keeps
        // whatever it showed before.
        apiService.queryDetailsByPk(pk).enqueue(new Callback<MyOrgApplyDetail>() {
            @Override
            public void onResponse(Call<MyOrgApplyDetail> call, Response<MyOrgApplyDetail> response) {
                if(response.isSuccessful()) {
                    myOrgApplyDetailActivity.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<MyOrgApplyDetail> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }
}
