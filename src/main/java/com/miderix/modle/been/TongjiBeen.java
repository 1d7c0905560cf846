/*
 * Holds week or month step statistics. The result has an overall total and a list of per-day
 * entries, each a step count with a label.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of tongji_step for type week or month: a total and one entry per day.
 */
public class TongjiBeen {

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
         * The overall total is a string while each day's total_step is an int, so they need
         * different handling.
         */
        private String total;
        private List<ListData> list;

        public String getTotal() {
            return total;
        }

        public List<ListData> getList() {
            return list;
        }
    }

    public static class ListData {

        /**
         * An int here but a string in the year and total variant, so code shared by both must
         * convert one of them.
         */
        private int total_step;
        private String label;

        public int getTotal_step() {
            return total_step;
        }

        public String getLabel() {
            return label;
        }
    }
}
