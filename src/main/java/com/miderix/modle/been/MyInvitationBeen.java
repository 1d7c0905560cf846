/*
 * Models the list of users the current user has invited. Each entry pairs the invitee's name and
 * avatar URL with a creation time and an activation status. Every class exposes getters only.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of invitation/my_invitation; status 1 means activated.
 */
public class MyInvitationBeen {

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

        private UserInfo user_info;
        private String created_at;
        /**
         * Kept as an int and compared by value; 1 is the only value the class comment gives a
         * meaning to.
         */
        private int status;

        public UserInfo getUser_info() {
            return user_info;
        }

        /**
         * The creation time is a raw string, so any date formatting happens in the caller.
         */
        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class UserInfo {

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
