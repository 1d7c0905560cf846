/*
 * Holds a reply whose result is a list of Result options, each a money text and an is_used int.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of cash_out_check_new: the two new-user cash-out options.
 */
public class CashOutCheckNewBeen {

    private int code;
    private String message;
    /**
     * A list, not a single object; it is null when unfilled, and its order is whatever the reply
     * gives, so reads by index depend on that order.
     */
    private List<Result> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String money;
        /**
         * An int flag that defaults to 0 when unfilled.
         */
        private int is_used;

        public String getMoney() {
            return money;
        }

        public int getIs_used() {
            return is_used;
        }
    }
}
