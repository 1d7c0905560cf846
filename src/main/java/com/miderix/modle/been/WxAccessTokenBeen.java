package com.miderix.modle.been;

/**
 * WeChat sns/oauth2/access_token reply (code exchanged for a token). It has no code/message/result
 * envelope; errcode and errmsg are set only on failure.
 */
public class WxAccessTokenBeen {

    private String access_token;
    private String openid;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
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
