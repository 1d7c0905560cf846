package com.miderix.modle.been;

/**
 * Reply of upload_image: the public URL of the stored file.
 */
public class UploadImgBeen {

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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
