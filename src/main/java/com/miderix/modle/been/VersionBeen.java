/*
 * Holds the update-check reply, whose result describes a newer version.
 */
package com.miderix.modle.been;

/**
 * Reply of update_log/can_update: the newer version when one exists.
 */
public class VersionBeen {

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

    /**
     * Read version, content and download_url only after checking getResult() is not null.
     */
    public static class Result {

        private String version;
        private String content;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        /**
         * A plain string link for the newer build; nothing here checks its form.
         */
        public String getDownload_url() {
            return download_url;
        }
    }
}
