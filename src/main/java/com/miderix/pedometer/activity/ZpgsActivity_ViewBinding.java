/*
 * Wires ZpgsActivity's view fields to the layout, connects the back arrow and the claim button to
 * onViewClicked, and undoes all of this in unbind. Every lookup is a required one, so a missing id
 * or a wrong view type fails during binding instead of leaving a null field.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.ItemYzView;

public class ZpgsActivity_ViewBinding implements Unbinder {
    private ZpgsActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131231029;
    private View view2131231959;

    public ZpgsActivity_ViewBinding(ZpgsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ZpgsActivity_ViewBinding(final ZpgsActivity target, View source) {
        this.target = target;

        View view;
        target.txtYjz = Utils.findRequiredViewAsType(source, R.id.txt_yjz, "field 'txtYjz'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231029 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, and
        // the claim button's clicks take the same route.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewZs = Utils.findRequiredViewAsType(source, R.id.view_zs, "field 'viewZs'", ItemYzView.class);
        target.viewJs = Utils.findRequiredViewAsType(source, R.id.view_js, "field 'viewJs'", ItemYzView.class);
        target.viewQc = Utils.findRequiredViewAsType(source, R.id.view_qc, "field 'viewQc'", ItemYzView.class);
        target.viewSt = Utils.findRequiredViewAsType(source, R.id.view_st, "field 'viewSt'", ItemYzView.class);
        target.viewRs = Utils.findRequiredViewAsType(source, R.id.view_rs, "field 'viewRs'", ItemYzView.class);
        target.viewSh = Utils.findRequiredViewAsType(source, R.id.view_sh, "field 'viewSh'", ItemYzView.class);
        view = Utils.findRequiredView(source, R.id.txt_lqjl, "field 'txtLqjl' and method 'onViewClicked'");
        target.txtLqjl = Utils.castView(view, R.id.txt_lqjl, "field 'txtLqjl'", TextView.class);
        view2131231959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutPb = Utils.findRequiredViewAsType(source, R.id.layout_pb, "field 'layoutPb'", LinearLayout.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ZpgsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtYjz = null;
        target.pb = null;
        target.imgBack = null;
        target.viewZs = null;
        target.viewJs = null;
        target.viewQc = null;
        target.viewSt = null;
        target.viewRs = null;
        target.viewSh = null;
        target.txtLqjl = null;
        target.layoutPb = null;
        target.layoutMain = null;

        // The listeners are removed before the views are dropped, so the views no longer call back
        // into the activity.
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131231959.setOnClickListener(null);
        view2131231959 = null;
    }
}
