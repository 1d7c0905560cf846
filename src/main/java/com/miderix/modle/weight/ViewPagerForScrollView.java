/*
 * Sizes the pager to one registered page. onMeasure measures that page's view with no height limit
 * and forces the pager to exactly that height. The page index starts at 0 and changes only through
 * resetHeight, which also requests a new layout.
 */
package com.miderix.modle.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager inside a ScrollView that takes the height of the current page. Pages register their
 * root view with setObjectForPosition; resetHeight(position) switches to that page's height.
 */
public class ViewPagerForScrollView extends ViewPager {

    private int current;
    private final Map<Integer, View> mChildrenViews = new HashMap<>();

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the current page has no registered view, the parent's height spec passes through
        // unchanged.
        View child = mChildrenViews.get(current);
        if (child != null) {
            // UNSPECIFIED lets the page report its full content height, for example 1200px, even
            // inside a ScrollView.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }
}
