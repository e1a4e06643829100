/*
 * Builds each member row in code rather than from a layout: a circular icon chosen from the
 * member's nickname, followed by the member's name. Rows the list hands back are reused.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.entity.MemberBean;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.CircleImageView;

import java.util.List;

/**
 * Rows of the member popup: the relation icon and the member's name.
 */
public class MemberIconAdapter extends BaseAdapter {
    private final Context context;
    private final List<MemberBean> list;

    public MemberIconAdapter(Context context, List<MemberBean> list) {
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
        // The cast assumes convertView is a row that this method built.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = ScreenUtils.dip2px(context, 8);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, 0, pad, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50)));
            // The icon is 34dp square inside a 50dp row with 8dp side padding.
            int size = ScreenUtils.dip2px(context, 34);
            // Child 0 is the icon and child 1 is the name; the lookups below depend on this order.
            row.addView(new CircleImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
        }
        MemberBean bean = list.get(position);
        String nick = bean.getNickName();
        // Only the text before the first ":;" picks the icon: "A:;B" looks up "A", and a nickname
        // without ":;" is used whole. A null nickname or a lookup result of 0 falls back to a
        // fixed default nickname's icon.
        int resId = nick == null ? 0 : Util.getImageIdByNickName(nick.split(":;")[0]);
        ((CircleImageView) row.getChildAt(0)).setImageResource(resId != 0 ? resId : Util.getImageIdByNickName("亲友"));
        ((TextView) row.getChildAt(1)).setText(bean.getName());
        return row;
    }
}
