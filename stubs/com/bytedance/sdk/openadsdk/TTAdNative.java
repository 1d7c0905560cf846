/*
 * Stand-in for the Pangle (CSJ) ad SDK: the ad loader. Every load answers on the main thread with
 * one ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = new TTNativeExpressAd(context, adSlot);
        // Always delivers exactly one ad and never calls onError, whatever ad count the slot asked
        // for. The real SDK fetches ads over the network and can fail.
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        handler.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            // Reports the video as cached right after loading, because there is no video to
            // download.
            listener.onRewardVideoCached();
        });
    }

    /**
     * The stand-in always fills at once, so the timeout (ms) never runs out.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        TTSplashAd ad = new TTSplashAd(context);
        handler.post(() -> listener.onSplashAdLoad(ad));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
