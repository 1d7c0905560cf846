/*
 * Stand-in for the Pangle (CSJ) ad SDK: the entry point that makes ad loaders. Needs no set-up;
 * create one with new TTAdManager().
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The stand-in needs no permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
