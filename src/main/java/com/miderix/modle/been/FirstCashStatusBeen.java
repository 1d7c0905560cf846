/*
 * Holds a code, message and a Result with one int status.
 */
package com.miderix.modle.been;

/**
 * Reply of money/cash_out_first_money_status.
 */
public class FirstCashStatusBeen {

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
         * Defaults to 0 when unfilled, so a missing status reads the same as a sent 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
