/*
 * Holds a code, message and a Result with two int statuses, one for the phone reward and one for
 * the WeChat reward, read independently.
 */
package com.miderix.modle.been;

/**
 * Reply of money/check_phone_and_wechat_money: whether each binding reward is available.
 */
public class CheckPhoneWechatCoinBeen {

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

        private int phone_status;
        /**
         * Each status defaults to 0 when unfilled, so a missing field reads the same as a sent 0.
         */
        private int wechat_status;

        public int getPhone_status() {
            return phone_status;
        }

        public int getWechat_status() {
            return wechat_status;
        }
    }
}
