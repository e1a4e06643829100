package com.example.xsl.corelibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output, only in debug builds (set by CoreLibrary.init).
 */
public class L {

    private static final String TAG = "Celery";
    public static boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Logs a JSON text indented; other text as it is.
     */
    public static void json(String json) {
        if (!isDebug) return;
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: logged unformatted
        }
        Log.i(TAG, text);
    }
}
