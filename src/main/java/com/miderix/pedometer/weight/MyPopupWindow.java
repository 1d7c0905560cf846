/*
 * Builds a focusable popup from a layout resource. Builder collects the size, animation, listener
 * and dimming settings, and build() passes them to the private constructor, which inflates the
 * view and applies them. The listener is called once, from the constructor, after the window is
 * set up, so it can find child views and wire their clicks. showAsBottom dims the host window and
 * dismiss restores full alpha, but only when the context is an Activity.
 */
package com.miderix.pedometer.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made with a Builder from a layout. The caller's ViewClickListener gets the inflated
 * content once, to find and wire its views. Touching outside closes it.
 */
public class MyPopupWindow extends PopupWindow {

    private final Context context;
    private final float backgroundAlpha;
    private final boolean backgroundDarkEnable;

    private MyPopupWindow(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.backgroundAlpha = builder.backgroundAlpha;
        this.backgroundDarkEnable = builder.backgroundDarkEnable;

        // With a null parent the root's layout_ attributes are not applied, so the popup's size
        // comes only from setWidth and setHeight.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(contentView);
        setWidth(builder.width);
        setHeight(builder.height);
        // A style of 0 means none was set, leaving the PopupWindow default animation in place.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent, so only the inflated layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.listener != null) {
            builder.listener.getChildView(this, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Shows the popup along the bottom edge of the anchor's window, dimming the screen behind it
     * when the Builder asked for that.
     */
    public void showAsBottom(View anchor) {
        // When dimming is off, alpha 1 is still requested so a dim left on the window is cleared;
        // setWindowAlpha skips the write if the alpha already matches.
        setWindowAlpha(backgroundDarkEnable ? backgroundAlpha : 1f);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Runs on every close that goes through dismiss(), bringing the screen back to full
        // brightness.
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to dim, so nothing happens then.
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        if (lp.alpha == alpha) return;
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        /**
         * Defaults are wrap-content size, no animation, no listener and no dimming; setView must
         * be called before build, since layout id 0 cannot be inflated.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private ViewClickListener listener;
        private float backgroundAlpha = 1f;
        private boolean backgroundDarkEnable;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Alpha of the screen behind the popup, used when setBackgroundDarkEnable(true).
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDarkEnable) {
            this.backgroundDarkEnable = backgroundDarkEnable;
            return this;
        }

        public MyPopupWindow build(Context context) {
            return new MyPopupWindow(context, this);
        }
    }
}
