/*
 * Carries cash-out records as a list of Data rows, each with type, update time, amount, a numeric
 * status and message text.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of cash_out_list; status 0 in progress, 1 paid, 100 failed (see msg).
 */
public class CashOutListBeen {

    private int code;
    private String message;
    private List<Data> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getResult() {
        return result;
    }

    public static class Data {

        private String type;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String updated_at;
        private String money;
        /**
         * Compared against the codes 0, 1 and 100; an absent status reads as 0, which cannot be
         * told apart from in progress.
         */
        private int status;
        /**
         * Reason text that goes with status 100; null when the reply leaves it out.
         */
        private String msg;

        public String getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
