/*
 * Shows each ID document type as a single text row that holds the type's value string.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.IdType;

import java.util.List;

public class IdTypeAdapter extends BaseQuickAdapter<IdType, BaseViewHolder> {

    public IdTypeAdapter(int layoutResId, @Nullable List<IdType> data) {
        super(R.layout.activity_id_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdType item) {
        // Only getValue is displayed, so this is the text the user picks from.
        helper.setText(R.id.id_type_tv, item.getValue());
    }

}
