/*
 * Draws a running-distance dial: a grey 270° ring open at the bottom, an accent arc over it sized
 * by progress relative to max, and three centred text lines (the distance, a label above it and
 * the target below it). setMax sets the scale and builds the target text, setDistance sets the
 * shown string, and setProgress stores the arc value and requests a redraw. Only setProgress
 * redraws, so the other two values appear at the next redraw. The layout is derived from the
 * measured width.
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

public class RunDistanceView extends View {

    private int width;
    private int height;

    /**
     * The ring width in pixels. Half of it (rectStroke) is the inset unit used to lay out the
     * oval.
     */
    int stroke = 24;

    private long progress = 0;

    private String distance = "0.00";
    private int max = 0;

    private Paint paint;

    private String targetRun = "1000";

    private Typeface tf;

    DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数

    public RunDistanceView(Context context) {
        super(context);
        init();
    }

    public RunDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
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
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int rectStroke = stroke / 2;
        // The radius leaves a margin of two half-strokes on each side. Width 600 gives rectStroke
        // 12 and arcRa (600 − 48) / 2 = 276, so the oval spans 24 to 576.
        float arcRa = (width - rectStroke * 4) / 2;

        drawCircle(canvas, arcRa, rectStroke);

        drawText(canvas, arcRa, rectStroke);
    }

    private void drawText(Canvas canvas, float arcRa, int rectStroke) {

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(tf);
        paint.setTextSize(120);

        Rect r = new Rect();
        // Each string's bounds are measured so it can be centred on width/2. The distance baseline
        // sits half its height below the centre, so the number looks vertically centred.
        paint.getTextBounds(distance, 0, distance.length(), r);
        paint.setColor(Color.WHITE);//画跑步累计路程
        canvas.drawText(distance, width / 2 - r.width() / 2, width / 2 + (r.height() / 2), paint);

        paint.setColor(0xff8E8E8E);//画当前公里
        paint.setTextSize(40);
        paint.getTextBounds("当前公里", 0, 4, r);
        // The label sits three of its own text heights above the centre, and the target sits four
        // heights below it.
        canvas.drawText("当前公里", width / 2 - r.width() / 2, width / 2 - (r.height() * 3), paint);

        paint.setTextSize(40);//画跑步目标距离
        paint.setColor(getContext().getColor(R.color.colorAccent));
        paint.getTextBounds(targetRun, 0, targetRun.length(), r);
        canvas.drawText(targetRun, width / 2 - r.width() / 2, width / 2 + ((r.height()) * 4), paint);
    }

    private void drawCircle(Canvas canvas, float arcRa, int rectStroke) {
        paint.setColor(0xffDBDBDB);
        RectF oval = new RectF(rectStroke * 2, rectStroke * 2, rectStroke * 2 + arcRa * 2, rectStroke * 2 + arcRa * 2);
        // A start of -225 is the lower left, and a 270° clockwise sweep ends at the lower right,
        // leaving a 90° opening at the bottom.
        canvas.drawArc(oval, -225, 270, false, paint); // 小弧形（背景）
        paint.setColor(getContext().getColor(R.color.colorAccent));
        // The multiplication happens in long before the division, so the fraction is not truncated
        // to 0 first; e.g. progress 500, max 1000 gives 135°. Before setMax, max is 0 and no
        // progress arc is drawn.
        canvas.drawArc(oval, -225, max == 0 ? 0 : 270 * progress / max, false, paint);
    }

    /**
     * Nothing is redrawn here. The target text uses integer division by 1000, so 5500 gives "跑步目标:
     * 5公里".
     */
    public void setMax(int max) {
        this.max = max;
        this.targetRun = "跑步目标: " + (max / 1000) + "公里";
    }

    /**
     * postInvalidate lets this be called off the UI thread. The redraw also shows values set
     * earlier through setDistance or setMax.
     */
    public void setProgress(long progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * The string is only stored. Call this before setProgress so that the next frame shows it.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
