/*
 * Holds a Result with a list of HistoryList lines and total_num, the participant count, kept as
 * text.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of zhuanpan/notice_info: recent winner lines and the number of participants.
 */
public class LuckyNoticeBeen {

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
         * Each HistoryList holds only a name string; the list may be null or empty when unfilled.
         */
        private List<HistoryList> history_list;
        /**
         * A String, not an int, so parse it before any numeric use.
         */
        private String total_num;

        public List<HistoryList> getHistory_list() {
            return history_list;
        }

        public String getTotal_num() {
            return total_num;
        }
    }

    public static class HistoryList {

        private String name;

        public String getName() {
            return name;
        }
    }
}
