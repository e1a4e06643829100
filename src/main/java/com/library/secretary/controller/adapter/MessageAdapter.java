package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.View.ToggleButton;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.utils.SpUtil;

import java.util.List;

/**
 * Rows of the notification settings: a label and a switch, kept in SpUtil under the label.
 */
public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public MessageAdapter(Context context, List<String> list) {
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
        final String label = list.get(position);
        int pad = ScreenUtils.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, 0, pad, 0);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50)));
        TextView tv = new TextView(context);
        tv.setText(label);
        tv.setTextSize(16);
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ToggleButton toggle = new ToggleButton(context);
        if ((Boolean) SpUtil.get(context, label, true)) {
            toggle.toggleOn();
        }
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                SpUtil.put(context, label, on);
            }
        });
        row.addView(toggle, new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 50), ScreenUtils.dip2px(context, 28)));
        return row;
    }
}
