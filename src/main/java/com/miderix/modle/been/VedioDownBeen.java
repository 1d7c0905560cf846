/*
 * Holds the ad-download counter reply: how many downloads are done today and how many are allowed.
 */
package com.miderix.modle.been;

/**
 * Reply of money/download_finish_num: ad downloads done today and the daily limit.
 */
public class VedioDownBeen {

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
         * Remaining downloads are total_num minus finish_num. With 5 of 5 done, none remain for
         * the day.
         */
        private int finish_num;
        private int total_num;

        public int getFinish_num() {
            return finish_num;
        }

        public int getTotal_num() {
            return total_num;
        }
    }
}
