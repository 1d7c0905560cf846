/*
 * Holds a code, message and a Result with tu_money and remark, both text.
 */
package com.miderix.modle.been;

/**
 * Reply of water/finish_money.
 */
public class DrinkCompleteCoinBeen {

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
         * Both values are Strings; tu_money needs parsing for any numeric use, and either may be
         * null when unfilled.
         */
        private String tu_money;
        private String remark;

        public String getTu_money() {
            return tu_money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
