/*
 * Holds the sleep check-in status: the next check-in's step, name, day, reward and time left.
 */
package com.miderix.modle.been;

/**
 * Reply of sleep/current_status: the next check-in; distance_time is in milliseconds.
 */
public class ZwdkStatusBeen {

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

        private int step;
        private String name;
        /**
         * A long because milliseconds overflow an int after about 24.8 days. For example, 3600000
         * is one hour, so divide by 60000 for minutes.
         */
        private long distance_time;
        private String day;
        /**
         * The reward is a string, unlike the numeric step and distance_time.
         */
        private String money;

        public int getStep() {
            return step;
        }

        public String getName() {
            return name;
        }

        public long getDistance_time() {
            return distance_time;
        }

        public String getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }
    }
}
