/*
 * Carries a code, message and a Result with two ints, status and share_num.
 */
package com.miderix.modle.been;

/**
 * Reply of money/share_status.
 */
public class FirstShareBeen {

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

        private int status;
        /**
         * Both ints read 0 when unfilled, so an absent value and a sent 0 look the same.
         */
        private int share_num;

        public int getStatus() {
            return status;
        }

        public int getShare_num() {
            return share_num;
        }
    }
}
