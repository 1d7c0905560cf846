package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of sign/get_day: coins per sign-in day and the days signed in this cycle.
 */
public class SignDayBeen {

    private int code;
    private String message;
    private Data result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getResult() {
        return result;
    }

    public static class Data {

        private List<Integer> config;
        private int show_day;

        public List<Integer> getConfig() {
            return config;
        }

        public int getShow_day() {
            return show_day;
        }
    }
}
