/*
 * Loads one banner into a caller's FrameLayout, either from the CSJ express SDK through loadCsjAd
 * or from a GDT UnifiedBannerView through loadGdtBanner, which falls back to loadCsjAd on this
 * same instance when GDT reports no ad. The CSJ path requests one ad, destroys the ad it held
 * before, binds interaction, dislike and (for download-type ads) download listeners, then renders;
 * the view enters the container only on render success. Results reach the one AdloadCallBack set
 * with setAdListener, read when each event fires, and destory releases whichever ads were created.
 */
package com.miderix.pedometer.ad.csj.ad;

import android.app.Activity;
import android.graphics.Point;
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;
import com.miderix.pedometer.ad.csj.adconfig.DislikeDialog;
import com.miderix.pedometer.ad.csj.adconfig.ShowSeqUtils;
import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;

import java.util.List;

public class BannerAd {
    private TTAdNative mTTAdNative;
    private Activity activity;
    private TTNativeExpressAd mTTAd;
    private ShowSeqUtils ssu = new ShowSeqUtils();

    private long startTime = 0;

    private boolean mHasShowDownloadActive = false;

    private TTAdDislike mTTAdDislike;

    private int adload_seq;
    AdloadCallBack adloadCallBack;
    /**
     * Only the custom dislike branch sets this, and the next onAdClicked then clears it instead of
     * reporting a click; with the default style bound here it stays false.
     */
    boolean isClickDisLike = false;

    /**
     * Overwritten on every getInstance call, so it refers to the most recently built banner and
     * its Activity.
     */
    private static BannerAd bannerAd;

    /**
     * Always builds a new instance and stores it in the static field.
     */
    public static BannerAd getInstance(Activity activity) {
        bannerAd = new BannerAd(activity);
        return bannerAd;
    }

    public BannerAd(Activity activity) {
        this.activity = activity;
        if (mTTAdNative == null) {
            // The loader is built from the Activity, and every CSJ request of this instance goes
            // through it.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        }
    }

    public void setAdListener(AdloadCallBack adloadCallBack) {
        this.adloadCallBack = adloadCallBack;
    }

    public void loadCsjAd(FrameLayout container, String codeId, int screenWidthPx, int mExpressViewHeight) {
        // Emptied before the request, so an old banner, or a GDT view on the fallback path, is
        // gone even if the CSJ load then fails.
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidthPx, mExpressViewHeight)
                .build();
        // Asynchronous; the outcome arrives only through the listener below.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
                // On failure the container stays empty and result(false) is reported.
                if (adloadCallBack != null) adloadCallBack.result(false);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty list returns without calling the callback, so the caller hears neither
                // success nor failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before being replaced, so at most one CSJ ad is
                // held.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms between carousel slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so that the render callbacks are caught.
                bindAdListener2(mTTAd, container);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });

    }

    /**
     * Wires the loaded ad's events to the callback: clicks to clickAd, render failure to
     * result(false), render success to placing the view and result(true).
     */
    private void bindAdListener2(TTNativeExpressAd ad, FrameLayout container) {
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

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Nothing is added, so the container stays as loadCsjAd left it, empty.
                if (adloadCallBack != null) adloadCallBack.result(false);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps exactly one ad view in the container.
                container.removeAllViews();
                container.addView(view);
                if (adloadCallBack != null) adloadCallBack.result(true);
            }
        });
        // false picks the SDK's default dislike dialog, which empties the container without
        // calling removeAd.
        bindDislike2(ad, false, container);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first download-progress event flips this flag; later ones do nothing.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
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
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog built from the ad's filter words is attached, or
     * nothing at all when there are none; otherwise the SDK dialog is used and choosing a reason
     * only empties the container.
     */
    private void bindDislike2(TTNativeExpressAd ad, boolean customStyle, FrameLayout container) {
        if (customStyle) {
            //使用自定义样式
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    container.removeAllViews();
                    if (adloadCallBack != null) adloadCallBack.removeAd();
                }

                @Override
                public void show() {
                    isClickDisLike = true;
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Releases the CSJ ad and the GDT view if either exists; the references are kept.
     */
    public void destory() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (bv != null) {
            bv.destroy();
        }
    }

    public interface AdloadCallBack {
        void result(boolean result);

        void removeAd();

        void clickAd();
    }

    /**
     * Once created, loadGdtBanner hands this view back instead of creating another.
     */
    UnifiedBannerView bv;

    public UnifiedBannerView loadGdtBanner(FrameLayout flContainer, String gdt_ad, String csjAd, int expressViewWidth) {
        // A repeated call returns the existing view without a new view, listener or layout.
        if (bv != null) {
            return bv;
        }
        if (this.bv != null) {
            flContainer.removeView(this.bv);
            this.bv.destroy();
        }
        // 新建广告View并指定参数
        this.bv = new UnifiedBannerView(this.activity, gdt_ad, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e("xpp", "onNoAD:" + adError.getErrorMsg());
                // Falls back to CSJ in the same container with a height of 0, on this instance,
                // so its results go to this callback.
                loadCsjAd(flContainer, csjAd, expressViewWidth, 0);
            }

            @Override
            public void onADReceive() {
                // Success is reported on receipt of a GDT ad, not on its exposure.
                if (adloadCallBack != null) adloadCallBack.result(true);
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }

            @Override
            public void onADClicked() {
                if (adloadCallBack != null) adloadCallBack.clickAd();
            }
        });
        // Downloads start without a second confirmation to install.
        this.bv.setDownConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // Added right away, before any ad arrives, with the size computed below.
        flContainer.addView(this.bv, this.getUnifiedBannerLayoutParams());
        return this.bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, height width / 6.4 rounded; for a 1080 px wide screen: 1080 / 6.4 =
        // 168.75, so 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(((float) screenSize.x) / 6.4F));
    }
}
