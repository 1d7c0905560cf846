/*
 * Stand-in for the MagicIndicator tab-strip library: a rounded line under the current tab title
 * that slides towards the next title while the pager is swiped.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set with setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private int mode;
    private float lineWidth;
    private float yOffset;
    private float roundRadius;
    private Integer[] colors = {0xFF000000};
    private Interpolator startInterpolator = new LinearInterpolator();
    private LinearLayout titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 0 (the default) makes the line as wide as the whole title.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Distance of the line from the bottom edge, in px.
     */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /**
     * Colour per tab, repeating when there are fewer colours than tabs.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    /**
     * Shapes how the line moves between two titles during a swipe.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles == null || position < 0 || position >= titles.getChildCount()) {
            return;
        }
        float[] from = edges(titles.getChildAt(position));
        float[] to = position + 1 < titles.getChildCount() ? edges(titles.getChildAt(position + 1)) : from;
        float t = startInterpolator.getInterpolation(positionOffset);
        float bottom = getHeight() - yOffset;
        line.set(from[0] + (to[0] - from[0]) * t, bottom - lineHeight, from[1] + (to[1] - from[1]) * t, bottom);
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    /**
     * Left and right end of the line under one title, in this view's coordinates.
     */
    private float[] edges(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width = title.getWidth();
        if (mode == MODE_EXACTLY) {
            width = lineWidth;
        } else if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            width = text.getPaint().measureText(text.getText().toString());
        }
        return new float[]{center - width / 2, center + width / 2};
    }
}
