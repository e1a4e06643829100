/*
 * Supplies order-record rows with the activity_order_record_item layout but binds no item data to
 * them.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.OrderRecord;

import java.util.List;

public class OrderRecordActivityAdapter extends BaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public OrderRecordActivityAdapter(@LayoutRes int layoutResId,
                                      @Nullable List<OrderRecord> data) {
        super(R.layout.activity_order_record_item, data);
    }

    /**
     * Empty, so every row shows the layout's default content whatever OrderRecord it holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderRecord item) {

    }
}
