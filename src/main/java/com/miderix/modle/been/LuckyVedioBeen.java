/*
 * Carries a code, message and a Result holding a single int, remain_count.
 */
package com.miderix.modle.been;

/**
 * Reply of zhuanpan/add_video_log.
 */
public class LuckyVedioBeen {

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
         * Reads 0 when unfilled, the same as a sent 0.
         */
        private int remain_count;

        public int getRemain_count() {
            return remain_count;
        }
    }
}
