package com.miderix.modle.been;

/**
 * Reply of notifications_read (only code and message are read).
 */
public class NotificationReadBeen {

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
