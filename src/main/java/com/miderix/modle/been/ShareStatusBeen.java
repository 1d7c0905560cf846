/*
 * Holds the share reward reply, whose result carries only the coins earned.
 */
package com.miderix.modle.been;

/**
 * Reply of money/share: the share reward.
 */
public class ShareStatusBeen {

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
         * An int here, unlike the string tu_money of the sign-in, video and step replies, so it
         * needs no parsing.
         */
        private int tu_money;

        public int getTu_money() {
            return tu_money;
        }
    }
}
