/*
 * Immutable event carrying an authorization code string fixed at construction.
 */
package com.miderix.pedometer.been;

/**
 * 微信授权登录返回的 code
 */
public class WxCodeBeen {

    private String code;

    public WxCodeBeen(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
