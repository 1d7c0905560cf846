package com.miderix.modle.been;

/**
 * Reply of money/new_redbag (only code and message are read).
 */
public class NewPersonBeen {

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
