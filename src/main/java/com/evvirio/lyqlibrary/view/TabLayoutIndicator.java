/*
 * Reaches the LinearLayout that holds a TabLayout's tab views through its "slidingTabIndicator"
 * field, using reflection. It then gives every tab an equal weighted width and the same left and
 * right margins, which are converted from dp to pixels. Only tabs present at the time of the call
 * are changed, so it must run after the tabs are added.
 */
package com.evvirio.lyqlibrary.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 通过反射获取TabLayout的下划线，设置Margin属性
 */
public class TabLayoutIndicator {


    /**
     * 用来设置tab下标的宽度
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Field tabStrip = null;
        try {
            tabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator"); // mTabStrip before design 28
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Needed because get would otherwise throw IllegalAccessException for a field that is not
        // public.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels and rounds to the nearest value: with density 3.0 and leftDip 10,
        // 30.5 truncates to 30.
        int left = (int) (context.getResources().getDisplayMetrics().density * leftDip + 0.5F);
        int right = (int) (context.getResources().getDisplayMetrics().density * rightDip + 0.5F);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Clears the tab's padding so that only the margins below set the spacing between
            // tabs.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among tabs, after each tab's
            // margins are taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }
}
