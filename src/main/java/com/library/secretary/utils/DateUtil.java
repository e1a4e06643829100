/*
 * Converts between epoch milliseconds, Date and Calendar objects and text, always in the JVM's
 * default time zone and locale, and builds Chinese relative-time phrases. Calls share no state:
 * each method makes its own SimpleDateFormat or Calendar, and the public fields hold only pattern
 * strings. The offset methods stack, with getOffectMinutes calling getOffectHour, which calls
 * getOffectDay; countTimeInterval and formatDateStr2Desc read all three. Parse failures are
 * reported differently from method to method (0, 2, null, "" or the input handed back), so a
 * caller must check what its chosen method returns.
 */
package com.library.secretary.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间工具类
 */
public class DateUtil {


    //常用日期格式
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatMMDD = "MM-dd";
    public static final String dateFormatMDHM="MM-dd HH:mm";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDH = "yyyy-MM-dd HH:mm";
    public static final String dateFormatHM = "HH:mm";
    /**
     * E is printed as the default locale's weekday name, so the output text follows the device
     * language.
     */
    public static final String dateFormatYMDEHM = "yyyy-MM-dd (E) HH:mm";
    public static final String dateFormatYMD_EN = "yyyy年MM月dd日";


    /**
     * Formats the present moment as yyyy-MM-dd HH:mm:ss; an exception is printed and the result
     * stays null.
     */
    public static String getCurrentDate(){
        String Date = null;
        try {
            Date = new SimpleDateFormat(dateFormatYMDHMS).format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Date;
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * which is caught here, so the caller receives null instead of an exception.
     */
    public static String getCurrentDate(String pattern){
        String Date = null;
        try {
            Date = new SimpleDateFormat(pattern).format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Date;
    }

    public static String getDate(long milSeconds){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYMDHMS);
        // The long is boxed, and DateFormat.format(Object) treats a Number as epoch milliseconds,
        // so no Date is built first; the other long-taking formatters below rely on the same rule.
        return formatter.format(milSeconds);
    }

    /**
     * 将数字逐位转为汉字（含零）输出
     * @param year 数字字符串
     * @return 汉字字符串
     */
    public static String getYearStr(String year) {
        StringBuilder yearstring = new StringBuilder();
        // Each digit character maps to its Chinese numeral, zero included, and any other character
        // is skipped, so "2024" and "20-24" both give 二零二四.
        for (int i = 0; i < year.length(); i++) {
            if (String.valueOf(year.charAt(i)).equals("1")) {
                yearstring.append("一");
            } else if (String.valueOf(year.charAt(i)).equals("2")) {
                yearstring.append("二");
            } else if (String.valueOf(year.charAt(i)).equals("3")) {
                yearstring.append("三");
            } else if (String.valueOf(year.charAt(i)).equals("4")) {
                yearstring.append("四");
            } else if (String.valueOf(year.charAt(i)).equals("5")) {
                yearstring.append("五");
            } else if (String.valueOf(year.charAt(i)).equals("6")) {
                yearstring.append("六");
            } else if (String.valueOf(year.charAt(i)).equals("7")) {
                yearstring.append("七");
            } else if (String.valueOf(year.charAt(i)).equals("8")) {
                yearstring.append("八");
            } else if (String.valueOf(year.charAt(i)).equals("9")) {
                yearstring.append("九");
            } else if (String.valueOf(year.charAt(i)).equals("0")) {
                yearstring.append("零");
            }
        }
        return yearstring.toString();
    }


    /**
     * 将数字逐位转为汉字输出（忽略首位0）
     * @param day 数字字符串
     * @return 汉字字符串
     */
    public static String getDayStr(String day) {
        // Unlike getYearStr, a leading zero is dropped, so "01" gives 一; a zero elsewhere is 零,
        // so "10" gives 一零 and "20" gives 二零.
        StringBuilder daystring = new StringBuilder();
        for (int i = 0; i < day.length(); i++) {
            if (String.valueOf(day.charAt(i)).equals("1")) {
                daystring.append("一");
            } else if (String.valueOf(day.charAt(i)).equals("2")) {
                daystring.append("二");
            } else if (String.valueOf(day.charAt(i)).equals("3")) {
                daystring.append("三");
            } else if (String.valueOf(day.charAt(i)).equals("4")) {
                daystring.append("四");
            } else if (String.valueOf(day.charAt(i)).equals("5")) {
                daystring.append("五");
            } else if (String.valueOf(day.charAt(i)).equals("6")) {
                daystring.append("六");
            } else if (String.valueOf(day.charAt(i)).equals("7")) {
                daystring.append("七");
            } else if (String.valueOf(day.charAt(i)).equals("8")) {
                daystring.append("八");
            } else if (String.valueOf(day.charAt(i)).equals("9")) {
                daystring.append("九");
            } else if (String.valueOf(day.charAt(i)).equals("0") && i > 0) {
                daystring.append("零");
            }
        }
        return daystring.toString();
    }

    /**
     * The Date(String) constructor parses by Date.parse rules in local time and throws
     * IllegalArgumentException when the text does not fit them.
     */
    public static long getYMDDate(String parseDate) {
        Date date = new Date(parseDate);
        return date.getTime();
    }

    //HH:mm
    public static String getDateHm(long milSeconds){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatHM);
        return formatter.format(milSeconds);
    }

    //MM-dd HH:mm
    public static String getMDHMDate(long milSeconds){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatMDHM);
        return formatter.format(milSeconds);
    }

    //MM-dd
    public static String getMDDate(long milSeconds){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatMMDD);
        return formatter.format(milSeconds);
    }

    //yyyy-MM-dd HH:mm
    public static String getMMDate(long milSeconds){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYMDH);
        return formatter.format(milSeconds);
    }


    /**
     * null or "" gives ""; any other text must be a decimal millisecond count, and non-numeric
     * text throws NumberFormatException to the caller; "0" gives 1970-01-01 00:00:00 in a UTC
     * zone.
     */
    public static String getFormatDate(String time) {
        String formatDate = "";
        if (time != null && !time.equals(""))
            formatDate = new SimpleDateFormat(dateFormatYMDHMS).format(Long.parseLong(time));
        return formatDate;
    }

    /**
     * Same contract as getFormatDate, keeping only the yyyy-MM-dd part.
     */
    public static String getFormatDate1(String time) {
        String formatDate = "";
        if (time != null && !time.equals(""))
            formatDate = new SimpleDateFormat(dateFormatYMD).format(Long.parseLong(time));
        return formatDate;
    }


    /**
     * 把 年-月-日 字符串的天数减一，返回 年-月-日（去掉前导零）
     *
     * @param time
     * @return
     */
    public static String getStringDate(String time) {
        // The text needs at least three '-'-separated numeric parts; otherwise
        // ArrayIndexOutOfBoundsException or NumberFormatException reaches the caller.
        String b[] = time.split("-");
        String day = b[2];
        String month = b[1];
        String year = b[0];
        int day1 = Integer.parseInt(day);
        int month1 = Integer.parseInt(month);
        int years = Integer.parseInt(year);

        // GregorianCalendar is lenient by default, so a day of 0 rolls back to the last day of the
        // previous month: "2024-03-01" gives 2024-2-29 and "2024-01-01" gives 2023-12-31.
        Calendar prev = new GregorianCalendar(years, month1 - 1, day1 - 1);
        // Calendar.MONTH is 0-based, hence the + 1; numbers are joined unpadded, so no month or
        // day has a leading zero.
        return prev.get(Calendar.YEAR) + "-" + (prev.get(Calendar.MONTH) + 1) + "-" + prev.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * @Description: 按指定格式把时间字符串转换为毫秒数，解析失败返回0
     * @param time
     * @param pattern
     * @return
     */
    public static long strToLongTime(String time, String pattern) {
        // A ParseException is printed and 0 is returned; an invalid pattern throws
        // IllegalArgumentException from the constructor, which is not caught.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        Date d;
        long timeLong = 0;
        try {
            d = sf.parse(time);
            timeLong = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeLong;

    }

    /**
     * True only when param's calendar year is strictly later than givenDate's, whatever the
     * distance: 2024-01-01 against 2023-12-31 is true, and 2023-01-01 against 2023-12-31 is false.
     */
    public static boolean isTwoYears(long param, long givenDate) {
        int flag = 0;
        int year1 = Integer.parseInt(getTimeyear(param));
        int year2 = Integer.parseInt(getTimeyear(givenDate));
        int difference = year1 - year2;
        if (difference > 0) {
            flag = 1;
        }
        return flag > 0;
    }

    /**
     * <p>将时间戳转为年份字符串</p>
     *
     * @param cc_time
     * @return String 返回类型
     */
    public static String getTimeyear(long cc_time) {
        String re_StrTime;
        // The year comes from the default time zone, so an instant near midnight on 31 December
        // can give different years on devices in different zones.
        Date date = new Date(cc_time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }


    /**
     * Parses yyyy-MM-dd as local midnight; on failure it returns 2, not the 0 of strToLongTime,
     * and getTime1, getTime2 and getTime3 use the same 2.
     */
    public static long getTime(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        long timeLong = 0;
        try {
            d = sf.parse(time);
            timeLong = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        return timeLong;

    }

    public static String getTime(Long time) {
        String re_StrTime;
        // new Date(time) unboxes the Long, so a null argument throws NullPointerException; every
        // Long-taking formatter below behaves the same way.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }


    public static String getMonth(Long time) {
        String re_StrTime;
        Date date = new Date(time);
        // getMonth and getDay return zero-padded text such as "05", unlike getMonthNumByMills and
        // getDayNumByMills, which return ints.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }

    public static String getDay(Long time) {
        String re_StrTime;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }

    //    MM-dd
    public static String getTimeMD(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    public static String getTimeM(Long time) {
        Date date = new Date(time);
        // The 月 outside the quotes is taken as literal text, so May gives "05月".
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        return sdf.format(date);
    }

    //    MM/dd
    public static String getTimeMD2(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }

    public static String getTimeyear() {
        // The no-argument overloads read the current clock; getTimeyear(long) formats a given
        // instant instead.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    public static String getTimeM() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        return sdf.format(date);
    }

    public static String getTimeLongyear(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    public static String getTimes(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * 转为为2012年08月10日 12:00格式
     */
    public static String getTimeHealth(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }

    public static String getTimeHM(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }




    public static long getTime1(String time) {
        // DateFormat.parse(String) ignores text after a match, so "2024-05-01 10:30:45" parses as
        // 10:30 with its seconds dropped.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        long timeLong = 0;
        try {
            d = sf.parse(time);
            timeLong = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        return timeLong;

    }

    /**
     * Identical to getTime(String); the getTime2(long) overload instead returns HH:mm text, so the
     * argument type chooses the direction of conversion.
     */
    public static long getTime2(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        long timeLong = 0;
        try {
            d = sf.parse(time);
            timeLong = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        return timeLong;

    }

    public static long getTime3(String time) {
        // Seconds are required: "2024-05-01 10:30" has no ":ss" part, fails to parse, and gives 2.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        long timeLong = 0;
        try {
            d = sf.parse(time);
            timeLong = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        return timeLong;

    }


    /**
     * dateStr must be yyyy-MM-dd HH:mm:ss, and dateFormat shapes only the text after 昨天 or 前天;
     * when no phrase matches, or on any exception, dateStr is returned unchanged.
     */
    public static String formatDateStr2Desc(String dateStr, String dateFormat) {
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar dateOne = Calendar.getInstance(), dateTwo = Calendar.getInstance();
        try {
            Date dateTime = df.parse(dateStr);

            dateTwo.setTime(dateTime);
            dateOne.setTime(new Date());
            // Now is passed first, so positive offsets mean dateStr lies in the past; days counts
            // calendar-date changes, not 24-hour spans.
            int days = DateUtil.getOffectDay(dateOne.getTimeInMillis(), dateTwo.getTimeInMillis());
            int hours = DateUtil.getOffectHour(dateOne.getTimeInMillis(), dateTwo.getTimeInMillis());
            int minutes = DateUtil.getOffectMinutes(dateOne.getTimeInMillis(), dateTwo.getTimeInMillis());
            if (days == 0) {
                // Any change of clock hour yields 今天 plus HH:mm: with now at 10:05 and dateStr at
                // 09:55, hours is 10 - 9 = 1, so the result is 今天09:55 though only ten minutes
                // passed.
                if (hours > 0) {
                    return "今天" + getStringByFormat(dateStr, "HH:mm");
                } else if (hours == 0) {
                    // A later time within the same hour makes minutes negative and falls through
                    // to the unchanged dateStr, as do negative hours, negative days and days of 3
                    // or more.
                    if (minutes > 0) {
                        return minutes + "分钟前";
                    } else if (minutes == 0) {
                        return "刚刚";
                    }
                }
            } else if (days > 0) {

                if (days == 1) {
                    return "昨天" + getStringByFormat(dateStr, dateFormat);
                } else if (days == 2) {
                    return "前天" + getStringByFormat(dateStr, dateFormat);
                }
            }


            getStringByFormat(dateStr, dateFormat);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 计算时间差
     *
     * @param c1
     * @param c2
     * @return
     */
    public static String countTimeInterval(long c1, long c2) {
        // c1 is the reference point: positive offsets read as 前 (c2 earlier), and negative ones
        // are negated and read as 后.
        int days = DateUtil.getOffectDay(c1, c2);
        // The coarsest nonzero unit wins: with c1 at 00:10 on day 2 and c2 at 23:50 on day 1, days
        // is 1, so the result is 1天前 though the gap is twenty minutes.
        if (days > 0) {
            return days + "天前";
        } else if (days < 0) {
            return -days + "天后";
        } else {
            int hours = DateUtil.getOffectHour(c1, c2);
            if (hours > 0) {
                return hours + "小时前";
            } else if (hours < 0) {
                return -hours + "小时后";
            } else {
                int minutes = DateUtil.getOffectMinutes(c1, c2);
                if (minutes > 0) {
                    return minutes + "分钟前";
                } else if (minutes < 0) {
                    return -minutes + "分钟后";
                } else {
                    return "刚刚";
                }
            }
        }
    }


    /**
     * 得到偏移时间 分钟
     *
     * @param c1
     * @param c2
     * @return 分钟差
     */
    public static int getOffectMinutes(long c1, long c2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(c1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(c2);
        // The minute-of-hour difference plus the hour offset × 60: c1 at 10:05 and c2 at 09:55
        // give 5 - 55 + 1 × 60 = 10.
        return calendar1.get(Calendar.MINUTE) - calendar2.get(Calendar.MINUTE)
                + getOffectHour(c1, c2) * 60;
    }


    /**
     * 得到小时 的时间差
     *
     * @param c1
     * @param c2
     * @return 小时差
     */
    public static int getOffectHour(long c1, long c2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(c1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(c2);
        // The hour-of-day difference plus the day offset × 24: c1 at 01:00 on day 2 and c2 at
        // 23:00 on day 1 give 1 - 23 + 1 × 24 = 2.
        return calendar1.get(Calendar.HOUR_OF_DAY)
                - calendar2.get(Calendar.HOUR_OF_DAY) + getOffectDay(c1, c2)
                * 24;
    }


    /**
     * 当前日期 返回格式："yyyy-MM-dd"
     *
     * @return
     */
    public static String getThisTime() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    public static long getThisTimeLong() {
        return new Date().getTime();
    }

    public static int getThisYear() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String dateString = formatter.format(currentTime);
        // The formatted four-digit year is parsed back into an int.
        return Integer.parseInt(dateString);
    }

    public static String getThisTime2() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }

    /**
     * Despite the parameter name, yearInt is an epoch-millisecond instant, formatted as HH:mm;
     * getTime3(long) below gives yyyy-MM-dd.
     */
    public static String getTime2(long yearInt) {
        Date currentTime = new Date(yearInt);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(currentTime);
    }

    public static String getTime3(long yearInt) {
        Date currentTime = new Date(yearInt);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }


    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间字符串转为指定格式的字符串
     * <p>
     * 失败返回 null
     */
    public static String getStringByFormat(String time, String dateFormat) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GregorianCalendar calendar = new GregorianCalendar();
        Date d;
        try {
            // The input must be yyyy-MM-dd HH:mm:ss; an unparseable time or an invalid dateFormat
            // is caught and leaves the result null.
            d = sdf.parse(time);
            calendar.setTime(d);
            // The parsing format is replaced only after a successful parse, so one variable serves
            // both the input and the output pattern.
            sdf = new SimpleDateFormat(dateFormat);
            re_StrTime = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_StrTime;
    }

    /**
     * 获取两个日期之间的天数
     *
     * @param before
     * @param after
     * @return 天数差
     */
    public static int getOffectDay(long before, long after) {

        // Day-of-year values come from the default time zone, so the result counts date
        // boundaries: 23:59 and 00:01 on the next day differ by 1. The result is positive when the
        // first argument falls on a later date.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(before);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(after);
        final int y1 = c1.get(Calendar.YEAR);
        final int y2 = c2.get(Calendar.YEAR);
        // 获取当前在当年中的天。应该在 1-365 之间。如果是闰年的话，在 1-366 之间
        final int b = c1.get(Calendar.DAY_OF_YEAR);
        final int a = c2.get(Calendar.DAY_OF_YEAR);
        int offect = 0;
        int days;
        // Across year boundaries, the day-of-year gap is corrected by the length of each year from
        // c2's year up to c1's. For
        // example, 2024-01-02 (day 2) against 2023-12-31 (day 365) gives 2 - 365 + 365 = 2. The
        // opposite order subtracts the lengths of each year from c1's year up to c2's.
        if (y1 - y2 > 0) {
            days = b - a;
            // The clone keeps c2 unchanged; walking one year at a time lets getActualMaximum add
            // 366 for leap years.
            Calendar c = (Calendar) c2.clone();
            while (c.get(Calendar.YEAR) < y1) {
                offect += c.getActualMaximum(Calendar.DAY_OF_YEAR);
                c.add(Calendar.YEAR, 1);
            }
            offect += days;

        } else if (y1 - y2 < 0) {
            days = b - a;
            // Mirror case with numbers: before 2023-12-31 (day 365) and after 2024-01-02 (day 2)
            // give -365 + (365 - 2) = -2.
            Calendar c = (Calendar) c1.clone();
            while (c.get(Calendar.YEAR) < y2) {
                offect -= c.getActualMaximum(Calendar.DAY_OF_YEAR);
                c.add(Calendar.YEAR, 1);
            }
            offect += days;

        } else {
            offect = b - a;

        }


        return offect;

    }

    public static CharSequence getCreateTime(String forTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            GregorianCalendar calendar = new GregorianCalendar();
            Date date = calendar.getTime();
            String re_StrTime = sdf.format(date);
            // "2024-05-01 10:30" becomes "10:30" on 2024-05-01, and any other date is returned as
            // given. A today-dated string with no space throws inside the try and comes back
            // unchanged; null input comes back as null.
            if (re_StrTime.equals(forTime.split(" ")[0])) {
                forTime = forTime.split(" ")[1];

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return forTime;
    }

    /**
     * Works like strToLongTime but goes through a Calendar; it returns 0 on a ParseException.
     */
    public static long getMillsByTimeStr(String timeStr, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long mills = 0L;
        try {
            calendar.setTime(sdf.parse(timeStr));
            mills = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * 毫秒数按指定格式转为字符串
     *
     * @param mills      :毫秒数
     * @param formatter: sample: yyyy-MM-dd HH:mm
     * @return 按 formatter 格式化的字符串
     */
    public static String getStrByMills(long mills, String formatter) {
        // There is no try here, so an invalid pattern throws IllegalArgumentException to the
        // caller.
        return new SimpleDateFormat(formatter).format(mills);
    }

    /**
     * 通过毫秒数计算出周几
     *
     * @param mills
     * @return
     */
    public static int getWeekByMills(long mills) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(mills);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Monday is 2.
        return calendar1.get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekNumByMills(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // Week numbers follow the default locale's first day of week and minimal days in the first
        // week, so one instant can get different numbers under different locales.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getDayNumByMills(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthNumByMills(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // MONTH is 0-based; the + 1 gives 1 to 12.
        return (calendar.get(Calendar.MONTH) + 1);
    }

    public static int getYearNumByMills(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return calendar.get(Calendar.YEAR);
    }

    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null on failure instead of throwing, and ignores text
        // after the date.
        return formatter.parse(strDate, pos);
    }

    /**
     * 得到n天之后的日期
     *
     * @param days 传参：days
     * @return s
     */
    public static String getNextDay(String GivenDate, String days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // d is null when GivenDate does not parse; the resulting NullPointerException, like a
            // non-numeric days, ends in the catch and gives "".
            Date d = strToDate(GivenDate);
            // Each day adds exactly 86400 seconds: "2024-02-28" with "2" gives "2024-03-01", and
            // negative days step backwards.
            long myTime = (d.getTime() / 1000) + Integer.parseInt(days) * 24 * 60 * 60;
            d.setTime(myTime * 1000);
            return format.format(d);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取指定日期的星期一的日期
     *
     * @param date
     * @return
     */
    public static String getMonday(Date date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // DAY_OF_WEEK still reports Sunday as 1 after setFirstDayOfWeek, so the adjustment
            // below would add +1 and reach the next Monday; moving Sunday back to Saturday (7)
            // gives 2 - 7 = -5 and lands on the preceding Monday.
            if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            System.out.println("要计算日期为:" + df.format(c.getTime()));//输出日期
            c.setFirstDayOfWeek(Calendar.MONDAY);
            int day = c.get(Calendar.DAY_OF_WEEK);
            // For a Wednesday (4), 2 - 4 = -2 moves back to Monday.
            c.add(Calendar.DAY_OF_MONTH, c.getFirstDayOfWeek() - day);//根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
            return df.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMonthFirthDay() {
        try {
            // Returns the current month's first day as yyyy-MM-dd, or "" on an exception.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal_1 = Calendar.getInstance();//获取当前日期
            cal_1.add(Calendar.MONTH, 0);
            cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
            String firstDay = df.format(cal_1.getTime());
            System.out.println("-----1------firstDay:" + firstDay);

            return firstDay;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getYearFirstDay() {
        try {
            // Formats the current year's 1 January, built by getYearFirst.
            return new SimpleDateFormat(dateFormatYMD).format(DateUtil.getYearFirst(Calendar.getInstance().get(Calendar.YEAR)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getYearFirst(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field, so with only YEAR set the result is 1 January 00:00:00.000
        // local time of that year.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }
}
