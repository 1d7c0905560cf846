/*
 * Connects CommissionActivity's back image and list fields to its layout and sends back clicks to
 * the no-argument onViewClicked. A missing id fails during binding, and unbind clears both fields
 * and the listener and may run only once.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View imgBackView;

  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // Uses the activity window's decor view as the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Quick repeat clicks are dropped, and the clicked view is not passed because onViewClicked
    // takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listCom = Utils.findRequiredViewAsType(source, R.id.list_com, "field 'listCom'", ListView.class);
  }

  @Override
  public void unbind() {
    CommissionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.listCom = null;

    // Detaching the listener stops the back view from keeping the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
