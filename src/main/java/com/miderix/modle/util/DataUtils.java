package com.miderix.modle.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on the device's clock and time zone.
 */
public class DataUtils {

    /**
     * Today's key, "yyyy-MM-dd": the step database date and the stored sign-in day.
     */
    public static String getSystemDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Today's date for display, e.g. "2024年03月05日".
     */
    public static String getSystemStringDay() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(int time) {
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
