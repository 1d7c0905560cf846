/*
 * Adds no behaviour to LinearLayout: the three constructors only pass through, so it inflates and
 * lays out exactly like one.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout, named in the layouts.
 */
public class MyLinearlayout extends LinearLayout {

    public MyLinearlayout(Context context) {
        super(context);
    }

    public MyLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
