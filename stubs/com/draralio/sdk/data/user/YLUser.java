/*
 * Stand-in for the draralio short-video SDK: the user the video feed is shown for. It only keeps
 * the id of the logged-in user; nothing is sent anywhere.
 */
package com.draralio.sdk.data.user;

public class YLUser {
    private static final YLUser INSTANCE = new YLUser();
    private String userId;

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public void login(String nickName, String avatarUrl, String phone, String userId) {
        this.userId = userId;
    }

    public void logout() {
        userId = null;
    }
}
