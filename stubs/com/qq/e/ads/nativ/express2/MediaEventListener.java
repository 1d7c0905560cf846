/*
 * Stand-in for the GDT (Tencent) ad SDK: video events of a native template ad (second version).
 */
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
