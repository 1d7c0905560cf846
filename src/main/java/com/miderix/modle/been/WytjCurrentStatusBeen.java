/*
 * Holds the progress of a six-task step game. There is an overall score and status, plus one entry
 * per task with its status, name, score and step count.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of current_status and finish_step of money_feed_tuujii, money_apple and money_farm.
 * detail holds the six tasks in a fixed order.
 */
public class WytjCurrentStatusBeen {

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
         * The overall score is separate from the per-task scores in detail.
         */
        private int score;
        private String status;
        /**
         * Callers can address a task by index because of the fixed order. Check the size first to
         * avoid IndexOutOfBoundsException.
         */
        private List<Detail> detail;

        public int getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }

        public List<Detail> getDetail() {
            return detail;
        }
    }

    public static class Detail {

        /**
         * Status is a string at both levels, so compare it with equals rather than ==.
         */
        private String status;
        private String name;
        private int score;
        private int step;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getStep() {
            return step;
        }
    }
}
