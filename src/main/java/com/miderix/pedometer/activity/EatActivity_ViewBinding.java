/*
 * Connects EatActivity's view fields to the views in its layout and sends taps on four of them to
 * the activity's onViewClicked handler, then undoes both in unbind. The two-argument constructor
 * does all the lookups, and each required id must be present under source or the lookup throws.
 * The four clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the activity's fields. unbind may run only once, because the
 * first call sets target to null.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

/**
 * Binds EatActivity's annotated fields and its onViewClicked(View) handler.
 */
public class EatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value marks this binding as already
     * released.
     */
    private EatActivity target;

    /**
     * Kept only for views that were given a click listener, so unbind can remove the listener
     * without looking the view up again.
     */
    private View imgBackView;
    private View imgHdgzView;
    private View imgKfsjView;
    private View txtGetCoinView;

    public EatActivity_ViewBinding(EatActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EatActivity_ViewBinding(final EatActivity target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View so the same object can be cast into the field, kept for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener shares one state across bindings, so a second tap that arrives
        // before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hdgz, "field 'imgHdgz' and method 'onViewClicked'");
        target.imgHdgz = Utils.castView(view, R.id.img_hdgz, "field 'imgHdgz'", ImageView.class);
        imgHdgzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_kfsj, "field 'imgKfsj' and method 'onViewClicked'");
        target.imgKfsj = Utils.castView(view, R.id.img_kfsj, "field 'imgKfsj'", ImageView.class);
        imgKfsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get a single typed lookup, with no listener and no reference kept
        // here.
        target.txtJykfl = Utils.findRequiredViewAsType(source, R.id.txt_jykfl, "field 'txtJykfl'", TextView.class);
        target.txtEatMsg = Utils.findRequiredViewAsType(source, R.id.txt_eat_msg, "field 'txtEatMsg'", TextView.class);
        target.imgEatTop = Utils.findRequiredViewAsType(source, R.id.img_eat_top, "field 'imgEatTop'", ImageView.class);
        target.imgEatBottom = Utils.findRequiredViewAsType(source, R.id.img_eat_bottom, "field 'imgEatBottom'", ImageView.class);
        target.imgEatState = Utils.findRequiredViewAsType(source, R.id.img_eat_state, "field 'imgEatState'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_get_coin, "field 'txtGetCoin' and method 'onViewClicked'");
        target.txtGetCoin = Utils.castView(view, R.id.txt_get_coin, "field 'txtGetCoin'", TextView.class);
        txtGetCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EatActivity target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.imgHdgz = null;
        target.imgKfsj = null;
        target.txtJykfl = null;
        target.txtEatMsg = null;
        target.imgEatTop = null;
        target.imgEatBottom = null;
        target.imgEatState = null;
        target.txtGetCoin = null;
        target.imgLoad = null;
        target.layoutMain = null;
        target.layoutParent = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgHdgzView.setOnClickListener(null);
        imgHdgzView = null;
        imgKfsjView.setOnClickListener(null);
        imgKfsjView = null;
        txtGetCoinView.setOnClickListener(null);
        txtGetCoinView = null;
    }
}
