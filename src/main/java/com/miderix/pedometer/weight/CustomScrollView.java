/*
 * Compares each new scroll offset with the height of the first child to decide which edge has been
 * reached, then calls the listener set through setOnScrollChangeListener.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener when it has been scrolled to its top or its bottom.
 */
public class CustomScrollView extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener or no child there is nothing to compare or report.
        if (onScrollChangeListener == null || getChildCount() == 0) return;
        // The end is reached when the visible bottom meets the child's height. For example, a
        // child of 2000 in a view of 800 reaches it at t = 1200. The end is tested first, so a
        // child no taller than the view counts as the end even at t = 0.
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollChangeListener.onScrollToEnd();
        } else if (t == 0) {
            onScrollChangeListener.onScrollToStart();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToEnd();

        void onScrollToStart();
    }
}
