/*
 * Fetches a second ad network's splash ad into splash_container as soon as the view is set up. It
 * moves on to MainActivity once the ad is dismissed or no ad arrives. goToMain is the only exit
 * and skips its work if the activity is already finishing.
 */
package com.miderix.pedometer.activity;

import android.widget.FrameLayout;

import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.gtd.Splash;
import com.miderix.pedometer.base.BaseDataActivity;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告，广告关闭、失败或超时后进入主界面
 */
public class SplashGdtAdActivity extends BaseDataActivity {

    /**
     * 开屏广告拉取超时时间(毫秒)，超时按失败(onNoAD)处理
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
        FrameLayout splashContainer = findViewById(R.id.splash_container);
        // onADPresent does nothing. Only dismissal or the lack of an ad moves the app on, and per
        // AD_TIME_OUT a timeout reaches onNoAD too.
        new Splash().fetchSplashAD(this, splashContainer, null, new SplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADDismissed() {
                goToMain();
            }

            @Override
            public void onNoAD(AdError error) {
                goToMain();
            }
        }, AD_TIME_OUT);
    }

    private void goToMain() {
        // Stops a second callback from starting MainActivity again.
        if (isFinishing()) {
            return;
        }
        startActivity(MainActivity.class);
        finish();
    }
}
