/*
 * Binds SetTargetActivity's back image, title, indicator and pager fields by id under a source
 * view, the decor view by default. A click on the back image goes to onViewClicked through a
 * debouncing listener. unbind clears the fields and that listener; a second call throws
 * IllegalStateException.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SetTargetActivity_ViewBinding implements Unbinder {
    private SetTargetActivity target;

    private View view2131231029;

    public SetTargetActivity_ViewBinding(SetTargetActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SetTargetActivity_ViewBinding(final SetTargetActivity target, View source) {
        this.target = target;

        View view;
        // The back image is found as a plain View first so the same reference can be cast into the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", MyTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SetTargetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtTittle = null;
        target.magicIndicator = null;
        target.viewPage = null;

        // Detaches the click listener so the view no longer holds a reference to the activity.
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
    }
}
