/*
 * Wraps a code, message and a Result with step, money, distance_time and a start and end time.
 */
package com.miderix.modle.been;

/**
 * Reply of eat/step_status: the current or next meal; distance_time is in milliseconds.
 */
public class EatStepStatusBeen {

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
        /**
         * An int that reads 0 when unfilled.
         */
        private int money;
        /**
         * An int, unlike the long in DrinkStepStatusBeen, so millisecond values above 2147483647,
         * about 24.8 days, do not fit.
         */
        private int distance_time;
        private String start_time;
        private String end_time;

        public int getStep() {
            return step;
        }

        public int getMoney() {
            return money;
        }

        public int getDistance_time() {
            return distance_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
