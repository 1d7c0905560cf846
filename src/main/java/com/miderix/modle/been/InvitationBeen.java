/*
 * Wraps a code, message and a Result of three ints: user_count, total_money and today_total_money.
 */
package com.miderix.modle.been;

/**
 * Reply of invitation/invitation_data.
 */
public class InvitationBeen {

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

        private int user_count;
        /**
         * Money totals are ints here, unlike the String sum_money in ContributeListBeen, so no
         * parsing is needed; each reads 0 when unfilled.
         */
        private int total_money;
        private int today_total_money;

        public int getUser_count() {
            return user_count;
        }

        public int getTotal_money() {
            return total_money;
        }

        public int getToday_total_money() {
            return today_total_money;
        }
    }
}
