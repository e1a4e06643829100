/*
 * Stores strings, ints and booleans in one private SharedPreferences file of
 * CoreLibrary.AtContext, which must be set before any call.
 */
package com.example.xsl.corelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.xsl.corelibrary.CoreLibrary;

/**
 * Key/value store of the app (SharedPreferences of the context given to CoreLibrary.init).
 */
public class CelerySpUtils {

    private static final String SP_NAME = "celery_sp";

    private static SharedPreferences sp() {
        return CoreLibrary.AtContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // The preferences are looked up on every call; apply saves the change in the background.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as "", 0 or false, the same as a stored default.
        return sp().getString(key, "");
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putBoolen(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolen(String key) {
        return sp().getBoolean(key, false);
    }
}
