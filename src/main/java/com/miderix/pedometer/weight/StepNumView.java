/*
 * Draws a horizontal step bar: a translucent white rounded track across the full width, a yellow
 * rounded fill whose width is step/maxStep of the view width, and vertical dividers that split the
 * bar into modleNum equal segments. The dividers are drawn once over the track and again over the
 * fill, so they stay visible on top of it. setStep sets the goal and the count, caps the count at
 * the goal, and redraws; setColor recolors the dividers.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class StepNumView extends View {

    private Paint progressPaint;

    private Paint backgroundPaint;

    private Paint linePaint;

    private int modleNum = 4;

    int stroke = 24;

    private  int lineColor = Color.parseColor("#398DFB");

    private int width;

    private int height;

    private RectF bgRect = new RectF();

    private RectF progressRect = new RectF();

    private float step = 0;
    private float maxStep = 6000;
    private Context context;

    public StepNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public StepNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public StepNumView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init(){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#80ffffff"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(stroke);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#F6C459"));
        progressPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(5);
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
        // A weight equal to the total gives the full laid-out width: 400 px gives (int)(400 + 0.5)
        // = 400.
        int maxWidth = (int) getWidthForWeight(maxStep,maxStep);
        bgRect.set(0,0,maxWidth,getHeight());
        canvas.drawRoundRect(bgRect,30,30,backgroundPaint);

        // Each divider position is a running sum of segment widths. With width 400, maxStep 6000
        // and 4 segments, each step adds 100, so lines fall at 100, 200 and 300; the fourth, at
        // 400, is not less than maxWidth and is skipped.
        for(int i = 0,max = 0;i < modleNum;i++){
            max += (int) getWidthForWeight(maxStep/modleNum,maxStep);
            if(max < maxWidth){
                canvas.drawLine(max,0,max,getHeight(),linePaint);
            }
        }

        int progerssWidth = (int) getWidthForWeight(step,maxStep);
        progressRect.set(0,0,progerssWidth,getHeight());
        canvas.drawRoundRect(progressRect,30,30,progressPaint);

        // Only dividers left of the fill's right edge are redrawn over it: a step of 2000 gives a
        // fill of (int)(133.33 + 0.5) = 133, so only the line at 100 is drawn.
        for(int i = 0,max = 0;i < modleNum;i++){
            max += (int) getWidthForWeight(maxStep/modleNum,maxStep);
            if(max < progerssWidth){
                canvas.drawLine(max,0,max,getHeight(),linePaint);
            }
        }

    }

    /**
     * 按比例获取实际宽度得到对应比例的宽度
     */
    public float getWidthForWeight(float weight,float total){
        float proportion = (weight)/total;
        // Uses the laid-out getWidth(), not the measured width field, and adds 0.5 so that the
        // callers' int cast rounds to the nearest pixel.
        return getWidth()*proportion+0.5f;
    }

    public void setStep(int maxStep, int step) {
        this.maxStep = maxStep;
        this.step = step;
        // Capped at maxStep, so the fill never runs past the track.
        if(step >= maxStep){
            this.step = maxStep;
        }
        invalidate();
    }

    public void setColor(int lineColor) {
        this.lineColor = lineColor;
        // The paint must be updated directly, because init copied lineColor into it only once.
        linePaint.setColor(lineColor);
        invalidate();
    }
}
