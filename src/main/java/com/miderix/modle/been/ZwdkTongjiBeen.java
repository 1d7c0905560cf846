/*
 * Holds the sleep check-in statistics: a count and a list of users, each reduced to an avatar URL
 * through two nested wrappers.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of sleep/tongji.
 */
public class ZwdkTongjiBeen {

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
         * Sent apart from the list, and nothing here ties it to list.size().
         */
        private int count;
        private List<UserList> list;

        public int getCount() {
            return count;
        }

        public List<UserList> getList() {
            return list;
        }
    }

    /**
     * Each entry wraps only a UserInfo, so reaching an avatar takes getUser_info().getImgurl().
     */
    public static class UserList {

        private UserInfo user_info;

        public UserInfo getUser_info() {
            return user_info;
        }
    }

    public static class UserInfo {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
