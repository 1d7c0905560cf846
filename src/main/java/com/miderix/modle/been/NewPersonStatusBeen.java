/*
 * Carries the new-user red bag status reply, reduced to one flag inside result.
 */
package com.miderix.modle.been;

/**
 * Reply of money/new_redbag_status; can_get_money 0 means no new-user red bag.
 */
public class NewPersonStatusBeen {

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
         * An int, not a boolean, and 0 is also its default when the field is never set.
         */
        private int can_get_money;

        public int getCan_get_money() {
            return can_get_money;
        }
    }
}
