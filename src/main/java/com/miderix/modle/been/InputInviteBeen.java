package com.miderix.modle.been;

/**
 * Reply of invitation/input_invitation_code (only code and message are read).
 */
public class InputInviteBeen {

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
