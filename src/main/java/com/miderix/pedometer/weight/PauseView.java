/*
 * Draws a round button in one of two states chosen by setPress: unpressed, a filled circle in the
 * stop_bg colour; pressed, a white progress arc along the edge with a smaller filled circle inside
 * it. The caller grows the arc by calling setPress again with a larger sweep angle, and each call
 * invalidates so that onDraw picks the state. onMeasure records the size that both drawing paths
 * read, and the circles are centred and sized from the width alone.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miderix.pedometer.R;

public class PauseView extends View {

    private Paint paint;

    private int width;
    private int height;

    private boolean isDowm = false;


    private RectF oval;

    /**
     * The sweep of the pressed arc in degrees, going clockwise from the top; 360 closes the ring.
     */
    private int stopLoad = 1;//提示增长的角度
    private int loadWidth = 17;

    private int outInDistance = 5;


    public PauseView(Context context) {
        super(context);
        init();
    }

    public PauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    public PauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDowm) {
            press(canvas);
        } else {
            normal(canvas);
        }
    }

    /**
     * isDowm selects the pressed drawing, and stopLoad is the arc sweep in degrees.
     */
    public void setPress(boolean isDowm, int stopLoad) {
        this.isDowm = isDowm;
        this.stopLoad = stopLoad;
        invalidate();
    }


    /**
     * 正常
     * @param canvas
     */
    private void normal(Canvas canvas) {
        paint.setColor(getContext().getColor(R.color.stop_bg));
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
    }

    /**
     * 按下
     * @param canvas
     */
    private void press(Canvas canvas) {
        drawLoadView(canvas);
        drawCircle(canvas);
    }

    /**
     * 进度条
     * @param canvas
     */
    private void drawLoadView(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(loadWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The oval is inset by the full stroke width on each side. With width 300 the arc's
        // centreline runs at radius 133, so the 17 px stroke stays inside the view.
        oval = new RectF(loadWidth, loadWidth, width - loadWidth,
                height - loadWidth);//矩形
        // A start of -90 is twelve o'clock, and a positive sweep goes clockwise.
        canvas.drawArc(oval, -90, stopLoad, false, paint);
    }

    /**
     * 内层圆形按钮
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        // The style is switched back to FILL because drawLoadView left the shared paint in STROKE
        // mode.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.stop_bg));
        // The inner radius is width/2 − (17 + 5) × 2. With width 300 that is 150 − 44 = 106, which
        // leaves a gap inside the arc.
        canvas.drawCircle(width / 2, width / 2, width / 2 - (loadWidth + outInDistance) * 2, paint);
    }
}
