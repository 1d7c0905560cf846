/*
 * Stand-in for the GDT (Tencent) ad SDK: events of a rewarded video ad.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onADClick();

    void onADClose();

    void onReward();

    void onVideoComplete();

    void onError(AdError error);
}
