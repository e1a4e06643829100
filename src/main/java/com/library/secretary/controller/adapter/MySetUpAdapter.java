/*
 * Makes each settings row in code as a TextView 50dp tall, with 15dp side padding and 16sp text,
 * and reuses the TextView the list passes back.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.utils.ScreenUtils;

import java.util.List;

/**
 * Rows of the settings list: one label each.
 */
public class MySetUpAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public MySetUpAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the label String; MessageAdapter casts it and uses it as a preference key.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view is one this method made; MessageAdapter passes null
        // so its own rows are never handed in.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(ScreenUtils.dip2px(context, 15), 0, ScreenUtils.dip2px(context, 15), 0);
            tv.setTextSize(16);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50)));
        }
        // The text is set on every call, new row or reused, so a recycled row never keeps an old
        // label.
        tv.setText(list.get(position));
        return tv;
    }
}
