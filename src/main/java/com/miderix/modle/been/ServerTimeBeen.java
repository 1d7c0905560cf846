/*
 * Wraps the server-time reply, whose result holds a single time value.
 */
package com.miderix.modle.been;

/**
 * Reply of config/serve_time.
 */
public class ServerTimeBeen {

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

        /**
         * Kept as the sent string, with no format or unit check here; callers parse it themselves.
         */
        private String time;

        public String getTime() {
            return time;
        }
    }
}
