/*
 * Stand-in for the GDT (Tencent) ad SDK: events of a splash (launch screen) ad.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADDismissed();

    /**
     * No ad could be had (the stand-in always fills, so it never calls this).
     */
    void onNoAD(AdError error);
}
