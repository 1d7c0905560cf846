/*
 * Holds a list of Result prizes, each an int id and a name.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of zhuanpan/config: the eight prizes of the wheel.
 */
public class LuckyConfigBeen {

    private int code;
    private String message;
    private List<Result> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        /**
         * Can be compared with the id of LuckyLogBeen.Good to find which prize a spin landed on;
         * it reads 0 when unfilled.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
