/*
 * Hands dp values to ScreenUtils.dip2px and returns its result unchanged.
 */
package com.library.secretary.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dip2px(context, dpValue);
    }
}
