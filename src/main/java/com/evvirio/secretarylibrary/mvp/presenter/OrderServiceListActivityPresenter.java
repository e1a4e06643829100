/*
 * Presenter for the order service list screen: it builds an API service from the inherited
 * retrofit field and keeps a typed reference to the activity when it is an
 * OrderServiceListActivity.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.OrderServiceListActivity;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import javax.inject.Inject;

public class OrderServiceListActivityPresenter extends BasePresenterlmpl implements OrderServiceListActivityContract.Presenter {
    /**
     * Initialized only after super(activity) returns, from the retrofit value the superclass
     * constructor leaves.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private OrderServiceListActivity orderServiceListActivity;

    @Inject
    public OrderServiceListActivityPresenter(Activity activity) {
        super(activity);
        // For any other Activity the typed field stays null.
        if (activity instanceof OrderServiceListActivity) {
            orderServiceListActivity = (OrderServiceListActivity) activity;
        }
    }

}
