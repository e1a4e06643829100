/*
 * Writes and reads single values in one private preferences file, picking the typed setter from
 * the value's runtime type and the typed getter from the default's type. A key written by put is
 * only found by get when the default has the same type as the stored value, e.g. an Integer
 * default for a stored int.
 */
package com.library.secretary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of this module in one preferences file; the type of the default picks the stored type.
 */
public class SpUtil {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type, Double included, is stored as its toString text, and null stores a
            // null string.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes to disk before returning, so a get right after sees the value.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default gives null when the key is absent.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
