package com.miderix.pedometer.ad.csj.adconfig;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one CSJ ad manager of the app. init is called once from the Application; get also
 * works without it.
 */
public class TTAdManagerHolder {

    private static TTAdManager ttAdManager;

    public static void init(Context context) {
        get();
    }

    public static synchronized TTAdManager get() {
        if (ttAdManager == null) {
            ttAdManager = new TTAdManager();
        }
        return ttAdManager;
    }
}
