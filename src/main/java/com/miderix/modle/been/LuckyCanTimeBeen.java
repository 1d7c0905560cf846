/*
 * Holds a code, message and a Result with three ints: remain_count, used_count and today_max_num.
 */
package com.miderix.modle.been;

/**
 * Reply of zhuanpan/num_info.
 */
public class LuckyCanTimeBeen {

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
         * The three counters come separately from the reply; nothing here checks that used_count
         * plus remain_count equals today_max_num, and each reads 0 when unfilled.
         */
        private int remain_count;
        private int used_count;
        private int today_max_num;

        public int getRemain_count() {
            return remain_count;
        }

        public int getUsed_count() {
            return used_count;
        }

        public int getToday_max_num() {
            return today_max_num;
        }
    }
}
