/*
 * Models an income log: Result holds today_money, total_income and a list of RecorderList rows,
 * each with created_at, remark and tu_money, and for commission rows the source user's id, info
 * and level.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of money/money_log. A row with from_sub_user_id is a commission from a friend.
 */
public class MoneyLogBeen {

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
         * Both totals are Strings, so parse them before comparing or summing.
         */
        private String today_money;
        private String total_income;
        private List<RecorderList> list;

        public String getToday_money() {
            return today_money;
        }

        public String getTotal_income() {
            return total_income;
        }

        public List<RecorderList> getList() {
            return list;
        }
    }

    public static class RecorderList {

        private String created_at;
        private String remark;
        private String tu_money;
        /**
         * A String that is null on rows without a source user; test it before reading
         * sub_user_info or from_sub_level.
         */
        private String from_sub_user_id;
        private SubUserInfo sub_user_info;
        /**
         * An int that reads 0 when unfilled, so on non-commission rows it carries no meaning.
         */
        private int from_sub_level;

        public String getCreated_at() {
            return created_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getTu_money() {
            return tu_money;
        }

        public String getFrom_sub_user_id() {
            return from_sub_user_id;
        }

        public SubUserInfo getSub_user_info() {
            return sub_user_info;
        }

        public int getFrom_sub_level() {
            return from_sub_level;
        }
    }

    /**
     * Smaller than ContributeListBeen.SubUserInfo: only name and imgurl, and either may be null.
     */
    public static class SubUserInfo {

        private String name;
        private String imgurl;

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
