/*
 * Keeps a float scroll position measured in items. Touch moves change it by the finger's travel
 * divided by the row height, onDraw lays out the rows relative to it, and snapTo animates it to a
 * whole index before reporting the selection. selectedIndex records the last reported index, so
 * snapping back to the same item does not notify again, while setSelectedIndex always notifies.
 * The row height comes from the font metrics plus itemVerticalSpace, so size changes request a new
 * layout.
 */
package com.miderix.modle.weight.wheel.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical picker. It draws showCount rows centred on the selected item, fading and shrinking
 * towards the edges; a drag scrolls it and on release it snaps to the nearest item. The listener
 * hears every new selection, from a drag or from setSelectedIndex. Only the first
 * min(count, items.length) items are offered.
 */
public class WheelView extends View {

    /**
     * Shared by measuring and drawing; onDraw changes its size and alpha for each row and restores
     * them afterwards.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelItem[] items;
    /**
     * A count of 0 or less means every item is offered.
     */
    private int count;
    private int showCount = 5;
    private int itemVerticalSpace;
    private int selectedIndex;
    /** Scroll position in items: the item at this index sits in the centre. */
    private float position;
    private float lastY;
    private ValueAnimator snapAnimator;
    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        requestLayout();
        invalidate();
    }

    public void setItems(WheelItem[] items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Moves to index at once and tells the listener; an index outside the items is ignored.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= itemCount()) {
            return;
        }
        // A running snap is cancelled first so its end callback cannot overwrite position with an
        // older index.
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        position = index;
        select(index);
        invalidate();
    }

    private int itemCount() {
        if (items == null) {
            return 0;
        }
        // With 10 items, a count of 3 offers 3 items and a count of 12 offers all 10.
        return count > 0 ? Math.min(count, items.length) : items.length;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height. For example, ascent
        // -37, descent 10 and a space of 20 give 67.
        return fm.descent - fm.ascent + itemVerticalSpace;
    }

    private void select(int index) {
        selectedIndex = index;
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(getContext(), index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(items[i].getShowText()));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        // Height fits showCount rows and width fits the widest offered text, unless the parent's
        // spec fixes either.
        int height = (int) Math.ceil(itemHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = itemCount();
        if (n == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float textSize = paint.getTextSize();
        int alpha = paint.getAlpha();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float half = showCount / 2f;
        // The loop bounds are clamped to the offered items. showCount 5 and position 2.3 give half
        // 2.5 and indices 0 to 5, and index 5 is then skipped at distance 2.7.
        int first = Math.max(0, (int) Math.floor(position - half));
        int last = Math.min(n - 1, (int) Math.ceil(position + half));
        for (int i = first; i <= last; i++) {
            float distance = Math.abs(i - position);
            if (distance > half) {
                continue;
            }
            // fraction falls from 1 at the centre to 1 - half/(half+1) at the edge. With half 2.5,
            // a row 2 items away gets 1 - 2/3.5 ≈ 0.43, so it is drawn at about 77% size and 43%
            // alpha.
            float fraction = 1 - distance / (half + 1);
            paint.setTextSize(textSize * (0.6f + 0.4f * fraction));
            paint.setAlpha((int) (alpha * fraction));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting (ascent + descent)/2 moves the baseline so the middle of the text sits
            // on the row centre.
            float y = centerY + (i - position) * itemHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(items[i].getShowText(), centerX, y, paint);
        }
        // Restoring size and alpha keeps measurement and the next frame on the configured
        // settings.
        paint.setTextSize(textSize);
        paint.setAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = itemCount();
        if (n == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                if (getParent() != null) {
                    // Stops the parent, such as a ScrollView, from taking over the gesture, so
                    // vertical moves reach the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down raises y and lowers position, bringing earlier items to the
                // centre. A 67px drag with 67px rows moves exactly one item.
                position -= (event.getY() - lastY) / itemHeight();
                // The clamp stops scrolling past the first or last offered item.
                position = Math.max(0, Math.min(n - 1, position));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounding picks the nearest row, so position 2.6 snaps to 3.
                snapTo(Math.round(position));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void snapTo(final int index) {
        snapAnimator = ValueAnimator.ofFloat(position, index);
        snapAnimator.setDuration(150);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel, which Android follows with onAnimationEnd; the flag stops a cancelled
            // snap from applying its index.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                position = index;
                // Only a change of index notifies, so a drag released back on the selected item
                // stays silent.
                if (index != selectedIndex) {
                    select(index);
                }
                invalidate();
            }
        });
        snapAnimator.start();
    }

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }
}
