/*
 * List adapter for service order records. Each row shows the order's finish day and time, its
 * service type name and its evaluation state. A day header appears only when a row's day differs
 * from the previous row's, so records on the same day must be adjacent for the grouping to read
 * correctly. Rows without an evaluation show a button that opens EvaluateDetailsInfoActivity with
 * that row's order bean.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.fuwu.EvaluateDetailsInfoActivity;
import com.library.secretary.entity.ServiceInfoBean;
import com.library.secretary.utils.DateUtil;

import java.util.List;

public class MyListViewAdapter extends BaseAdapter {



    private Context mContext;
    /**
     * The caller's list is held by reference, so the adapter shows its current contents on the
     * next redraw.
     */
    private List<ServiceInfoBean.OrderListBean> mRecords;

    public MyListViewAdapter(Context context,  List<ServiceInfoBean.OrderListBean> records) {
        this.mContext=context;
        this.mRecords=records;
    }
        

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return mRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Views are recycled through the tag holder. Every bind below therefore sets background,
        // visibility, text and listener explicitly, clearing the previous row's state.
        ViewHolder hold=null;
        if (view ==null){
            hold=new ViewHolder();
            view = View.inflate(mContext,R.layout.item_service_record, null);
            hold.record_time_tv = (TextView) view.findViewById(R.id.record_time_tv);
            hold.record_time_tv_mill = (TextView) view.findViewById(R.id.record_time_tv_mill);
            hold.id_textView_button = (TextView) view.findViewById(R.id.id_textView_button);
            hold.id_textView_button2 = (TextView) view.findViewById(R.id.id_textView_button2);
            hold.service_detail_container = (TextView) view.findViewById(R.id.service_detail_container);
            hold.service_history_item_rl = (LinearLayout) view.findViewById(R.id.service_history_item_rl);
            view.setTag(hold);
        }else{
            hold=(ViewHolder)view.getTag();
        }


        final ServiceInfoBean.OrderListBean orderList = mRecords.get(i);
        hold.service_history_item_rl.setBackgroundResource(R.color.white);

        String timeMD = DateUtil.getTimeMD2(orderList.getFinishTime());

        // Row 0 always shows its day. Later rows compare their getTimeMD2 string with the previous
        // record's, so two adjacent orders finished on the same day show one header, on the first
        // of them.
        if (i > 0) {
            String timeMD1 = DateUtil.getTimeMD2(mRecords.get(i - 1).getFinishTime());
            boolean equals = TextUtils.equals(timeMD, timeMD1);
            if (equals) {
                hold.record_time_tv.setVisibility(View.GONE);
            } else {
                hold.record_time_tv.setVisibility(View.VISIBLE);
            }

        } else {
            hold.record_time_tv.setVisibility(View.VISIBLE);
        }

        String timeHM = DateUtil.getTimeHM(orderList.getFinishTime());
        hold.record_time_tv.setText(timeMD);
        hold.record_time_tv_mill.setText(timeHM);
        // With no service type, the content text is cleared on this bind.
        if (orderList.getServiceType() != null){
            hold.service_detail_container.setText(orderList.getServiceType().getName());
        } else {
            hold.service_detail_container.setText("");
        }
        // An evaluation shows its value in the second text view and hides the button. Without one,
        // the button appears instead.
        if (orderList.getMemberEvaluation() != null){
            hold.id_textView_button2.setVisibility(View.VISIBLE);
            hold.id_textView_button.setVisibility(View.GONE);
            hold.id_textView_button2.setText(orderList.getMemberEvaluation().getValue());
        } else {
            hold.id_textView_button2.setVisibility(View.GONE);
            hold.id_textView_button.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures this row's final orderList. The bean
        // is sent as the "ORDERLISTBEAN" extra, a form putExtra accepts only for Serializable or
        // Parcelable values.
        hold.id_textView_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EvaluateDetailsInfoActivity.class);
                intent.putExtra("ORDERLISTBEAN", orderList);
                mContext.startActivity(intent);
            }
        });

        return view;

    }

    class ViewHolder{
        TextView record_time_tv;// 时间
        TextView record_time_tv_mill;// 时间
        TextView id_textView_button;// 未评价
        TextView id_textView_button2;// 已评价
        TextView service_detail_container;// 服务内容
        LinearLayout  service_history_item_rl;// 最外层
    }

}
