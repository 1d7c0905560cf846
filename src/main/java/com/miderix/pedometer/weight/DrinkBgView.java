/*
 * Fills a circle in the drink_bg color whose top touches the view's top edge at the horizontal
 * center, leaving the upper corners open above a shallow dome.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miderix.pedometer.R;

public class DrinkBgView extends View
{

    private Paint mPaint;
    private int width;
    private int height;

    public DrinkBgView(Context context)
    {
        super(context);
        init();
    }

    public DrinkBgView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DrinkBgView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Raw spec sizes in pixels, kept for onDraw; super.onMeasure has already set the measured
        // size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    private void init()
    {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.drink_bg));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The center's y equals the radius, so the top is y=0; height 200 gives radius 1000, and
        // 300 px from center the edge sits near y=46.
        canvas.drawCircle(width / 2, height + 800, height + 800, mPaint);
    }
}
