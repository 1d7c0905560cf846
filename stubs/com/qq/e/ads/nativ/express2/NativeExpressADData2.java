/*
 * Stand-in for the GDT (Tencent) ad SDK: one loaded native template ad (second version). The
 * stand-in never makes one (see NativeExpressAD2).
 */
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    String getECPMLevel();

    int getVideoDuration();

    void setAdEventListener(AdEventListener listener);

    void setMediaListener(MediaEventListener listener);

    void render();

    View getAdView();

    void destroy();
}
