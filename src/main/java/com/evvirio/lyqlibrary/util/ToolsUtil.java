package com.evvirio.lyqlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text and time helpers of the circle. Times are epoch milliseconds.
 */
public class ToolsUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String exChangeLower(String str) {
        return str == null ? "" : str.toLowerCase(Locale.ROOT);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    /** Day of a time, e.g. 2020-03-08. */
    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** A time as "yyyy-MM-dd HH:mm:ss" ("" for none). */
    public static String getDateToString2(Long time) {
        return time == null ? "" : new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" told relative to now: 刚刚, N分钟前, N小时前, 昨天 HH:mm, else the day. */
    public static String backFormatDateTime(String dateTime) {
        Date date;
        try {
            date = new SimpleDateFormat(FULL, Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return dateTime;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        String day = getDateToString(date.getTime());
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60 && day.equals(getDateToString(System.currentTimeMillis()))) {
            return minutes / 60 + "小时前";
        } else if (day.equals(getDateToString(System.currentTimeMillis() - 24 * 3600 * 1000L))) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return day;
    }
}
