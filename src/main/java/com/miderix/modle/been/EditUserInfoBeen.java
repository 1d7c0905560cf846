package com.miderix.modle.been;

/**
 * Reply of edit_userinfo (all eight edit calls).
 */
public class EditUserInfoBeen {

    private int code;
    private String message;
    private Object result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
