/*
 * Uses reflection to reach TabLayout's private container of tab views, then lays those views out
 * again so each tab takes an equal share of the row with fixed side margins, which shrinks each
 * tab's bounds.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutIndicator {
    public TabLayoutIndicator() {
    }

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // TabLayout的slidingTabIndicator属性（design 28 之前名为 mTabStrip）
        Field tabStrip = null;
        try {
            tabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);

        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels, rounding to the nearest value: density 1.5 and 5 dp gives 7.5 +
        // 0.5 = 8 px.
        int left = (int) (context.getResources().getDisplayMetrics().density * leftDip + 0.5F);
        int right = (int) (context.getResources().getDisplayMetrics().density * rightDip + 0.5F);

        for (int i = 0; i < ll_tab.getChildCount(); ++i) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 and height -1 (MATCH_PARENT) makes all tabs split the row
            // equally; padding is cleared first so that the margins alone set the gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }
}
