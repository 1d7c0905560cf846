/*
 * Stand-in for the GDT (Tencent) ad SDK: a banner ad view, here a grey placeholder saying "Ad".
 * loadAD() reports received and exposed on the main thread; tapping it reports a click.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

public class UnifiedBannerView extends TextView {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked();
        });
    }

    /**
     * Nothing is downloaded, so there is nothing to confirm.
     */
    public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        listener = null;
    }
}
