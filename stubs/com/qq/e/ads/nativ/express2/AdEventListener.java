/*
 * Stand-in for the GDT (Tencent) ad SDK: events of a native template ad (second version).
 */
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
