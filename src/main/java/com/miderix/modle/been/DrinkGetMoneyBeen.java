package com.miderix.modle.been;

/**
 * Reply of water/sign_video_multiple (only code and message are read).
 */
public class DrinkGetMoneyBeen {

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
