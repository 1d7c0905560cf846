/*
 * Models the WeChat user-profile reply: openid and unionid, nickname, sex, location, avatar URL
 * and privilege list, plus the error fields.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * WeChat sns/userinfo reply. It has no code/message/result envelope; errcode and errmsg are
 * set only on failure.
 */
public class WxLoginBeen {

    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    /**
     * Null when the reply omits it, so check before iterating.
     */
    private List<String> privilege;
    private String unionid;
    /**
     * Stays 0 when absent, so a nonzero value is the failure test; on success errmsg stays null.
     */
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
