/*
 * Loads the service records for one service package and passes a successful reply to
 * OrderRecordActivity. Non-2xx replies and failures never reach the activity, and failures are
 * only logged.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.OrderRecordActivity;
import com.evvirio.secretarylibrary.bean.OrderServiceRecord;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrderRecordActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRecordActivityPresenter extends BasePresenterlmpl implements OrderRecordActivityContract.Presenter {
    /**
     * Initialized after super(activity) returns, so it uses the retrofit value the base class
     * holds by then.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Stays null unless the injected activity is an OrderRecordActivity; the success callback
     * reports to it.
     */
    private OrderRecordActivity orderRecordActivity;

    @Inject
    public OrderRecordActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof OrderRecordActivity)
            orderRecordActivity = (OrderRecordActivity) activity;
    }

    @Override
    public void getOrderServiceRecord(int id) {
        Map<String, Object> map = new HashMap<>();
        // The id selects the service package, and only quantity, name and pkServiceType are
        // fetched for each record.
        map.put("pkServicePackage", id);
        map.put("fetchProperties", "quantity,name,pkServiceType");
        apiService.getOrderServiceRecord(map).enqueue(new Callback<List<OrderServiceRecord>>() {
            @Override
            public void onResponse(Call<List<OrderServiceRecord>> call, Response<List<OrderServiceRecord>> response) {
                if (response.isSuccessful()) {
                    orderRecordActivity.backOrderServiceRecord(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<OrderServiceRecord>> call, Throwable t) {
                // Only logs; the activity gets no callback, just as for a non-2xx reply.
                L.e(t.getMessage());
            }
        });
    }
}
