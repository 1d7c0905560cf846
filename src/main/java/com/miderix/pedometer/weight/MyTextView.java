/*
 * A TextView that renders in the condensed bold font from the app's assets, whatever typeface is
 * asked for by callers or XML attributes.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The argument tf is not used; each call loads the asset font and applies it instead, so no
     * other family or style can be set this way.
     */
    @Override
    public void setTypeface(Typeface tf) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/din_condensed_bold.ttf");
        super.setTypeface(typeface);
        super.setTypeface(typeface);
    }
}
