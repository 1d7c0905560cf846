/*
 * Finds TimeTargetFragment's three views in the inflated root, assigns them to its fields and
 * wires the set button to onViewClicked through a debouncing listener; unbind clears the fields
 * and the listener and can run only once.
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

public class TimeTargetFragment_ViewBinding implements Unbinder {
  private TimeTargetFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnSetView;

  public TimeTargetFragment_ViewBinding(final TimeTargetFragment target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", MyTextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    View view;
    // Looked up as a plain View first, so the same instance is cast into btnSet and given the
    // listener; a missing id makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", TextView.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeTargetFragment target = this.target;
    // A null target marks bindings that were already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.wheelView = null;
    target.btnSet = null;

    // Removing the listener drops its captured reference to the fragment.
    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
