/*
 * Shows health records as rows of name and confirmation time. CeleryToolsUtils formats the time
 * with the pattern given in convert.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class HealthMainActivityAdapter extends BaseQuickAdapter<HealthMain, BaseViewHolder> {

    public HealthMainActivityAdapter(int layoutResId, @Nullable List<HealthMain> data) {
        super(R.layout.activity_health_main_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMain item) {
        helper.setText(R.id.name_tv, item.getName());
        // The timestamp is formatted again on every bind; the item keeps only the raw value.
        helper.setText(R.id.time_tv, CeleryToolsUtils.getDateToString(item.getConfirmationTime(), "yyy.MM.dd HH:mm"));
    }

}
