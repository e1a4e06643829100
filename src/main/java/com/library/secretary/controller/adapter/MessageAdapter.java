/*
 * Wraps each label row from MySetUpAdapter in a horizontal row with a ToggleButton at the end.
 * getView builds a new row on every call and ignores convertView.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.secretary.View.ToggleButton;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.utils.SpUtil;

import java.util.List;

/**
 * Rows of the notification settings: a label and a switch, kept in SpUtil under the label.
 */
public class MessageAdapter extends MySetUpAdapter {
    private final Context context;

    public MessageAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The label is both the row text and the stored key, so two equal labels share one switch
        // value.
        final String label = (String) getItem(position);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Passes null rather than convertView, because a recycled row here is a LinearLayout and
        // the base would cast it to TextView.
        View text = super.getView(position, null, parent);
        // Must run before addView below, which replaces the text's list layout params with
        // weighted ones.
        row.setLayoutParams(text.getLayoutParams());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ToggleButton toggle = new ToggleButton(context);
        // Defaults to true, so a label that was never stored shows as on.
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
