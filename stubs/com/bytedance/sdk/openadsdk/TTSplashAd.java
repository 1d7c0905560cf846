/*
 * Stand-in for the Pangle (CSJ) ad SDK: a splash (launch screen) ad. Its view is a grey "Ad"
 * placeholder; tapping it skips the ad, otherwise the ad reports its time over after a short while
 * (main thread).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private static final long SHOW_MS = 2000;
    private final Context context;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeOver = () -> {
            if (listener != null) listener.onAdTimeOver();
        };
        handler.postDelayed(timeOver, SHOW_MS);
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            if (listener != null) listener.onAdSkip();
        });
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
