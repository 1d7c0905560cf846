/*
 * Binds ZqglActivity's single back-arrow field and clears it in unbind. Lookup happens under the
 * window's decor view unless another root is given.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class ZqglActivity_ViewBinding implements Unbinder {
    private ZqglActivity target;

    public ZqglActivity_ViewBinding(ZqglActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZqglActivity_ViewBinding(ZqglActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZqglActivity target = this.target;
        // The first call clears target, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
    }
}
