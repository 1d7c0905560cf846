/*
 * Wires DrinkActivity's views in one pass. The constructor looks up each required view by id in
 * the source tree and casts it into the target's field. For the four clickable views it also
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. Those four views are
 * kept here so unbind can detach their listeners; unbind clears every field on the target and may
 * run only once, since a second call throws IllegalStateException.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

/**
 * Binds DrinkActivity's annotated fields and its onViewClicked(View) handler.
 */
public class DrinkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private DrinkActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View imgBackView;
    private View layoutHssjView;
    private View layoutHdgzView;
    private View txtDrinkView;

    public DrinkActivity_ViewBinding(DrinkActivity target) {
        // Binding against the decor view searches the whole window, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DrinkActivity_ViewBinding(final DrinkActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails with an exception whose message uses the quoted description to name
        // the field.
        target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Debouncing drops further clicks until the main thread has re-enabled the listener, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same handler, which has to tell them apart by
                // the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.txtHsdk = Utils.findRequiredViewAsType(source, R.id.txt_hsdk, "field 'txtHsdk'", TextView.class);
        target.txtNumDrink = Utils.findRequiredViewAsType(source, R.id.txt_num_drink, "field 'txtNumDrink'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_hssj, "field 'layoutHssj' and method 'onViewClicked'");
        target.layoutHssj = Utils.castView(view, R.id.layout_hssj, "field 'layoutHssj'", LinearLayout.class);
        layoutHssjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_hdgz, "field 'layoutHdgz' and method 'onViewClicked'");
        target.layoutHdgz = Utils.castView(view, R.id.layout_hdgz, "field 'layoutHdgz'", LinearLayout.class);
        layoutHdgzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listDrinks = Utils.findRequiredViewAsType(source, R.id.list_drinks, "field 'listDrinks'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_drink, "field 'txtDrink' and method 'onViewClicked'");
        target.txtDrink = Utils.castView(view, R.id.txt_drink, "field 'txtDrink'", TextView.class);
        txtDrinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
        target.imgDrink = Utils.findRequiredViewAsType(source, R.id.img_drink, "field 'imgDrink'", ImageView.class);
    }

    @Override
    public void unbind() {
        DrinkActivity target = this.target;
        // The target reference is cleared first, so a repeated call fails here instead of touching
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLoad = null;
        target.imgBack = null;
        target.txtHsdk = null;
        target.txtNumDrink = null;
        target.txtTime = null;
        target.layoutHssj = null;
        target.txtCountTime = null;
        target.layoutHdgz = null;
        target.listDrinks = null;
        target.txtDrink = null;
        target.layoutMain = null;
        target.imgDrink = null;

        // Removing the listeners drops the views' references to the anonymous listeners that hold
        // the target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        layoutHssjView.setOnClickListener(null);
        layoutHssjView = null;
        layoutHdgzView.setOnClickListener(null);
        layoutHdgzView = null;
        txtDrinkView.setOnClickListener(null);
        txtDrinkView = null;
    }
}
