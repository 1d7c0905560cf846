/*
 * Wraps one reward video ad for a fixed position id. loadVedio creates a new ad object with the
 * caller's listener and starts loading it. showVideo shows that ad only if it exists, has not been
 * shown yet and is more than one second from expiry. Once an ad has been shown, it must be loaded
 * again before showVideo can return true.
 */
package com.miderix.pedometer.ad.gtd;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public class RewardVideo {

    private String posId;
    private RewardVideoAD rewardVideoAD;

    public RewardVideo(String posId) {
        this.posId = posId;
    }

    public void loadVedio(Context context, RewardVideoADListener rewardVideoADListener){
        // Each call replaces the previous ad object, so showVideo always acts on the most recent
        // load.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", posId, rewardVideoADListener);
        rewardVideoAD.loadAD();
    }

    /**
     * 展示广告
     * @return true 广告已展示  false 未加载、已展示过或已过期
     */
    public boolean showVideo(){
        if(rewardVideoAD == null){
            return false;
        }

        if (!rewardVideoAD.hasShown()) {
            // Example: if the expire timestamp is 50000 ms, the ad is shown only while
            // elapsedRealtime is below 49000.
            long delta = 1000; //给广告过期时间留出缓冲
            if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                rewardVideoAD.showAD();
                return true;
            } else {
                Log.e("xpp","激励视频广告已过期，请再次请求广告后进行广告展示！");
                return false;
            }
        } else {
            Log.e("xpp","此条广告已经展示过，请再次请求广告后进行广告展示！");
            return false;
        }
    }
}
