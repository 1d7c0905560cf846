package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that keeps scrolling itself a little at a time while it is attached to a window,
 * with no start call. Pair it with an adapter that repeats its items for an endless marquee.
 */
public class MarqueeRecyclerView extends RecyclerView {

    private static final long DELAY = 30;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null && getAdapter() != null) {
                if (layoutManager.canScrollVertically()) {
                    scrollBy(0, 2);
                } else {
                    scrollBy(2, 0);
                }
            }
            postDelayed(this, DELAY);
        }
    };

    public MarqueeRecyclerView(Context context) {
        super(context);
    }

    public MarqueeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
