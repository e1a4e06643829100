/*
 * Shows HealthMain records in a list, one row each, with the record's name and its confirmation
 * time formatted as text.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class RiZhaoHealthActivityAdapter extends BaseQuickAdapter<HealthMain, BaseViewHolder> {

    public RiZhaoHealthActivityAdapter(int layoutResId, @Nullable List<HealthMain> data) {
        super(R.layout.activity_ri_zhao_health_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthMain item) {
        helper.setText(R.id.name_tv, item.getName());
        // CeleryToolsUtils.getDateToString turns the confirmation time into text with the pattern
        // given here, so changing the shown format means changing this pattern string.
        helper.setText(R.id.time_tv, CeleryToolsUtils.getDateToString(item.getConfirmationTime(), "yyy.MM.dd HH:mm"));
    }
}
