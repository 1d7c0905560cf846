/*
 * Holds the reply about who invited the current user: a has-inviter flag, the inviter's name and
 * avatar, the invitation code and a creation time.
 */
package com.miderix.modle.been;

import java.io.Serializable;

/**
 * Reply of invitation/who_invitation_me; has_invitated (sic) 0 means no inviter yet. It is
 * passed in an Intent, so it is Serializable.
 */
public class WhoInvitationMeBeen implements Serializable {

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

    /**
     * The nested Result and UserInfo must also be Serializable. Otherwise writing this object into
     * an Intent throws NotSerializableException whenever they are non-null.
     */
    public static class Result implements Serializable {

        /**
         * An int flag; check it before reading user_info, since with 0 there is no inviter to
         * show.
         */
        private int has_invitated;
        private UserInfo user_info;
        private String invitation_code;
        private String created_at;

        public int getHas_invitated() {
            return has_invitated;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public UserInfo getUser_info() {
            return user_info;
        }
    }

    /**
     * Serializable for the same reason as Result, since it is reached through the top-level
     * object.
     */
    public static class UserInfo implements Serializable {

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
