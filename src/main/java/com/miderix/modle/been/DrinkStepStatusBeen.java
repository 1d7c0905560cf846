/*
 * Wraps a code, message and a Result describing one cup: step, name, start and end times, and
 * distance_time.
 */
package com.miderix.modle.been;

/**
 * Reply of water/step_status: the current cup; distance_time is in milliseconds.
 */
public class DrinkStepStatusBeen {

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

        /**
         * An int that reads 0 when unfilled.
         */
        private int step;
        private String name;
        private String start_time;
        private String end_time;
        /**
         * A long holds millisecond values; for example, 90000 is one and a half minutes. It reads
         * 0 when unfilled.
         */
        private long distance_time;

        public int getStep() {
            return step;
        }

        public String getName() {
            return name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public long getDistance_time() {
            return distance_time;
        }
    }
}
