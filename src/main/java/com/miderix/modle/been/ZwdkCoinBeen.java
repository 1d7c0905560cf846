/*
 * Holds the sleep check-in reward reply; its result has only the coins earned.
 */
package com.miderix.modle.been;

/**
 * Reply of sleep/sign_get_money.
 */
public class ZwdkCoinBeen {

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
         * A string, so parse it before any arithmetic.
         */
        private String tu_money;

        public String getTu_money() {
            return tu_money;
        }
    }
}
