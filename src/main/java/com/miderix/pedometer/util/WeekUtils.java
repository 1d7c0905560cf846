/*
 * Turns "yyyy-MM-dd" strings into weekday and month-day labels. All public methods share one parse
 * step, which returns null for null or unparsable input. Each method then chooses its own
 * fallback: "" for weekdays, and the input itself for getMonthDay.
 */
package com.miderix.pedometer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期(yyyy-MM-dd)转星期、月日
 */
public class WeekUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEKS2 = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * "2020-05-11" -> "星期一"，无法解析时返回 ""
     */
    public static String getWeek(String date) {
        int index = getWeekIndex(date);
        return index < 0 ? "" : WEEKS[index];
    }

    /**
     * "2020-05-11" -> "周一"(图表横轴用)，无法解析时返回 ""
     */
    public static String getWeek2(String date) {
        int index = getWeekIndex(date);
        return index < 0 ? "" : WEEKS2[index];
    }

    /**
     * "2020-05-11" -> "05月11日"，无法解析时原样返回
     */
    public static String getMonthDay(String date) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d);
    }

    private static int getWeekIndex(String date) {
        Date d = parse(date);
        if (d == null) {
            return -1;
        }
        // Uses the default time zone, the same one the formatter parsed in, so the weekday matches
        // the given date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Parsing is lenient by default. "2020-13-01" is read as 2021-01-01 instead of
            // failing, and text after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
