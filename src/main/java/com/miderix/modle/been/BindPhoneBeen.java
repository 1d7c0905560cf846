/*
 * Holds the code, message and untyped result of one reply; with no setters, unfilled fields stay 0
 * or null.
 */
package com.miderix.modle.been;

/**
 * Reply of bind_phone.
 */
public class BindPhoneBeen {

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
