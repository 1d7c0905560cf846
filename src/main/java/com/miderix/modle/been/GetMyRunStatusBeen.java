/*
 * Lists step tiers as Result rows, each with a text status, a money text and two ints, min and
 * steps.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of step/get_my_run_status: one entry per step tier. status is "unqualified",
 * "can_get_money", "has_finish" or missed.
 */
public class GetMyRunStatusBeen {

    private int code;
    private String message;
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

        /**
         * A String, so compare it with equals; an unfilled status is null and calling equals on it
         * throws, so put the literal first.
         */
        private String status;
        private String money;
        /**
         * min and steps are ints that read 0 when unfilled.
         */
        private int min;
        private int steps;

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public int getMin() {
            return min;
        }

        public int getSteps() {
            return steps;
        }
    }
}
