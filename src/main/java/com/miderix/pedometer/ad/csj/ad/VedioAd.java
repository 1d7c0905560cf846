/*
 * Plays one rewarded video ad per call, from either the com.bytedance openadsdk (CSJ) or the
 * com.qq.e SDK (GDT), and reports what happened through PlayCallBack. Each play method first
 * resets isClick and stores the callback, coin amount and context in fields, then starts an
 * asynchronous load. The ad is shown as soon as its video is cached. A click sets isClick, and
 * closing the ad reports isClick with the coin amount. A GDT load error falls back to loading a
 * CSJ ad, using the coin amount and context saved by the play method.
 */
package com.miderix.pedometer.ad.csj.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;
import com.miderix.pedometer.constants.AdConstance;

/**
 * 视频广告
 */
public class VedioAd {
    // 视屏广告
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from onRewardVideoAdLoad until onRewardVideoCached shows it, then is set back
     * to null so a later cache callback cannot show the same ad twice.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * No shown code changes this from true, so loadCSJVedio builds the express slot with an
     * accepted view size.
     */
    private boolean mIsExpress = true;
    /**
     * Cleared when a new ad object arrives and set again once its video is cached.
     */
    private boolean mIsLoaded = false;//视频是否加载完成
    /**
     * Reward amount from the latest play call; the GDT error fallback reads it to pass the same
     * amount to the CSJ load.
     */
    int coinNum = 0;

    private String mVerticalCodeId;
    /**
     * Set on the first onDownloadActive and cleared again by onIdle.
     */
    private boolean mHasShowDownloadActive = false;//是否已经显示下载按钮
    Activity activity;
    PlayCallBack playCallBack;
    /**
     * Reset to false by every play method, so it only reflects clicks on the current ad; either
     * SDK's click callback sets it, and close reports it.
     */
    boolean isClick = false;//是否点击了广告


    /**
     * 广告播放回调
     */
    public interface PlayCallBack {

        /**
         * Called when the ad is closed, with whether any click happened and the coin amount that
         * was passed to the play call.
         */
        void playState(boolean isClick, int coinNum);

        /**
         * Both SDK paths only ever pass true, on ad exposure.
         */
        void showState(boolean isShow);

        /**
         * Only called when mustClick is false; with mustClick a click shows a toast instead.
         */
        void clickVedio();

        /**
         * CSJ load errors and a cached video with no ad object pass an empty message; a CSJ video
         * playback error passes a text.
         */
        void erro(String message);

    }

    /**
     * Creates the CSJ loader that loadCSJVedio uses, bound to the application context rather than
     * the activity. The activity is kept for permission requests, showing ads and toasts.
     */
    public VedioAd(Activity activity, String codeId) {
        this.mVerticalCodeId = codeId;
        this.activity = activity;
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        mTTAdNative = mTTAdManager.createAdNative(activity.getApplicationContext());
    }

    /**
     * Returns a new instance on every call; nothing is shared between instances.
     */
    public static VedioAd getInstance(Activity activity, String codeId) {
        return new VedioAd(activity, codeId);
    }


    /**
     * Saved by each play method so the GDT error fallback can pass it on to loadCSJVedio.
     */
    Context context;


    /**
     * 播放激励视频广告：按配置选择广点通或穿山甲
     *
     * @param adCoin       广告金币
     * @param userId       用户id
     * @param ads          广告位
     * @param playCallBack 回调
     * @param mustClick    是否必须点击广告
     */
    public void playAd(int adCoin, String userId, String ads, Context context, PlayCallBack playCallBack, boolean mustClick) {
        this.playCallBack = playCallBack;
        isClick = false;
        coinNum = adCoin;
        this.context = context;
        // Only a config value equal to AdConstance.GDT selects GDT; every other value loads CSJ.
        if (AdConstance.showVedioAd(context, "ad_vedio_show").equals(AdConstance.GDT)) {
            initGdtVedio(adCoin, "YOUR_GDT_APP_ID", userId, ads, playCallBack, mustClick);
        } else {
            loadCSJVedio(adCoin, userId, ads, context, playCallBack, mustClick);
        }
    }

    /**
     * 播放激励视频广告：穿山甲
     *
     * @param adCoin       广告金币
     * @param userId       用户id
     * @param ads          广告位
     * @param playCallBack 回调
     * @param mustClick    是否必须点击广告
     */
    public void playCsjAd(int adCoin, String userId, String ads, Context context, PlayCallBack playCallBack, boolean mustClick) {
        // Does the same field setup as playAd but skips the config lookup and always loads CSJ.
        this.playCallBack = playCallBack;
        isClick = false;
        coinNum = adCoin;
        this.context = context;
        loadCSJVedio(adCoin, userId, ads, context, playCallBack, mustClick);
    }

    /**
     * 播放激励视频广告：广点通
     *
     * @param adCoin       广告金币
     * @param userId       用户id
     * @param ads          广告位
     * @param playCallBack 回调
     * @param mustClick    是否必须点击广告
     */
    public void playGdtAd(int adCoin, String userId, String ads, Context context, PlayCallBack playCallBack, boolean mustClick) {
        // Does the same field setup as playAd but always starts with GDT; a GDT error still falls
        // back to CSJ.
        this.playCallBack = playCallBack;
        isClick = false;
        coinNum = adCoin;
        this.context = context;
        initGdtVedio(adCoin, "YOUR_GDT_APP_ID", userId, ads, playCallBack, mustClick);
    }

    /**
     * 加载穿山甲激励视频广告
     */
    private void loadCSJVedio(int adCoin, String userId, String ads, Context context, PlayCallBack playCallBack, boolean mustClick) {
        AdSlot adSlot;
        // The two slots differ only in setExpressViewAcceptedSize(500, 500), which is added for
        // express ads.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mVerticalCodeId)
                    .setSupportDeepLink(true)
                    //设置激励广告名称
                    .setRewardName("金币")
                    //--------设置激励广告数量
                    .setRewardAmount(adCoin)
                    //设置广告位的建议宽高，单位dp, 其中width为0或小于0即不生效，表示广告的宽度是由广告视图填充父元素宽度的模式决定。
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)
                    //设置媒体额外的透传信息
                    .setMediaExtra("media_extra")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mVerticalCodeId)
                    .setSupportDeepLink(true)
                    //设置激励广告名称
                    .setRewardName("金币")
                    //--------设置激励广告数量
                    .setRewardAmount(adCoin)
                    .setUserID(userId)
                    //设置媒体额外的透传信息
                    .setMediaExtra("media_extra")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        // The load is asynchronous. The listener first receives the ad object in
        // onRewardVideoAdLoad and then onRewardVideoCached, which shows it.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("xpp", "Callback --> " + "onError: " + code + ", " + message);
                playCallBack.erro("");
            }

            @Override
            public void onRewardVideoCached() {
                // mIsLoaded has just been set, so whether the ad is shown depends only on
                // mttRewardVideoAd being non-null.
                mIsLoaded = true;
                if (mttRewardVideoAd != null && mIsLoaded) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Dropping the reference means a repeated cache callback goes to the error
                    // branch instead of showing the ad again.
                    mttRewardVideoAd = null;
                } else {
                    playCallBack.erro("");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Resets the flag for the new ad until its video is cached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // The interaction listener is attached before the ad can be shown, so show, click
                // and close events reach playCallBack.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (playCallBack != null) {
                            playCallBack.showState(true);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Recorded whether or not mustClick is set, so playState still sees the
                        // click.
                        isClick = true;
                        if (mustClick) {
                            Toast.makeText(activity, "视频内按钮点击并下载任务完成", Toast.LENGTH_SHORT).show();
                        } else {
                            if (playCallBack != null) {
                                playCallBack.clickVedio();
                            }
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Reports adCoin captured from this load call, not the coinNum field;
                        // isClick is read from the field when the ad closes.
                        playCallBack.playState(isClick, adCoin);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        playCallBack.erro("视频加载失败");
                    }

                    // The reward verification result is not forwarded; playCallBack only learns
                    // about clicks and the coin amount on close.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Cleared so the next active download event sets the flag again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("xpp", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!mHasShowDownloadActive) {
                            // Set only once per active download run.
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }


    /**
     * Kept as a field so the anonymous listener's onVideoCached can call showAD on the same
     * object; it is assigned before loadAD runs.
     */
    RewardVideoAD rewardVideoAD;

    private void initGdtVedio(int adCoin, String gdtId, String userId, String ads, PlayCallBack playCallBack, boolean mustClick) {
        // gdtId and ads go in as the app id and placement arguments. On error this path falls back
        // to CSJ with coinNum and the context field, so a play method must have set both first;
        // all three play methods do.
        rewardVideoAD = new RewardVideoAD(activity, gdtId, ads, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            /**
             * 视频素材加载完成，可以播放了
             */
            @Override
            public void onVideoCached() {
                // There is no separate show step; the ad plays as soon as its video is cached.
                rewardVideoAD.showAD();
            }

            /**
             * 广告页面展示。
             * 广告展示时（曝光时）回调
             */
            @Override
            public void onADShow() {
                if (playCallBack != null) {
                    playCallBack.showState(true);
                }
            }

            @Override
            public void onADExpose() {

            }

            /**
             * 广告被点击时回调。
             */
            @Override
            public void onADClick() {
                // Same rule as CSJ: with mustClick set, a click only shows a toast.
                isClick = true;
                // Same rule as the CSJ click handler: with mustClick set, only a toast is shown
                // and clickVedio is not called.
                if (mustClick) {
                    Toast.makeText(activity, "视频内按钮点击并下载任务完成", Toast.LENGTH_SHORT).show();
                } else {
                    if (playCallBack != null) {
                        playCallBack.clickVedio();
                    }
                }
            }

            /**
             * 激励视频播放页面关闭时回调。
             */
            @Override
            public void onADClose() {
                // isClick stays true once any click happened during this ad.
                playCallBack.playState(isClick, adCoin);
            }

            @Override
            public void onReward() {
            }


            @Override
            public void onVideoComplete() {
            }

            /**
             * 广告错误回调方法
             *
             * @param error 错误信息
             */
            @Override
            public void onError(AdError error) {
                //如果广点通出错，那么这边立即换成穿山甲广告
                loadCSJVedio(coinNum, userId, ads, context, playCallBack, mustClick);
            }
        });
        // Starts the asynchronous load; the listener above then drives showing, clicks, close and
        // the CSJ fallback.
        rewardVideoAD.loadAD();
    }


}
