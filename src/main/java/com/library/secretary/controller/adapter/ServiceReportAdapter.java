/*
 * Lists service reports with a freshly inflated row per call. Each row shows a relationship label
 * and a name, plus a text and an image marker for items not yet read. The label is taken from the
 * item's nickname split on ":;".
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.MemberJkBean;

import java.util.List;

/**
 * 服务报备
 */
public class ServiceReportAdapter extends BaseAdapter{
    private List<MemberJkBean> list;
    private Context context;


    public ServiceReportAdapter(Context context, List<MemberJkBean> list){
        this.context = context;
        this.list = list;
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_service_report, null);
        TextView tv_service_ch = (TextView) view.findViewById(R.id.tv_service_ch);
        TextView tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
        TextView tv_new_bg = (TextView) view.findViewById(R.id.tv_new_bg);
        ImageView image_new_bg = (ImageView) view.findViewById(R.id.image_new_bg);
        // The markers are only made visible here. A read item shows whatever visibility the newly
        // inflated layout defines.
        if (!list.get(position).isReading()){
            tv_new_bg.setVisibility(View.VISIBLE);
            image_new_bg.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getNickName() != null){
            // The text after the first ":;" is shown, so "a:;b" shows "b". A nickname without the
            // separator, one like "a:;" whose trailing empty part is dropped, or a null nickname
            // shows the fixed fallback label.
            String[] nick = list.get(position).getNickName().split(":;");
            if (nick != null && nick.length>1){
                tv_service_ch.setText(nick[1]);
            }else {
                tv_service_ch.setText("亲友");
            }
        }else {
            tv_service_ch.setText("亲友");
        }

        tv_service_name.setText(list.get(position).getName());
        return view;
    }
}
