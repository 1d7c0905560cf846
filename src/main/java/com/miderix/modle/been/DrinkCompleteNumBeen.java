/*
 * Carries a code, message and a Result with two ints, num and status.
 */
package com.miderix.modle.been;

/**
 * Reply of water/num_status.
 */
public class DrinkCompleteNumBeen {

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
         * Both ints default to 0 when unfilled, so a missing value can't be told apart from a sent
         * 0.
         */
        private int num;
        private int status;

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }
    }
}
