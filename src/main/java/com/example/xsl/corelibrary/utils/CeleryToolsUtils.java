/*
 * Static helpers for validating text (empty, base URL, mobile number, resident ID), formatting
 * dates and decimals, comparing version strings, installing an APK, and showing or hiding the soft
 * keyboard. They keep no shared state; the keyboard helpers act through the View they are given.
 */
package com.example.xsl.corelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class CeleryToolsUtils {

    /**
     * Weight of each of the first 17 ID digits, paired by index.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * An http(s) address with a host that ends in "/", e.g. "http://10.0.0.2:8080/app/".
     */
    public static boolean isBaseUrl(String url) {
        return !isEmpty(url) && Pattern.matches("^https?://[^/\\s]+(/[^\\s]*)?/$", url);
    }

    public static boolean isPhoneNumberValid(String phone) {
        // Exactly 11 digits: 1, then 3 to 9, then 9 more.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Checks a resident ID number: 15 digits, or 17 digits plus the check code of its weighted sum.
     */
    public static boolean isValidator(String id) {
        if (id == null) return false;
        id = id.trim().toUpperCase();
        // A 15-digit number is accepted without a check code.
        if (id.matches("^\\d{15}$")) return true;
        if (!id.matches("^\\d{17}[\\dX]$")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The sum modulo 11 picks one of the 11 characters, e.g. a remainder of 2 picks 'X'; a
        // lowercase x also passes because of toUpperCase above.
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    public static String getDateToString(long milliseconds, String pattern) {
        // A new formatter per call, in the device's default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }

    /**
     * "yyyy-MM-dd HH:mm" text as 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm; older dates as given.
     */
    public static String backFormatDateTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime);
            // A date in the future gives a negative count, which also reads as 刚刚.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) return "刚刚";
            if (minutes < 60) return minutes + "分钟前";
            // Whole hours by integer division, e.g. 150 minutes gives 2小时前.
            if (minutes < 24 * 60) return minutes / 60 + "小时前";
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
            // Only a time on the previous calendar day, less than 48 hours back, shows as 昨天;
            // anything older, or text that fails to parse, falls through and is returned
            // unchanged.
            if (minutes < 48 * 60 && yesterday.equals(new SimpleDateFormat("yyyy-MM-dd").format(date))) return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        } catch (Exception e) {
            L.e(e.getMessage());
        }
        return dateTime;
    }

    /**
     * Rounds half up to the given number of decimals, e.g. (3.14159, 2) gives "3.14".
     */
    public static String decimalFormat(double value, int scale) {
        // Going through String.valueOf keeps the decimal as printed: 2.675 rounds to 2.68, while
        // the raw double lies just below 2.675 and would round to 2.67.
        return decimalFormat(new BigDecimal(String.valueOf(value)), scale);
    }

    public static String decimalFormat(BigDecimal value, int scale) {
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Compares dotted versions part by part: 1 when v1 is newer, -1 when older, 0 when equal.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" equals "1.2.0"; parts compare as numbers, so
            // "1.10" is newer than "1.9"; a non-numeric part throws NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package info cannot be found.
            return "";
        }
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI cannot be passed to another app, so the file goes through a
            // FileProvider whose authority is the package name plus ".provider" and must be
            // declared in the manifest; the read grant lets the installer open it.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void ShowKeyboard(View view) {
        KeyBoard(view, true);
    }

    public static void HideKeyboard(View view) {
        KeyBoard(view, false);
    }

    public static void KeyBoard(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // The view must have focus for showSoftInput to open the keyboard for it.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard shortly after, once the current touch is handled.
     */
    public static void TimerHideKeyboard(final View view) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs the task on its own thread, so the hide is posted back to the view's
                // UI thread; cancel ends the timer thread after this single run.
                timer.cancel();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        HideKeyboard(view);
                    }
                });
            }
        }, 10);
    }
}
