package com.miderix.modle.been;

/**
 * Reply of cash_out_add (only code and message are read).
 */
public class CashOutBeen {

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
