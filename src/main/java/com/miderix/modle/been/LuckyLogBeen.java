/*
 * Wraps a code, message and a Result that pairs the won Good with a NumInfo of the updated
 * counters.
 */
package com.miderix.modle.been;

/**
 * Reply of zhuanpan/add_log: the prize of one spin and the new counters.
 */
public class LuckyLogBeen {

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
         * Good carries id, name and money, and its id can be compared with a Result id in
         * LuckyConfigBeen; NumInfo uses the same three counters as LuckyCanTimeBeen.
         */
        private Good good;
        private NumInfo num_info;

        public Good getGood() {
            return good;
        }

        public NumInfo getNum_info() {
            return num_info;
        }
    }

    public static class Good {

        private int id;
        private String name;
        /**
         * A String here, null when unfilled.
         */
        private String money;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class NumInfo {

        /**
         * The field order differs from LuckyCanTimeBeen, but the names are the same, so values can
         * be copied across by name.
         */
        private int remain_count;
        private int today_max_num;
        private int used_count;

        public int getRemain_count() {
            return remain_count;
        }

        public int getToday_max_num() {
            return today_max_num;
        }

        public int getUsed_count() {
            return used_count;
        }
    }
}
