/*
 * Screen size, dp to px conversion, status bar height and screen heights with or without the
 * virtual keys.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class CeleryDisplayUtils {

    /** Screen size in px, filled by getDisplayMetrics. */
    public static int width;
    /**
     * Both stay 0 until getDisplayMetrics has run.
     */
    public static int height;

    public static void getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // giving 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension; returns 0 when that resource is not
        // found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Full screen height, virtual keys included.
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Unlike getMetrics in the next method, getRealMetrics includes the area of system
        // decorations such as the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Screen height without the virtual keys.
     */
    public static int getNoHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
