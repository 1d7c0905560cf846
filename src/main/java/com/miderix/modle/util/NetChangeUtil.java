package com.miderix.modle.util;

/**
 * The last network state seen: "" before the first one, then "0" (mobile), "1" (wifi) or "-1"
 * (offline).
 */
public class NetChangeUtil {

    private static final NetChangeUtil instance = new NetChangeUtil();
    private String lastNetState = "";

    public static NetChangeUtil getInstance() {
        return instance;
    }

    public String getLastNetState() {
        return lastNetState;
    }

    public void setLastNetState(String lastNetState) {
        this.lastNetState = lastNetState;
    }
}
