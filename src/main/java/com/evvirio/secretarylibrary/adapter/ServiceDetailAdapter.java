/*
 * Shows ServiceDetail.ServiceCountList entries in a list, one row per service type, with the type
 * name and its count placed in two text views of a fixed row layout.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ServiceDetail;

import java.util.List;

public class ServiceDetailAdapter extends BaseQuickAdapter<ServiceDetail.ServiceCountList, BaseViewHolder> {

    public ServiceDetailAdapter(int layoutResId, @Nullable List<ServiceDetail.ServiceCountList> data) {
        super(R.layout.activity_service_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDetail.ServiceCountList item) {
        // Both values go into the row as given, with no formatting.
        helper.setText(R.id.name_tv,item.getServiceTypeName());
        helper.setText(R.id.count_tv,item.getCount());
    }
}
