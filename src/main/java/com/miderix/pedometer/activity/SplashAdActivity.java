/*
 * Loads a splash ad from the ad SDK into splash_container as soon as the view is set up. It moves
 * on to MainActivity when the load fails or times out, when the ad is skipped, or when its
 * countdown ends. goToMain is the exit on every path, and its isFinishing check means only the
 * first of these callbacks starts MainActivity.
 */
package com.miderix.pedometer.activity;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 穿山甲开屏广告，广告结束、跳过、失败或超时后进入主界面
 */
public class SplashAdActivity extends BaseDataActivity {

    /**
     * 开屏广告加载超时时间(毫秒)
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        loadSplashAd();
    }

    private void loadSplashAd() {
        final FrameLayout splashContainer = findViewById(R.id.splash_container);
        // TTAdManagerHolder must already be set up, which PedometerApplication.onCreate does.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .build();
        // AD_TIME_OUT is handed to the SDK as the load timeout. When it runs out, onTimeout is
        // called and the app moves on.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The ad is not shown if it is missing or if the activity is already closing.
                if (ad == null || isFinishing()) {
                    goToMain();
                    return;
                }
                // The container is cleared first so that only the ad's view is inside it.
                splashContainer.removeAllViews();
                splashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMain();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    private void goToMain() {
        // Guards against starting MainActivity twice when more than one ad callback fires.
        if (isFinishing()) {
            return;
        }
        startActivity(MainActivity.class);
        finish();
    }
}
