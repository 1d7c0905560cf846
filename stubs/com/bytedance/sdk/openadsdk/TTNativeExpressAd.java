/*
 * Stand-in for the Pangle (CSJ) ad SDK: a template (express) ad. render() hands the listener a grey
 * placeholder view saying "Ad"; tapping it reports a click. It is never a download ad and has no
 * dislike reasons.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    /** Interaction type of an ad that opens a page (anything but INTERACTION_TYPE_DOWNLOAD). */
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                adSlot.expressViewHeight > 0 ? (int) (adSlot.expressViewHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
        });
    }

    /**
     * The stand-in shows one fixed view, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
        });
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /**
     * Never called back: the ad downloads nothing.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    /**
     * The placeholder has no close button, so neither dislike path is ever started.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
