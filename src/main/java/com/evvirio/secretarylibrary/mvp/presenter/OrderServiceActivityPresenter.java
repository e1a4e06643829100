/*
 * Presenter for OrderServiceActivity that builds an ApiService and keeps the activity when it is
 * an OrderServiceActivity; it adds no methods beyond its constructor.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.OrderServiceActivity;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import javax.inject.Inject;

public class OrderServiceActivityPresenter extends BasePresenterlmpl implements OrderServiceActivityContract.Presenter {
    /**
     * Initialized after super(activity) returns.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private OrderServiceActivity orderServiceActivity;

    @Inject
    public OrderServiceActivityPresenter(Activity activity) {
        super(activity);
        // Leaves orderServiceActivity null for any other activity.
        if (activity instanceof OrderServiceActivity)
            orderServiceActivity = (OrderServiceActivity) activity;
    }
}
