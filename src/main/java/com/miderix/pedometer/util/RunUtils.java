/*
 * Converts a step count to distance and calories using fixed per-step factors.
 */
package com.miderix.pedometer.util;

import java.text.DecimalFormat;

/**
 * 由步数换算距离和热量
 */
public class RunUtils {

    /**
     * 每步 0.6 米，返回公里数，保留2位小数，例如 10000 -> "6.00"
     */
    public static String getDistanceByStep(long step) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even. For example, 1234 steps gives 0.7404 km, shown as
        // "0.74".
        return decimalFormat.format(step * 0.6f / 1000);
    }

    /**
     * 每步约 0.04 千卡，例如 10000 -> 400
     */
    public static int getCalorieByStep(long step) {
        // The cast truncates. For example, 1234 steps gives 49.36, returned as 49.
        return (int) (step * 0.04f);
    }
}
