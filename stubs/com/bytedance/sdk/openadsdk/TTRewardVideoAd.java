/*
 * Stand-in for the Pangle (CSJ) ad SDK: a rewarded video with no video. Showing it reports, on the
 * main thread, shown, (a tap on its bar when the host's viewer taps it,) completed, reward verified
 * (the slot's reward) and closed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never called back: the ad downloads nothing.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** The viewer's part, set by a host: tap the ad's bar during the next video shown. */
    public static boolean viewerTapsBar;

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            if (viewerTapsBar) {
                viewerTapsBar = false;
                listener.onAdVideoBarClick();
            }
            listener.onVideoComplete();
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
