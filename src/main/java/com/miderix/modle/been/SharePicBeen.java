/*
 * Holds the share-background reply. Here result is a list of strings rather than a nested object,
 * one image URL per item.
 */
package com.miderix.modle.been;

import java.util.List;

/**
 * Reply of share_picture: the background image URLs.
 */
public class SharePicBeen {

    private int code;
    private String message;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getResult() {
        return result;
    }
}
