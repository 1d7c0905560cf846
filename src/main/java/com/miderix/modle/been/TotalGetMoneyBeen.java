/*
 * Holds today's money ranking. The result wraps a list, and each entry pairs a user's avatar,
 * name, province and city with the sum that user got.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of money/today_money_rank.
 */
public class TotalGetMoneyBeen {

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
         * The list sits one level down inside result, so readers go through getResult().getList()
         * and must check result for null first.
         */
        private List<Lists> list;

        public List<Lists> getList() {
            return list;
        }
    }

    public static class Lists {

        private UserInfo user_info;
        /**
         * A string, so ordering or totalling the ranking needs parsing first.
         */
        private String sum_money;

        public UserInfo getUser_info() {
            return user_info;
        }

        public String getSum_money() {
            return sum_money;
        }
    }

    public static class UserInfo {

        private String imgurl;
        private String name;
        /**
         * Province and city are separate strings; a caller joining them must handle either being
         * null.
         */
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
