/*
 * Loads one native express ad into a container, picking GDT or CSJ by the string
 * AdConstance.showNativeAd returns for "ad_native_show"; the GDT path falls back to CSJ when it
 * gets no ad or its render fails. Each loadAd reads a sequence number from ShowSeqUtils, passes it
 * to the CSJ slot and writes the next value back once a CSJ request returns ads or runs out of
 * code ids. CSJ ads get interaction, custom dislike and download listeners before rendering, and a
 * successful render replaces the container's content. Events go to AdloadCallBack; destoryAd
 * releases the CSJ ad and cancleADView the GDT view.
 */
package com.miderix.pedometer.ad.csj.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.ad.csj.adconfig.DislikeDialog;
import com.miderix.pedometer.ad.csj.adconfig.ShowSeqUtils;
import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;
import com.miderix.pedometer.constants.AdConstance;

import java.util.List;

public class InformationAd {
    private ShowSeqUtils ssu = new ShowSeqUtils();
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    /**
     * Set by the first download-progress event and never reset, so that log line is written once
     * per instance.
     */
    private boolean mHasShowDownloadActive_top1 = false;
    NativeExpressAD nativeExpressAD;
    NativeExpressADView nativeExpressADView;
    /**
     * Holds the container of the latest loadAd; the custom dislike handler empties this field, not
     * the container passed to bindAdListener.
     */
    private FrameLayout mContainer;
    private TTNativeExpressAd mTTAd;
    private int adload_seq;
    private AdloadCallBack adloadCallBack;
    /**
     * Set when the custom dislike dialog shows; the next onAdClicked clears it instead of
     * reporting a click, and each bindAdListener resets it.
     */
    boolean isClickDisLike = false;
    /**
     * Set by getInstance, returned by loadAd and cleared by destoryAd.
     */
    private static InformationAd informationAd;

    public static InformationAd getInstance(Activity activity) {
        informationAd = new InformationAd(activity);
        return informationAd;
    }

    private Activity activity;
    private TTAdNative mTTAdNative;

    public InformationAd(Activity activity) {
        this.activity = activity;
        mHasShowDownloadActive = false;
        mHasShowDownloadActive_top1 = false;
        // The loader uses the application context, while the DislikeDialog and GDT ad are given
        // the Activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
    }

    public InformationAd loadAd(FrameLayout mContainer, float mExpressViewWidth, float mExpressViewHeight, String prime_rit, String gdt_ad, int count) {
        this.mContainer = mContainer;
        //每次加载广告获取Ad_loadseq
        adload_seq = ssu.loadShowSeq();
        // count indexes this one-element array, so only count 0 selects a code id, and the first
        // retry check fails for it.
        String[] csjAd = {prime_rit};
        String adNative = AdConstance.showNativeAd(activity.getApplicationContext(), "ad_native_show");
        Log.e("xpp", "adNative:" + adNative);
        // Any other value, unknown ones included, takes the CSJ path.
        if (adNative.equals(AdConstance.GDT)) {
            // The GDT path keeps adload_seq in the field, so a fallback to CSJ reuses this same
            // sequence number.
            loadGdtAd(gdt_ad, mContainer, (int) mExpressViewWidth, (int) mExpressViewHeight, csjAd, prime_rit, count);
        } else {
            loadExpressAd(mContainer, csjAd, mExpressViewWidth, mExpressViewHeight, adload_seq, prime_rit, count);
        }
        // Returns the instance held by the static field, which getInstance sets, rather than this.
        return informationAd;
    }

    public void setAdListener(AdloadCallBack adloadCallBack) {
        this.adloadCallBack = adloadCallBack;
    }

    /**
     * Releases only the CSJ ad. The GDT view is released through cancleADView. The static field
     * lets go of this instance, and with it of its Activity.
     */
    public void destoryAd() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (informationAd == this) informationAd = null;
    }

    public boolean isShowAd() {
        // Reads the stored boolean "is_show_ad" using the Activity as context.
        return PreferenceUtil.getPrefrenceBool("is_show_ad", activity);
    }

    /**
     * Requests one CSJ express ad for csjAd[count] carrying the sequence number and prime_rit,
     * then binds listeners and renders it; an empty answer moves on to the next code id.
     */
    private void loadExpressAd(FrameLayout mContainer, String[] csjAd, float mExpressViewWidth, float mExpressViewHeight, int adload_seq, String prime_rit, int count) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjAd[count])
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight)//期望模板广告view的size
                .setAdloadSeq(adload_seq)
                .setPrimeRit(prime_rit)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("xpp", "load error : " + code + ", " + message);
                // On error the sequence number is not advanced and the container is untouched.
                if (adloadCallBack != null) adloadCallBack.result(false);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // For csjAd of length 1 and count 0: 0 < 0 is false, so the sequence is written as
                // adload_seq + 1 and no callback is made.
                if (ads == null || ads.size() == 0) {
                    // retry with the next code id while the array has one
                    if (count < csjAd.length - 1) {
                        loadExpressAd(mContainer, csjAd, mExpressViewWidth, mExpressViewHeight, adload_seq, prime_rit, count + 1);
                    } else {
                        ssu.writeToFile(adload_seq + 1);
                    }
                    return;
                }
                // The earlier mTTAd is replaced without being destroyed here.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd, mContainer);
                startTime = System.currentTimeMillis();
                // The sequence advances once the ad arrives, whether or not its render later
                // succeeds.
                ssu.writeToFile(adload_seq + 1);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad, FrameLayout mContainer) {
        isClickDisLike = false;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (isClickDisLike) {
                    isClickDisLike = false;
                    return;
                }
                if (adloadCallBack != null) adloadCallBack.clickAd();
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            // No callback on render failure, so the caller hears no result for this ad.
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first leaves the new ad as the only child.
                mContainer.removeAllViews();
                mContainer.addView(view);
                if (adloadCallBack != null) adloadCallBack.result(true);
            }
        });
        // true selects the custom DislikeDialog; an ad without filter words gets no dislike
        // handling at all.
        bindDislike(ad, true);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return;
        // Only logs; no download event reaches the callback.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e("xpp", "onIdle:");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive_top1) {
                    mHasShowDownloadActive_top1 = true;
                    Log.e("xpp", "onDownloadActive:");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e("xpp", "onDownloadFinished:");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ttFeedAd, boolean customStyle) {
        if (customStyle) {
            final List<FilterWord> words = ttFeedAd.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    mContainer.removeAllViews();
                    // The view goes first, then removeAd tells the caller.
                    if (adloadCallBack != null) adloadCallBack.removeAd();
                }

                @Override
                public void show() {
                    isClickDisLike = true;
                }
            });
            ttFeedAd.setDislikeDialog(dislikeDialog);
            return;
        }
        ttFeedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.e("xpp", "onCancel:");
            }

            @Override
            public void onRefuse() {
                Log.e("xpp", "onRefuse:");
            }
        });
    }

    /**
     * Requests one GDT native express ad of the given int size; no ad or a failed render falls
     * back to loadExpressAd with the same code ids, count and stored sequence number.
     */
    private void loadGdtAd(final String gdt_ad, final FrameLayout mContainer, int mExpressViewWidth, int mExpressViewHeight, String[] csjAd, String prime_rit, int count) {
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(mExpressViewWidth, mExpressViewHeight), "GDT_APP_ID", gdt_ad, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // The previous view is destroyed before the list is checked, so even an empty
                // answer releases it.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                if (list == null) {
                    return;
                }
                if (list.size() == 0) {
                    return;
                }
                nativeExpressADView = list.get(0);
                // Render is started, then the view is added; success is reported later, on
                // exposure.
                nativeExpressADView.render();
                if (mContainer.getChildCount() > 0) {
                    mContainer.removeAllViews();
                }
                mContainer.addView(nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Falls back to CSJ, widening the int size back to float.
                loadExpressAd(mContainer, csjAd, mExpressViewWidth, mExpressViewHeight, adload_seq, prime_rit, count);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // Success is counted when the GDT ad is exposed, not when it loads.
                if (adloadCallBack != null) adloadCallBack.result(true);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e("xpp", "onADClicked");
                if (adloadCallBack != null) adloadCallBack.clickAd();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e("xpp", "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e("xpp", "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e("xpp", "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                // No GDT fill sends the same request to CSJ.
                loadExpressAd(mContainer, csjAd, mExpressViewWidth, mExpressViewHeight, adload_seq, prime_rit, count);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                //广告关闭后的回调
            }
        });
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);//使用该方法，将去掉安装应用的二次确认
        // Asks for one ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
    }

    public void cancleADView() {
        // Destroys the current GDT view but keeps the reference, and leaves the container as it
        // is.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    public interface AdloadCallBack {
        void result(boolean result);

        void removeAd();

        void clickAd();
    }
}
