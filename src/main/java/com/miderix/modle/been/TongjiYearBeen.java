package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of tongji_step for type year or total: result is a bare list, one entry per month or year.
 */
public class TongjiYearBeen {

    private int code;
    private String message;
    private List<ListData> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListData> getResult() {
        return result;
    }

    public static class ListData {

        private String total_step;
        private String label;

        public String getTotal_step() {
            return total_step;
        }

        public String getLabel() {
            return label;
        }
    }
}
