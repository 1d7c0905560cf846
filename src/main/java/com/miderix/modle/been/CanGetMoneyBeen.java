package com.miderix.modle.been;

/**
 * Reply of update_step; can_get_money is the number of coins that can be claimed now.
 */
public class CanGetMoneyBeen {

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

        private int can_get_money;

        public int getCan_get_money() {
            return can_get_money;
        }
    }
}
