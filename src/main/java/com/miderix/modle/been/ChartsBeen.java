/*
 * Models a step ranking reply: Result holds a list of Data rows plus the caller's own MyRunData,
 * and both row types share the nested User for name, province, city and imgurl. Data is the only
 * part with setters, for zan_num and has_zan.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of rank_step. my_run_data is the caller's own rank and is null when there is none.
 */
public class ChartsBeen {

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

        private List<Data> list;
        /**
         * Null-check before reading my_rank or user_info, since calling a getter on the absent
         * object throws.
         */
        private MyRunData my_run_data;

        public List<Data> getList() {
            return list;
        }

        public MyRunData getMy_run_data() {
            return my_run_data;
        }
    }

    public static class Data {

        private String id;
        private User user_info;
        /**
         * Step totals arrive as text, so sorting or comparing them numerically needs parsing
         * first.
         */
        private String sum_step;
        /**
         * An int here but a String in MyRunData, so the two counts can't be assigned to each other
         * without conversion.
         */
        private int zan_num;
        /**
         * An int flag with a setter; it defaults to 0 when unfilled.
         */
        private int has_zan;

        public String getId() {
            return id;
        }

        public User getUser_info() {
            return user_info;
        }

        public String getSum_step() {
            return sum_step;
        }

        public int getZan_num() {
            return zan_num;
        }

        /**
         * These setters let code change zan_num and has_zan in place on a row already in the list,
         * without fetching the list again.
         */
        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public int getHas_zan() {
            return has_zan;
        }

        public void setHas_zan(int has_zan) {
            this.has_zan = has_zan;
        }
    }

    public static class MyRunData {

        /**
         * Reads 0 when unfilled.
         */
        private int my_rank;
        private User user_info;
        private String sum_step;
        /**
         * A String here, unlike the int zan_num of Data.
         */
        private String zan_num;

        public int getMy_rank() {
            return my_rank;
        }

        public User getUser_info() {
            return user_info;
        }

        public String getSum_step() {
            return sum_step;
        }

        public String getZan_num() {
            return zan_num;
        }
    }

    /**
     * Shared by Data and MyRunData; any of its fields may be null when unfilled.
     */
    public static class User {

        private String name;
        private String province;
        private String city;
        private String imgurl;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
