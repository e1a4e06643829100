/*
 * Writes info and error lines under one tag; String.valueOf turns a null message into "null".
 */
package com.library.secretary.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "secretary";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
