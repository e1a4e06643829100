/*
 * Presenter for the order service detail screen: it builds an API service from the inherited
 * retrofit field and, when the activity is an OrderServiceDetailActivity, keeps a typed reference
 * to it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.OrderServiceDetailActivity;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

import javax.inject.Inject;

public class OrderServiceDetailActivityPresenter extends BasePresenterlmpl implements OrderServiceDetailActivityContract.Presenter {
    /**
     * Field initializers run after super(activity) returns, so this reads retrofit as the
     * superclass constructor left it.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private OrderServiceDetailActivity orderServiceDetailActivity;

    @Inject
    public OrderServiceDetailActivityPresenter(Activity activity) {
        super(activity);
        // Any other kind of Activity leaves the typed reference null.
        if (activity instanceof OrderServiceDetailActivity) {
            orderServiceDetailActivity = (OrderServiceDetailActivity) activity;
        }
    }

}
