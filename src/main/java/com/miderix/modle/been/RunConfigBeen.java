/*
 * Holds the step-reward tier table as a list of entries, each a step range with the coins for it.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of config/run_config: step tiers [min, max) and the coins of each tier.
 */
public class RunConfigBeen {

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

        private int min;
        /**
         * Exclusive bound: a tier with min 0 and max 5000 covers 0 to 4999 steps, so 5000 falls
         * into the next tier.
         */
        private int max;
        private int money;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public int getMoney() {
            return money;
        }
    }
}
