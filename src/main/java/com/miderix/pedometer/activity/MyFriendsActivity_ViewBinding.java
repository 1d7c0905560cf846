/*
 * Binds six views of MyFriendsActivity, from the window's decor view or from a given root, and
 * throws if any id is missing or has the wrong type. Only img_back gets a click handler: a
 * debounced listener that calls the no-argument onViewClicked(). unbind clears the fields, removes
 * that listener, and throws if it runs a second time.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MyFriendsActivity's annotated fields. Only the back image gets a click handler, which calls
 * onViewClicked() without the view.
 */
public class MyFriendsActivity_ViewBinding implements Unbinder {
    private MyFriendsActivity target;

    /**
     * The back view is kept apart from target.imgBack so unbind can still detach its listener
     * after the fields are nulled.
     */
    private View imgBackView;

    public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
        // The lookup starts from the decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These views only need lookup and cast, so they get no listener and nothing to remove in
        // unbind.
        target.txtTodayCoin = Utils.findRequiredViewAsType(source, R.id.txt_today_coin, "field 'txtTodayCoin'", TextView.class);
        target.txtTotalCoin = Utils.findRequiredViewAsType(source, R.id.txt_total_coin, "field 'txtTotalCoin'", TextView.class);
        target.txtPersonNum = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'txtPersonNum'", TextView.class);
        target.magicIndicatorCharts = Utils.findRequiredViewAsType(source, R.id.magic_indicator_charts, "field 'magicIndicatorCharts'", MagicIndicator.class);
        target.viewPage2 = Utils.findRequiredViewAsType(source, R.id.view_page2, "field 'viewPage2'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyFriendsActivity target = this.target;
        // A second unbind throws instead of doing nothing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtTodayCoin = null;
        target.txtTotalCoin = null;
        target.txtPersonNum = null;
        target.magicIndicatorCharts = null;
        target.viewPage2 = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
