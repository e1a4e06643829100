/*
 * Builds a popup menu of three text rows. A click on a row calls one listener method in row order:
 * 0 wifisetting, 1 buttonmath, 2 buttonUnbind. showPopupWindow toggles the menu below an anchor
 * view.
 */
package com.library.secretary.View;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu of the camera screen: WiFi setting, button matching, button unbinding.
 */
public class WIFISettingPopupWindow extends PopupWindow {
    private OnPopupWindowItemClickListener listener;

    public interface OnPopupWindowItemClickListener {
        void wifisetting();

        void buttonmath();

        void buttonUnbind();
    }

    public WIFISettingPopupWindow(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        String[] titles = {"WiFi设置", "按钮匹配", "按钮解绑"};
        // 12dp in pixels. Rows get 24dp at the sides and 12dp above and below.
        int pad = (int) (activity.getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local, so each click listener keeps its own row index.
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(titles[i]);
            item.setTextColor(Color.DKGRAY);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, so the menu closes even when no listener is
                    // set.
                    dismiss();
                    if (listener == null) {
                        return;
                    }
                    if (index == 0) {
                        listener.wifisetting();
                    } else if (index == 1) {
                        listener.buttonmath();
                    } else {
                        listener.buttonUnbind();
                    }
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background lets an outside tap or
        // back dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnPopupWindowItemClickListener(OnPopupWindowItemClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(View anchor) {
        // A second call while the menu is shown closes it instead of showing it again.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
