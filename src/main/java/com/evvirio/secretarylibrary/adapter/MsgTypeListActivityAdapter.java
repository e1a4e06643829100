/*
 * Binds each MsgTypeList item to an activity_msg_type_list_item row, filling the time, title and
 * body text with no branching, so every row shows the same three fields.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MsgTypeList;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class MsgTypeListActivityAdapter extends BaseQuickAdapter<MsgTypeList, BaseViewHolder> {

    public MsgTypeListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MsgTypeList> data) {
        super(R.layout.activity_msg_type_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MsgTypeList bean) {
        // Uses the same two-step time formatting as the message list: getDateToString with
        // yyyy-MM-dd HH:mm, then backFormatDateTime on that string.
        viewHolder.setText(R.id.time_tv, CeleryToolsUtils.backFormatDateTime(CeleryToolsUtils.getDateToString(bean.getSendDate(),"yyyy-MM-dd HH:mm")));
        viewHolder.setText(R.id.title, bean.getTitle());
        viewHolder.setText(R.id.content, bean.getContact());
    }

}
