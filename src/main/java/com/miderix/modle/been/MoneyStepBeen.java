/*
 * Holds the step-coin reward reply as a code and message envelope plus a result. The result
 * carries two amounts, both kept as strings.
 */
package com.miderix.modle.been;

/**
 * Reply of money/step; video_add_moeny (sic) is sent back to money/step_video_multiple.
 */
public class MoneyStepBeen {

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
         * Strings here, so any sum or comparison needs parsing first.
         */
        private String tu_money;
        private String video_add_moeny;

        public String getTu_money() {
            return tu_money;
        }

        public String getVideo_add_moeny() {
            return video_add_moeny;
        }
    }
}
