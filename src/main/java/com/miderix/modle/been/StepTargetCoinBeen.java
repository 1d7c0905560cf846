/*
 * Holds the reply sent when the step target is reached; its result has only the awarded coins.
 */
package com.miderix.modle.been;

/**
 * Reply of money/step_target.
 */
public class StepTargetCoinBeen {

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
         * A string, as in most coin replies, so parse it before comparing or adding.
         */
        private String tu_money;

        public String getTu_money() {
            return tu_money;
        }
    }
}
