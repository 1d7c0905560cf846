/*
 * Binds DayTargetActivity's four view fields by ID and routes clicks on the back and save views to
 * onViewClicked. unbind clears the fields and removes both click listeners.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.modle.weight.wheel.base.WheelView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class DayTargetActivity_ViewBinding implements Unbinder {
  private DayTargetActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131231029;

  /**
   * Keeps the save view for the same reason.
   */
  private View view2131230884;

  public DayTargetActivity_ViewBinding(DayTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayTargetActivity_ViewBinding(final DayTargetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231029 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DayTargetActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtStep = null;
    target.wheelView = null;
    target.btnSave = null;

    // Detaching the listeners stops the views from calling back into an unbound activity.
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
