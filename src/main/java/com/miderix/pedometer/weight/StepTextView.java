/*
 * A TextView that ignores the typeface passed to setTypeface and always applies a bold font loaded
 * from the app's assets.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class StepTextView extends TextView {
    public StepTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepTextView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // A new Typeface is created from the asset on every call, whatever the argument is,
        // including null.
        Typeface assetTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        super.setTypeface(assetTypeface);
        super.setTypeface(assetTypeface);
    }

}
