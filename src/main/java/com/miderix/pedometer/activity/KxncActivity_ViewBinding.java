/*
 * Binds KxncActivity's view fields and click handlers to the inflated layout and releases them
 * again. The constructor looks up each required view by id and assigns it to the matching activity
 * field. The back icon and the claim button both call onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and can run only once per binding.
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

public class KxncActivity_ViewBinding implements Unbinder {
    private KxncActivity target;

    /**
     * These hold the two clickable views, the back icon first and the claim button second, so that
     * unbind can detach their listeners.
     */
    private View view2131231029;
    private View view2131231959;

    /**
     * Looks views up under the activity window's decor view, so the activity's layout must already
     * be in place.
     */
    public KxncActivity_ViewBinding(KxncActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KxncActivity_ViewBinding(final KxncActivity target, View source) {
        this.target = target;

        View view;
        target.txtYjz = Utils.findRequiredViewAsType(source, R.id.txt_yjz, "field 'txtYjz'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        // A missing id makes findRequiredView fail with a message naming the field and method. The
        // same view is then cast and kept for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231029 = view;
        // Clicks go to the activity's onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewCf = Utils.findRequiredViewAsType(source, R.id.view_cf, "field 'viewCf'", ItemYzView.class);
        target.viewHs = Utils.findRequiredViewAsType(source, R.id.view_hs, "field 'viewHs'", ItemYzView.class);
        target.viewXz = Utils.findRequiredViewAsType(source, R.id.view_xz, "field 'viewXz'", ItemYzView.class);
        target.viewWs = Utils.findRequiredViewAsType(source, R.id.view_ws, "field 'viewWs'", ItemYzView.class);
        target.viewYd = Utils.findRequiredViewAsType(source, R.id.view_yd, "field 'viewYd'", ItemYzView.class);
        target.viewGz = Utils.findRequiredViewAsType(source, R.id.view_gz, "field 'viewGz'", ItemYzView.class);
        view = Utils.findRequiredView(source, R.id.txt_lqjl, "field 'txtLqjl' and method 'onViewClicked'");
        target.txtLqjl = Utils.castView(view, R.id.txt_lqjl, "field 'txtLqjl'", TextView.class);
        view2131231959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutPb = Utils.findRequiredViewAsType(source, R.id.layout_pb, "field 'layoutPb'", LinearLayout.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KxncActivity target = this.target;
        // A second call throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtYjz = null;
        target.pb = null;
        target.imgBack = null;
        target.viewCf = null;
        target.viewHs = null;
        target.viewXz = null;
        target.viewWs = null;
        target.viewYd = null;
        target.viewGz = null;
        target.txtLqjl = null;
        target.layoutPb = null;
        target.layoutMain = null;

        // Removing the listeners drops their references to the activity.
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131231959.setOnClickListener(null);
        view2131231959 = null;
    }
}
