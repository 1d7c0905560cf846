/*
 * Draws a daily step dial: a translucent 270° ring open at the bottom, a white arc for progress
 * against max, a circle of tick dots inside it, the step count in the centre, and label, calorie
 * and target lines around it. Text sizes are converted from dp once in init, which reads resources
 * through the context field, so each constructor assigns that field first. setMax sets the scale
 * and builds the remaining-steps text from the progress held at that moment, while setProgress
 * stores the count and requests a redraw. Each onDraw draws the ring, then the text, then the
 * ticks.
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
import android.util.TypedValue;
import android.view.View;

import com.miderix.pedometer.util.RunUtils;

public class RunNumView extends View {

    private Paint paint;
    Typeface tf;


    private int width;
    private int height;


    int stroke = 24;


    private long progress = 0;

    private int max = 0;

    private String targetRun = "1000";


    /**
     * The angle between neighbouring ticks in radians, 6°, so 60 ticks make a full turn.
     */
    private Double tickAngle = (Math.PI / 180) * 6;

    /**
     * drawLines overwrites this field with width / 2. It is separate from the float arcRa local
     * that onDraw passes to drawCircle and drawText.
     */
    int arcRa;


    private float sizeStep;
    private float sizeTop;
    private float sizeText;
    private float sizeK;

    private Context context;

    public RunNumView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RunNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RunNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // applyDimension scales dp by the screen density. At density 3.0 the 60 dp count is drawn
        // at 180 px and the 16 dp label at 48 px.
        this.sizeStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        this.sizeTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        this.sizeText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        this.sizeK = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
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
        // The paint is reset on each pass because drawText leaves it in FILL and drawLines sets a
        // 10 px stroke, while the ring needs the 24 px rounded stroke.
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int rectStroke = stroke / 2;
        float arcRa = (width - rectStroke * 4) / 2;

        drawCircle(canvas, arcRa, rectStroke);

        drawText(canvas, arcRa, rectStroke);

        drawLines(canvas);
    }

    private void drawLines(Canvas canvas) {

        arcRa = width / 2;

        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#99ffffff"));
        // 60 tick points around the ring, skipping the gap at the bottom
        for (int h = 0; h < 60; h++) {
            // h runs clockwise from twelve o'clock in 6° steps. Values 23 to 37 (138° to 222°) are
            // skipped, so 45 dots are drawn and the 15-dot gap lines up with the ring's open
            // bottom.
            if (h < 23 || h > 37) {
                Double rad = tickAngle * h;
                Double rsin = Math.sin(rad);
                Double rcos = Math.cos(rad);
                // The dots lie on a circle of radius width/2 − stroke − 35 around (width/2,
                // width/2). Sin drives x and −cos drives y, so h = 0 is straight up. For width 600
                // the radius is 300 − 24 − 35 = 241.
                float tX = (float) (arcRa + (arcRa - stroke - 35) * rsin);
                float tY = (float) (arcRa - (arcRa - stroke - 35) * rcos);
                int innerRa = (arcRa - 35) * 8 / 10;
                // drawPoint uses the 10 px stroke width as the dot size.
                canvas.drawPoint(tX, tY, paint);
            }

        }
    }

    private void drawText(Canvas canvas, float arcRa, int rectStroke) {
        paint.setTypeface(tf);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(sizeStep);
        paint.setColor(Color.WHITE);

        Rect r = new Rect();
        // The count is measured as a string so that its width can centre it on width/2.
        paint.getTextBounds(progress + "", 0, (progress + "").length(), r);
        canvas.drawText(progress + "", width / 2 - r.width() / 2, width / 2 + (r.height() / 2), paint);

        paint.setColor(Color.parseColor("#99ffffff"));
        paint.setTextSize(sizeTop);
        // The smaller lines switch to the default font. The asset font is set again at the start
        // of the next drawText call.
        paint.setTypeface(Typeface.DEFAULT);
        paint.getTextBounds("今日步数", 0, 4, r);
        canvas.drawText("今日步数", width / 2 - r.width() / 2, width / 2 - (r.height() * 3), paint);

        paint.setColor(Color.parseColor("#99ffffff"));
        this.paint.setTextSize(sizeText);
        paint.setTypeface(Typeface.DEFAULT);
        int calorie = RunUtils.getCalorieByStep(progress);
        paint.getTextBounds("减少了" + calorie + "千卡", 0, ("减少了" + calorie + "千卡").length(), r);
        // The calorie line sits near the bottom of the ring at width/2 + arcRa − 6 × rectStroke.
        // For width 600 that is 300 + 276 − 72 = 504.
        canvas.drawText("减少了" + calorie + "千卡", width / 2 - r.width() / 2, width / 2 + arcRa * 1.0F - rectStroke * 6, paint);

        paint.setTextSize(sizeK);
        paint.setColor(Color.parseColor("#99ffffff"));
        paint.setTypeface(Typeface.DEFAULT);
        paint.getTextBounds(targetRun, 0, targetRun.length(), r);
        // The target text sits five of its own text heights below the centre.
        canvas.drawText(targetRun, width / 2 - r.width() / 2, width / 2 + ((r.height()) * 5), paint);
    }

    private void drawCircle(Canvas canvas, float arcRa, int rectStroke) {
        paint.setColor(Color.parseColor("#33ffffff"));
        RectF oval = new RectF(rectStroke * 2, rectStroke * 2, rectStroke * 2 + arcRa * 2, rectStroke * 2 + arcRa * 2);
        canvas.drawArc(oval, -225, 270, false, paint); // 小弧形（背景）
        paint.setColor(Color.WHITE);
        // 270 × progress is computed in long before dividing, e.g. 3000 of 6000 steps gives 135°.
        // Before setMax, max is 0 and no progress arc is drawn.
        canvas.drawArc(oval, -225, max == 0 ? 0 : 270 * progress / max, false, paint);
    }

    /**
     * The remaining steps are max − progress at this call and are not recomputed later, so call
     * this after setProgress. For example, max 6000 and progress 4500 give "还差1500步…". If progress
     * is above max, a negative number is shown. This method requests no redraw.
     */
    public void setMax(int max, int coins) {
        this.max = max;
        this.targetRun = "还差" + (max - progress) + "步可领取" + coins + "金币";
    }

    public void setProgress(long progress) {
        this.progress = progress;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }
}
