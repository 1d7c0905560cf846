/*
 * Holds the code and message of a reply; result is an untyped Object and stays null unless filled.
 */
package com.miderix.modle.been;

/**
 * Reply of feedback_add.
 */
public class FeedbackBeen {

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
