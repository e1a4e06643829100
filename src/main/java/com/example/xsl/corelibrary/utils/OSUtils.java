/*
 * Detects the device ROM once by reading system properties and the build display string, and
 * caches the answer in a static field. The other method sets the status bar color, layout and text
 * color through window and system UI flags.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * ROM type and status bar style.
 */
public class OSUtils {

    public enum ROM_TYPE {
        MIUI, FLYME, EMUI, OTHER
    }

    /**
     * null until the first getRomType call.
     */
    private static ROM_TYPE romType;

    public static ROM_TYPE getRomType() {
        if (romType == null) {
            // Checked in the order MIUI, EMUI, Flyme; the first match wins.
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                romType = ROM_TYPE.MIUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                romType = ROM_TYPE.EMUI;
            } else if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                romType = ROM_TYPE.FLYME;
            } else {
                romType = ROM_TYPE.OTHER;
            }
        }
        return romType;
    }

    private static String getProp(String key) {
        // SystemProperties is not public API, so it is called by reflection; any failure gives
        // null, which TextUtils.isEmpty treats as absent.
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * dark: dark status bar text (API 23+). transparent: content is laid out under a transparent
     * status bar.
     */
    public static void setStatusBarDarkText(Activity activity, boolean dark, boolean transparent) {
        if (activity == null || Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags so other UI flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Together with clearing the translucent flag, this lets setStatusBarColor take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Lets content be laid out under the status bar; when transparent is false, existing
            // layout flags are left as they are.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // Below API 23 the text color cannot be set, so dark is ignored there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
