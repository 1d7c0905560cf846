/*
 * Starts one splash ad by recording the request time, creating the SDK splash object with the
 * given listener and fetch delay, and having it fetched and shown in the given container.
 */
package com.miderix.pedometer.ad.gtd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class Splash {
    private SplashAD splashAD;
    /**
     * Wall-clock time in milliseconds of the last fetchSplashAD call, or 0 before the first call.
     */
    private long fetchSplashADTime = 0;


    public void fetchSplashAD(Activity activity,
                              ViewGroup adContainer, View skipContainer, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();

        splashAD = new SplashAD(activity, "YOUR_GDT_APP_ID", "YOUR_SPLASH_POS_ID", adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

}
