/*
 * Draws a coin bitmap with a count string over it and animates the view: a bouncing scale-in from
 * zero, then, after a delay, an endless small up-and-down float. onAttachedToWindow and a change
 * to visible call start. Detach and any other visibility change call stop, which cancels and
 * discards the animators so the next start builds fresh ones. The bitmap is decoded in init,
 * recycled on detach and decoded again on attach. onDraw fills a shared Rect that drawCoinNum then
 * uses to place the text.
 */
package com.miderix.pedometer.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.miderix.pedometer.R;

public class CoinView extends View
{

    private Paint paint;
    private Bitmap bmp;
    /**
     * Fallback size in pixels that onMeasure uses for an AT_MOST dimension, so wrap_content gives
     * 144 px instead of the parent's full allowance.
     */
    private int width = 144;
    private int height = 144;
    private String coinNum="0"; // 金币数量
    private Context context;
    private ObjectAnimator mAnimator;// 上下弹动动画
    private ObjectAnimator scaleX;// 出现动画
    private ObjectAnimator scaleY;// 出现动画
    /**
     * Text size in pixels, computed once in init from 15 dp, so it scales with screen density.
     */
    private float sizeCoin; // 金币字体大小
    /**
     * Written by onVisibilityChanged and read by isShow; it stays false until a visibility change
     * reports this view as visible.
     */
    public boolean isVISIBLE = false; // 是否显示


    /**
     * init runs before coinNum is set, so the given num replaces the default "0"; the XML
     * constructors keep "0" until setCoinNum is called.
     */
    public CoinView(Context context, String num)
    {
        super(context);
        this.context = context;
        init();
        this.coinNum = num;
    }

    public CoinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CoinView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init()
    {
        sizeCoin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.k2);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wValue = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hValue = MeasureSpec.getSize(heightMeasureSpec);
        // Only an AT_MOST dimension becomes 144 px; the other dimension keeps its spec size. When
        // neither is AT_MOST, the size set by super.onMeasure stands.
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST)
        {
            setMeasuredDimension(width, height);
        } else if (wMode == MeasureSpec.AT_MOST)
        {
            setMeasuredDimension(width, hValue);
        } else if (hMode == MeasureSpec.AT_MOST)
        {
            setMeasuredDimension(wValue, height);
        }
    }

    /**
     * Bitmap bounds, rebuilt on every onDraw and read by drawCoinNum, which must therefore run
     * after it is assigned.
     */
    Rect rect;

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Source and destination are the same rect, so the bitmap is drawn unscaled at the
        // top-left whatever the measured size; a view smaller than the bitmap clips it.
        rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        canvas.drawBitmap(bmp, rect, rect, paint);
        drawCoinNum(canvas);
    }

    /**
     * 画金币数字
     *
     * @param canvas
     */
    private void drawCoinNum(Canvas canvas)
    {
        paint.setColor(0XFFFFFFFF);
        paint.setTextSize(sizeCoin);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Log.d("xpp", "rect" + rect);
        // Centered at half the bitmap width with the baseline 10 px below half its height; for a
        // 144x144 bitmap the text sits at (72, 82).
        canvas.drawText(coinNum, rect.right / 2, rect.bottom / 2 + 10, paint);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The bitmap is released on detach, so a view attached again loads it again.
        if (bmp == null)
        {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.k2);
        }
        // Starts animating on every attach, whatever the current visibility.
        start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stop();
        // The bitmap is released here; onAttachedToWindow loads it again before the next draw.
        if (bmp != null && !bmp.isRecycled())
        {
            bmp.recycle();
            bmp = null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor; isVISIBLE is true only while both it and
        // this view itself are VISIBLE.
        if (visibility==VISIBLE && getVisibility()==VISIBLE)
        {
            start();
            isVISIBLE = true;
        } else
        {
            stop();
            isVISIBLE = false;
        }
    }

    /**
     * 动画开始
     */
    public void start()
    {
        // Both null means a first start or a start after stop, which clears all three together, so
        // fresh animators are built from scale 0.
        if (null == mAnimator && scaleX == null)
        {
            scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
            scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
            scaleY.setDuration(2000);//缩放动画持续时长
            scaleY.setInterpolator(new BounceInterpolator());// y 方向上添加回弹效果
            scaleX.setDuration(2000);//缩放动画持续时长
            scaleX.setInterpolator(new BounceInterpolator());// x 方向上添加回弹效果
            //开始动画
            scaleX.start();
            scaleY.start();

            // 上下弹跳动画
            mAnimator = ObjectAnimator.ofFloat(this, "translationY",0f,-15f,0f).setDuration(2000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Each 2000 ms cycle lifts the view 15 px and brings it back, repeating until stop
            // cancels it.
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.setStartDelay(3000);//延时3秒后开始上下弹动
            mAnimator.start();

        } else
        {
            // The animators already exist; they are restarted only when the float animation is not
            // started, so calls made while it runs or waits out its delay do nothing.
            if (!mAnimator.isStarted())
            {
                scaleX.start();
                scaleY.start();
                mAnimator.start();
            }
        }
    }

    /**
     * 动画停止
     */
    public void stop()
    {
        // Cancels and nulls each animator so the next start rebuilds them instead of resuming.
        if (null != mAnimator)
        {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (null != scaleX)
        {
            scaleX.cancel();
            scaleX = null;
        }
        if (null != scaleY)
        {
            scaleY.cancel();
            scaleY = null;
        }
    }

    public boolean isShow()
    {
        return isVISIBLE;
    }

    /**
     * The new text appears at the next onDraw; this method does not request a redraw itself.
     */
    public void setCoinNum(String num)
    {
        this.coinNum = num;
    }

    public String getCoinNum()
    {
        return this.coinNum ;
    }
}
