package com.miderix.pedometer.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Prize wheel of 8 slots, each drawn with its name and image. Slot 0 starts under the pointer at
 * the top, the others follow clockwise. luckyStart(slot) spins the wheel at a steady speed and
 * luckyEnd() slows it down until that slot is under the pointer.
 */
public class LuckyPanView extends View {

    private static final int COUNT = 8;
    private static final float SWEEP = 360f / COUNT;
    /** One turn while spinning at full speed, in ms. */
    private static final long TURN_TIME = 600;
    private static final long END_TIME = 1800;

    private static final int[] COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFD66B")};

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF range = new RectF();
    private final RectF imgRect = new RectF();
    private final Path pointer = new Path();

    private String[] names = new String[0];
    private Bitmap[] images = new Bitmap[0];

    /** Rotation of the wheel, clockwise in degrees. */
    private float startAngle = 0;
    private int endSlot;
    private boolean shouldEnd = false;
    private ValueAnimator animator;

    public LuckyPanView(Context context) {
        super(context);
        init();
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuckyPanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#D9472B"));
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.parseColor("#E53935"));
    }

    /**
     * Sets the slots: names[i] and the drawable imgs[i] fill slot i. Only the first 8 are used.
     */
    public void setNameAndImg(String[] names, int[] imgs) {
        int n = Math.min(COUNT, Math.min(names.length, imgs.length));
        this.names = new String[n];
        this.images = new Bitmap[n];
        for (int i = 0; i < n; i++) {
            this.names[i] = names[i];
            this.images[i] = BitmapFactory.decodeResource(getResources(), imgs[i]);
        }
        invalidate();
    }

    /**
     * Starts spinning; the wheel will stop on slot after luckyEnd().
     */
    public void luckyStart(int slot) {
        endSlot = slot;
        shouldEnd = true;
        cancelAnimator();
        final float from = startAngle;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(TURN_TIME);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (from + (float) animation.getAnimatedValue()) % 360;
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * Slows the spin down to a stop with the slot given to luckyStart under the pointer. Does
     * nothing when the wheel is not spinning.
     */
    public void luckyEnd() {
        if (!shouldEnd) return;
        cancelAnimator();
        final float from = startAngle;
        // Slot i is under the pointer when the wheel is turned back by i slots.
        float target = ((-endSlot * SWEEP) % 360 + 360) % 360;
        float to = target;
        while (to <= from + 360) {
            to += 360;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(END_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue() % 360;
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shouldEnd = false;
            }
        });
        animator.start();
    }

    /**
     * True from luckyStart until the wheel has stopped.
     */
    public boolean isShouldEnd() {
        return shouldEnd;
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        shouldEnd = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) return;
        float center = size / 2f;
        float radius = center - Math.max(getPaddingLeft(), getPaddingTop());
        range.set(center - radius, center - radius, center + radius, center + radius);
        float imgSize = radius / 4;

        for (int i = 0; i < COUNT; i++) {
            // Slot i is centred at the top (-90 degrees) turned by i slots plus the rotation.
            float middle = -90 + i * SWEEP + startAngle;
            arcPaint.setColor(COLORS[i % 2]);
            canvas.drawArc(range, middle - SWEEP / 2, SWEEP, true, arcPaint);
            if (i >= names.length) continue;

            canvas.save();
            canvas.rotate(middle + 90, center, center);
            float textY = center - radius * 0.78f;
            canvas.drawText(names[i] == null ? "" : names[i], center, textY, textPaint);
            if (images[i] != null) {
                float top = textY + textPaint.getTextSize() * 0.4f;
                imgRect.set(center - imgSize / 2, top, center + imgSize / 2, top + imgSize);
                canvas.drawBitmap(images[i], null, imgRect, null);
            }
            canvas.restore();
        }

        // Fixed pointer at the top edge.
        float w = radius / 12;
        pointer.reset();
        pointer.moveTo(center - w, center - radius);
        pointer.lineTo(center + w, center - radius);
        pointer.lineTo(center, center - radius + w * 2);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
