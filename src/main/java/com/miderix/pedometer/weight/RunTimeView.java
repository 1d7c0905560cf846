/*
 * Draws a circular run timer: a light 270° track open at the bottom, an accent arc that fills it
 * in proportion to progress over max, and three centered lines of text (a caption above, the
 * elapsed time in large white type, and a goal line below). setMax sets both the arc's denominator
 * and the goal text, and setProgress stores the progress and asks for a redraw from any thread.
 * setTime only stores the string, so a new time appears at the next redraw. Both horizontal and
 * vertical placement are computed from the measured width, so the drawing assumes a view about as
 * tall as it is wide.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.miderix.pedometer.R;

import java.text.DecimalFormat;

public class RunTimeView extends View {

    private Paint paint;

    /**
     * Stroke width in pixels for both arcs; half of it also sets the inset of the arc's bounding
     * oval.
     */
    int stroke = 24;

    private Typeface tf;

    private long progress = 0;


    private int width;

    private int height;

    private String time = "00:00:00";

    /**
     * Stays 0 until setMax is called; drawCircle checks for 0 before dividing by it.
     */
    private int max = 0;

    private String targetRun = "1000";

    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RunTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RunTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public RunTimeView(Context context) {
        super(context);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        // The font is loaded from assets once per view, and the same Typeface is reused on every
        // draw.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/din_condensed_bold.ttf");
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

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int strokeHalf = stroke/2;
        // Integer math before the float cast: width 600 gives strokeHalf 12 and radius (600-48)/2
        // = 276, so the oval spans 24..576 and the stroke stays inside the view.
        float radius = (width-(strokeHalf*4))/2;

        //绘制环
        drawCircle(canvas,radius,strokeHalf);

        //绘制时间区域
        drawText(canvas,radius,strokeHalf);

    }

    private void drawText(Canvas canvas,float radius, int strokeHalf){
        int textSize = 120;

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(tf);
        paint.setTextSize(textSize);
        //绘制文本
        Rect rect = new Rect();
        paint.getTextBounds(time,0,time.length(),rect);
        paint.setColor(Color.WHITE);
        // x centers the text's measured width, and y puts the baseline half a text height below
        // the center, so the glyphs sit roughly centered on the ring.
        canvas.drawText(time, (width/2)-(rect.width()/2), (width/2)+(rect.height()/2), paint);


        //在顶部绘制文本
        paint.setColor(0xFF8E8E8E);
        paint.setTextSize(40);
        paint.getTextBounds("当前用时",0,4,rect);
        // The caption's baseline is three text heights above the center, measured at size 40.
        canvas.drawText("当前用时", (width/2)-(rect.width()/2), (width/2)-(rect.height()*3), paint);


        paint.setTextSize(40);
        //在底部绘制文本
        paint.setColor(getContext().getColor(R.color.colorAccent));
        paint.getTextBounds(targetRun,0,targetRun.length(),rect);
        // The goal line's baseline is four text heights below the center.
        canvas.drawText(targetRun, (width/2)-(rect.width()/2), (width/2)+(rect.height()*4), paint);
    }

    private void drawCircle(Canvas canvas,float radius, int strokeHalf){
        //绘制圆环
        paint.setColor(0xFFDBDBDB);
        RectF oval = new RectF(strokeHalf*2, strokeHalf*2, radius*2+(strokeHalf*2), radius*2+(strokeHalf*2));
        // The arc starts at -225° (lower left) and sweeps 270° clockwise to the lower right, which
        // leaves the 90° gap at the bottom.
        canvas.drawArc(oval, -90-135, 270, false, paint);
        paint.setColor(getContext().getColor(R.color.colorAccent));
        // Long integer math, multiplied before dividing: progress 30 of max 60 gives 135°. Before
        // setMax, max is 0 and no progress arc is drawn.
        canvas.drawArc(oval, -90-135, max == 0 ? 0 : 270 * progress / max , false, paint);
    }


    public void setMax(int max) {
        this.max = max;
        // Integer division truncates: 1800 shows 30 minutes, and 90 shows 1.
        targetRun = "跑步目标: "+max/60+"分钟";
    }

    /**
     * 设置时间进度
     * @param progress
     */
    public void setProgress(long progress) {
        this.progress = progress;
        // postInvalidate rather than invalidate, so this can be called off the UI thread.
        postInvalidate();

    }

    /**
     * 设置当前时间
     * @param time
     */
    public void setTime(String time) {
        // No invalidate here; the new string is drawn on the next redraw, such as the one that
        // setProgress triggers.
        this.time = time;
    }
}
