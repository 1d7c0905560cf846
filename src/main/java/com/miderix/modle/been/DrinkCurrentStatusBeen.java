/*
 * Models the cup list as a list of Result rows, each with name, money, a start and end time, a
 * text status and a step number.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of water/current_status: today's cups.
 */
public class DrinkCurrentStatusBeen {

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

        private String name;
        /**
         * An int here, while EatCurrentStatusBeen keeps its money as a String.
         */
        private int money;
        /**
         * Times are raw strings; no parsing or time zone handling is done here.
         */
        private String start_time;
        private String end_time;
        /**
         * Text, not an int as in DrinkCompleteNumBeen, so compare it with equals rather than ==.
         */
        private String status;
        private int step;

        public String getName() {
            return name;
        }

        public int getMoney() {
            return money;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }
    }
}
