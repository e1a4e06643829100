/*
 * Binds each MessageBean to one activity_message_list_item row in a list. Each row shows a
 * bracketed category label chosen from the bean's type code, a formatted send time and the message
 * text. BaseQuickAdapter calls convert for each row it binds, including recycled rows. Because of
 * that, the label is cleared before the type checks so an old label never carries over.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MessageBean;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

public class MessageListActivityAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MessageBean> data) {
        super(R.layout.activity_message_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageBean bean) {
        // Type codes "1" to "5" each pick one category label; the checks are independent, and any
        // other code leaves the label empty.
        viewHolder.setText(R.id.type_tv,"");
        // getType must be non-null, or this first check throws after the label has been cleared.
        if(bean.getType().equals("1")){
            viewHolder.setText(R.id.type_tv,"【系统消息】");
        }
        if(bean.getType().equals("2")){
            viewHolder.setText(R.id.type_tv,"【机构消息】");
        }
        if(bean.getType().equals("3")){
            viewHolder.setText(R.id.type_tv,"【慈善积金】");
        }
        if(bean.getType().equals("4")){
            viewHolder.setText(R.id.type_tv,"【养老补助】");
        }
        if(bean.getType().equals("5")){
            viewHolder.setText(R.id.type_tv,"【下单成功】");
        }
        // The send date is first rendered with the yyyy-MM-dd HH:mm pattern. That string, not the
        // raw date, is then passed to backFormatDateTime, and its result is what the row displays.
        viewHolder.setText(R.id.time_tv, CeleryToolsUtils.backFormatDateTime(CeleryToolsUtils.getDateToString(bean.getSendDate(),"yyyy-MM-dd HH:mm")));
        viewHolder.setText(R.id.content, bean.getContact());
    }

}
