/*
 * Converts dp to pixels and reads the screen height with or without the navigation bar, using the
 * display metrics of the context or activity.
 */
package com.evvirio.secretarylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Full screen height, navigation bar included.
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, while getMetrics below reports only the area
        // left for the app.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Screen height without the navigation bar.
     */
    public static int getNoHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
