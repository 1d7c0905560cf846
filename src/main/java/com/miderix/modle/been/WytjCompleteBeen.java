/*
 * Holds the reply for finishing one of the step games, with the coins won and a remark.
 */
package com.miderix.modle.been;

/**
 * Reply of finish_money of money_feed_tuujii, money_apple and money_farm.
 */
public class WytjCompleteBeen {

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
         * An int here, unlike the string tu_money of most other reward replies, so it needs no
         * parsing.
         */
        private int tu_money;
        private String remark;

        public int getTu_money() {
            return tu_money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
