/*
 * Makes a TextView claim focus at every query, so a single-line marquee keeps animating even while
 * another view holds real focus.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus, so a single-line marquee keeps scrolling.
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The marquee only scrolls while the view counts as focused or selected, so this constant
     * answer keeps it moving.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
