/*
 * Holds the message-code reply. Its result is a plain Object with no structure, so using it needs
 * a cast.
 */
package com.miderix.modle.been;

/**
 * Reply of send_msg_code.
 */
public class SendMsgBeen {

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
