package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ad container that reports its laid-out width in dp, the unit the ad size is requested in.
 */
public class MyFrameLayout extends FrameLayout {

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width in dp, or 0 before the first layout.
     */
    public int getLayoutWidth() {
        return (int) (getWidth() / getResources().getDisplayMetrics().density + 0.5f);
    }
}
