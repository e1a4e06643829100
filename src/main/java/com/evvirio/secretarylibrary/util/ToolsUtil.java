package com.evvirio.secretarylibrary.util;

import android.app.Activity;

import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, number and URL helpers of the kiosk (RiZhao) screens. Times are epoch milliseconds.
 */
public class ToolsUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTime(long time, String pattern) {
        return format(time, pattern);
    }

    /** Month and day, e.g. 03-08. */
    public static String getTimeDate(long time) {
        return format(time, "MM-dd");
    }

    public static String getTimeWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getTimeYmd(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getTimeYmd(String time) {
        return getTimeYmd(Long.parseLong(time));
    }

    /** Hour and minute, e.g. 09:30. */
    public static String getTimeQuantum(long time) {
        return format(time, "HH:mm");
    }

    public static String getTimeQuantum(String time) {
        return getTimeQuantum(Long.parseLong(time));
    }

    /** Milliseconds as text to "yyyy-MM-dd HH:mm". */
    public static String getDateToString(String time) {
        return getTime(Long.parseLong(time));
    }

    /** "yyyy-MM-dd HH:mm" to milliseconds. */
    public static long dateTurnTime(String date) {
        return dateTurnTime(date, "yyyy-MM-dd HH:mm");
    }

    public static long dateTurnTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The date (yyyy-MM-dd) the given number of days from today. */
    public static String getDateday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * A day (yyyy-MM-dd) of a week: weeks start on firstDayOfWeek (Calendar.MONDAY = 2), the week is
     * weeks after the current one, and the day is dayOfWeek (Calendar.SUNDAY = 1 ... SATURDAY = 7).
     */
    public static String getDataWeek(int firstDayOfWeek, int weeks, int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return format(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /** The digits of a text, e.g. "30分钟" gives "30". */
    public static String getNumeric(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }

    /** Seconds as a countdown, e.g. 5400 gives 1小时30分. */
    public static String backFormatDateTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分" : minutes + "分" + seconds % 60 + "秒";
    }

    public static boolean isBaseUrl(String url) {
        return CeleryToolsUtils.isBaseUrl(url);
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
