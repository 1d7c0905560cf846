package com.miderix.modle.been;

/**
 * Reply of the money/*_video_multiple double-up calls (only code and message are read).
 */
public class MultipleBeen {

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
