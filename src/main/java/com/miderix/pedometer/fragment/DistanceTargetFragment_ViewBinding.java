/*
 * Connects DistanceTargetFragment's annotated view fields to views found under a given root and
 * routes taps on the set button to onViewClicked; unbind undoes each step. The lookups are
 * required ones, so a missing id or a view of the wrong type fails at bind time instead of leaving
 * a null field.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.modle.weight.wheel.base.WheelView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class DistanceTargetFragment_ViewBinding implements Unbinder {
  private DistanceTargetFragment target;

  private View btnSetView;

  public DistanceTargetFragment_ViewBinding(final DistanceTargetFragment target,
      View source) {
    this.target = target;

    View view;
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
    // The button view is kept in btnSetView so unbind can detach its listener after the fragment's
    // fields are cleared.
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", TextView.class);
    btnSetView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DistanceTargetFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.txtDistance = null;
    target.btnSet = null;

    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
