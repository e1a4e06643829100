/*
 * Loads the detail of one special activity. getData puts the pkActivity id into a parameter map,
 * enqueues the appActivityDetail call through Retrofit and pushes the answer into the detail
 * activity's backData. A successful answer passes its body, and a transport failure passes null.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity;
import com.evvirio.secretarylibrary.bean.SpecialActivitiesDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialActivitiesDetailActivityPresenterlmpl extends BasePresenterlmpl implements SpecialActivitiesDetailActivityContract.Presenter {

    private ApiService                        apiService;
    private SpecialActivitiesDetailActivity specialActivitiesDetailActivity;

    @Inject
    public SpecialActivitiesDetailActivityPresenterlmpl(Activity
                                                         activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        // The field is set only when the injected activity is a SpecialActivitiesDetailActivity;
        // otherwise it stays null.
        if(activity instanceof SpecialActivitiesDetailActivity){
            specialActivitiesDetailActivity = (SpecialActivitiesDetailActivity) activity;
        }
    }

    @Override
    public void getData(long pkActivity) {

        Map<String,Object> map = new HashMap<>();
        map.put("pkActivity",pkActivity);

        // enqueue runs the call off the calling thread, and on Android Retrofit invokes the
        // callback on the main thread.
        apiService.appActivityDetail(map).enqueue(new Callback<SpecialActivitiesDetail>() {
            @Override
            public void onResponse(Call<SpecialActivitiesDetail> call,
                                   Response<SpecialActivitiesDetail> response) {
                // A non-2xx answer calls nothing on the view, unlike onFailure below, which passes
                // null.
                if(response.isSuccessful()){
                    specialActivitiesDetailActivity.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<SpecialActivitiesDetail> call,
                                  Throwable t) {
                L.e(t.getMessage());
                specialActivitiesDetailActivity.backData(null);

            }
        });
    }
}
