/*
 * Models the logged-in user reply: the envelope plus UserData with the token, identity, invitation
 * code, wallet figures, step target, notification switches and payout account. Every field is
 * read-only except the step target and both notification switches. Those three have setters, so a
 * held copy can be changed in place.
 */
package com.miderix.modle.been;

/**
 * Reply of user_info, phone_login and wechat_login. The whole object is stored as JSON in the
 * "user" preference and result.token in "token".
 */
public class User {

    private int code;
    private String message;
    private UserData result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserData getResult() {
        return result;
    }

    public static class UserData {

        /**
         * A session token kept in the same object as the profile fields.
         */
        private String token;
        private String id;
        private String name;
        private String imgurl;
        private String phone;
        private String openid;
        private String my_invitation_code;
        /**
         * Both wallet figures are strings, so arithmetic on them needs parsing first.
         */
        private String wallet_balance_fee;
        private String wallet_income;
        /**
         * The step target is a string, so comparing it with a step count needs parsing first, e.g.
         * "8000" to 8000.
         */
        private String taget_step;
        /**
         * Both notification switches are strings rather than booleans, so their values are
         * compared as text.
         */
        private String sign_notifications;
        private String push_notifications;
        private String alipay_account;
        private String alipay_name;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPhone() {
            return phone;
        }

        public String getOpenid() {
            return openid;
        }

        public String getMy_invitation_code() {
            return my_invitation_code;
        }

        public String getWallet_balance_fee() {
            return wallet_balance_fee;
        }

        public String getWallet_income() {
            return wallet_income;
        }

        public String getTaget_step() {
            return taget_step;
        }

        /**
         * Changes only this object; copies stored elsewhere keep the old target until written
         * again.
         */
        public void setTaget_step(String taget_step) {
            this.taget_step = taget_step;
        }

        public String getSign_notifications() {
            return sign_notifications;
        }

        public void setSign_notifications(String sign_notifications) {
            this.sign_notifications = sign_notifications;
        }

        public String getPush_notifications() {
            return push_notifications;
        }

        public void setPush_notifications(String push_notifications) {
            this.push_notifications = push_notifications;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getAlipay_name() {
            return alipay_name;
        }
    }
}
