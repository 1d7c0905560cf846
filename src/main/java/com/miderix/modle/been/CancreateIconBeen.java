/*
 * Wraps a code, message and a Result of two ints read through getters; with no setters, an absent
 * can_get reads as 0 rather than 1.
 */
package com.miderix.modle.been;

/**
 * Reply of money/can_create_icon; can_get 1 shows the coin bubble of that place.
 */
public class CancreateIconBeen {

    private int code;
    private String message;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int can_get;
        /**
         * Defaults to 0 when unfilled, as can_get does.
         */
        private int today_get_count;

        public int getCan_get() {
            return can_get;
        }

        public int getToday_get_count() {
            return today_get_count;
        }
    }
}
