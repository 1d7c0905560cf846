/*
 * Connects RunTimeActivity's annotated view fields to views found by id under a source view, which
 * is the window's decor view by default. Clicks on the continue, pause, back and music views go to
 * onViewClicked through DebouncingOnClickListener. Those four views are also kept in fields so
 * that unbind can detach their listeners. unbind nulls every bound field and works once; a second
 * call throws IllegalStateException.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MarqueeText;
import com.miderix.pedometer.weight.MyTextView;
import com.miderix.pedometer.weight.PauseView;
import com.miderix.pedometer.weight.RunTimeView;

public class RunTimeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so it also records whether the bindings were already released.
     */
    private RunTimeActivity target;

    /**
     * The four clickable views, kept only so unbind can remove their click listeners.
     */
    private View view2131230873;
    private View view2131230882;
    private View view2131231029;
    private View view2131231371;

    public RunTimeActivity_ViewBinding(RunTimeActivity target) {
        // Uses the activity's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RunTimeActivity_ViewBinding(final RunTimeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an exception that names the
        // field.
        target.runView = Utils.findRequiredViewAsType(source, R.id.run_view, "field 'runView'", RunTimeView.class);
        target.pauseView = Utils.findRequiredViewAsType(source, R.id.pause_view, "field 'pauseView'", PauseView.class);
        target.layoutStop = Utils.findRequiredViewAsType(source, R.id.layout_stop, "field 'layoutStop'", RelativeLayout.class);
        target.imgCajs = Utils.findRequiredViewAsType(source, R.id.img_cajs, "field 'imgCajs'", ImageView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
        target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
        // Clickable views are looked up as plain View first, so the same reference is stored, cast
        // into the field and given its listener.
        view = Utils.findRequiredView(source, R.id.btn_go_on, "field 'btnGoOn' and method 'onViewClicked'");
        target.btnGoOn = Utils.castView(view, R.id.btn_go_on, "field 'btnGoOn'", RelativeLayout.class);
        view2131230873 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the clicked
        // view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutStopGoon = Utils.findRequiredViewAsType(source, R.id.layout_stop_goon, "field 'layoutStopGoon'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
        target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", RelativeLayout.class);
        view2131230882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", MyTextView.class);
        target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
        target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txtMusic'", MarqueeText.class);
        view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onViewClicked'");
        target.layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
        view2131231371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RunTimeActivity target = this.target;
        // Nulling target right after this check is what makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.runView = null;
        target.pauseView = null;
        target.layoutStop = null;
        target.imgCajs = null;
        target.txtDistance = null;
        target.txtStep = null;
        target.btnGoOn = null;
        target.layoutStopGoon = null;
        target.btnPause = null;
        target.imgBack = null;
        target.txtCountDown = null;
        target.imgMusic = null;
        target.txtMusic = null;
        target.layoutMusic = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230882.setOnClickListener(null);
        view2131230882 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131231371.setOnClickListener(null);
        view2131231371 = null;
    }
}
