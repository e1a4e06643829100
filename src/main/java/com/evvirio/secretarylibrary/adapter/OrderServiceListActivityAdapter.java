/*
 * Builds service-list rows whose order button opens OrderServiceActivity; nothing from the row's
 * OrderServiceList item is bound to the row or passed on.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.OrderServiceActivity;
import com.evvirio.secretarylibrary.bean.OrderServiceList;

import java.util.List;

public class OrderServiceListActivityAdapter extends BaseQuickAdapter<OrderServiceList, BaseViewHolder> {

    public OrderServiceListActivityAdapter(@LayoutRes int layoutResId,
                                           @Nullable List<OrderServiceList> data) {
        super(R.layout.activity_order_service_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderServiceList item) {
        // The listener is set on each bind, and every row starts the same activity with an Intent
        // that has no extras, so which row was tapped is not passed along.
        TextView order_tv = helper.getView(R.id.order_tv);
        order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderServiceActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
