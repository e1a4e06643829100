/*
 * Binds a list of plain strings to list rows, one row per string, each shown in one text view of a
 * fixed row layout.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;

import java.util.List;

public class RelationShipListActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RelationShipListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(R.layout.activity_relation_ship_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls this for each row it binds, and the string goes into name_tv
        // unchanged.
        helper.setText(R.id.name_tv,item);
    }
}
