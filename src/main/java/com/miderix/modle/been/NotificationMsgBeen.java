/*
 * Models the notification list. Each entry has an id, a read flag, a creation time and a nested
 * Data with title and content. Only is_read has a setter, so the read state of an entry already in
 * memory can change without fetching the list again.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of notifications_list.
 */
public class NotificationMsgBeen {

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

        private String id;
        /**
         * An int flag rather than a boolean; compare it against numbers.
         */
        private int is_read;
        private String created_time;
        private Data data;

        public String getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * The only mutator in this file, so read state is the one thing a held entry can change.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getCreated_time() {
            return created_time;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
