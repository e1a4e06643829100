/*
 * Dialog listing LeaveBedBean records from a SleepBean. A header text shows the number string
 * passed in, and an inner BaseAdapter renders each record's start time and duration. The list and
 * number are fixed at construction. onCreate binds them and attaches the adapter only when the
 * list is non-null. Outside touches are disabled, so only the close text dismisses the dialog.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.SleepBean;
import com.library.secretary.utils.DateUtil;

import java.util.List;

public class SleepDialog extends Dialog{

    /**
     * Text shown in textView_ci, stored as given with no formatting.
     */
    private String Number="";
    private List<SleepBean.LeaveBedBean> list;
    private Context context;
    private Window window = null;
    private ListView listView_lc;
    private TextView textView_ci;
    private TextView textView_close;

    public SleepDialog(Context context, String number, List<SleepBean.LeaveBedBean> list) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        this.Number=number;
        this.list=list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_sleep_dialog);
        this.setCanceledOnTouchOutside(false);
        //获取Dialog所在的窗体
        window = getWindow();
        //设置Dialog的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        listView_lc = (ListView) findViewById(R.id.listView_lc);
        textView_ci = (TextView) findViewById(R.id.textView_ci);
        textView_close = (TextView) findViewById(R.id.textView_close);
        textView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textView_ci.setText(Number);
        // A null list leaves the ListView without an adapter, so the dialog shows only the header;
        // an empty list gives zero rows.
        if (list!=null){

            SleepAdapter sleepAdapter = new SleepAdapter();
            listView_lc.setAdapter(sleepAdapter);
        }
    }

    /**
     * Reads the dialog's list field directly, so it reflects that list as it is whenever the
     * ListView asks for rows.
     */
    private class SleepAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public SleepAdapter() {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view recycling: a new row is inflated and its views cached in a ViewHolder
            // tag only when no recycled view is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_sleep, null);
                holder.tv_time_shu = (TextView) convertView.findViewById(R.id.tv_time_shu);
                holder.tv_longtime_shu = (TextView) convertView.findViewById(R.id.tv_longtime_shu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Start-time formatting is left to DateUtil.getTime2.
            holder.tv_time_shu.setText(DateUtil.getTime2(list.get(position).getStartTime()));
            // Duration is counted in seconds. Under 60, only seconds are printed; for example, 45
            // gives 45秒.
            if (list.get(position).getTotalTime()<60){

                holder.tv_longtime_shu.setText(list.get(position).getTotalTime()+"秒");
            }else {
                // The remainder decides the format: 125 gives 2分钟 5秒, while 120 has remainder 0
                // and gives just 2分钟.
                long time = list.get(position).getTotalTime() % 60;
                if (time!=0){

                    holder.tv_longtime_shu.setText(list.get(position).getTotalTime()/60+"分钟 "+time+"秒");
                }else {
                    holder.tv_longtime_shu.setText(list.get(position).getTotalTime()/60+"分钟");

                }
            }
            return convertView;
        }

        /**
         * Caches the two row TextViews so findViewById runs once per inflated row.
         */
        class ViewHolder{
            private TextView tv_time_shu;
            private TextView tv_longtime_shu;
        }
    }
}
