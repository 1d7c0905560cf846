/*
 * One type serves both contribution lists: Result holds a list of Data rows, each with
 * from_sub_level, a SubUserInfo and a sum_money text.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of invitation/today_contribute_list and invitation/total_contribute_list.
 */
public class ContributeListBeen {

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
         * Null when unfilled and may be empty, so handle both cases before iterating.
         */
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }
    }

    public static class Data {

        /**
         * An int that reads 0 when unfilled.
         */
        private int from_sub_level;
        private SubUserInfo sub_user_info;
        /**
         * Kept as a String, so totals across rows need parsing before adding.
         */
        private String sum_money;

        public int getFrom_sub_level() {
            return from_sub_level;
        }

        public SubUserInfo getSub_user_info() {
            return sub_user_info;
        }

        public String getSum_money() {
            return sum_money;
        }
    }

    /**
     * Separate from MoneyLogBeen.SubUserInfo, which has only name and imgurl; this one adds
     * province and city.
     */
    public static class SubUserInfo {

        private String imgurl;
        private String name;
        private String province;
        private String city;

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
