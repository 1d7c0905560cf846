/*
 * Holds the like-toggle reply: the resulting like count plus which action was taken.
 */
package com.miderix.modle.been;

/**
 * Reply of step_zan; method is "add" when the like was added.
 */
public class StepZanBeen {

    private int code;
    private String message;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int zan_num;
        /**
         * Test it as "add".equals(method), which also copes with a null method without throwing.
         */
        private String method;

        public int getZan_num() {
            return zan_num;
        }

        public String getMethod() {
            return method;
        }
    }
}
