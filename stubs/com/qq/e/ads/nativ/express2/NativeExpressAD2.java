/*
 * Stand-in for the GDT (Tencent) ad SDK: loader of native template ads (second version). No code
 * makes one with a listener, so loading here answers nobody and does nothing.
 */
package com.qq.e.ads.nativ.express2;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {

    public void setAdSize(int width, int height) {
    }

    public void loadAd(int count) {
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError adError);
    }
}
