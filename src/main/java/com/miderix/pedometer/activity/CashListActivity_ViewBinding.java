/*
 * Connects CashListActivity's back image, list and empty-text fields to the views with those ids
 * and sends back-image clicks to onViewClicked. unbind later clears the same fields and the
 * listener.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class CashListActivity_ViewBinding implements Unbinder {
  private CashListActivity target;

  private View imgBackView;

  public CashListActivity_ViewBinding(CashListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CashListActivity_ViewBinding(final CashListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cashList = Utils.findRequiredViewAsType(source, R.id.cash_list, "field 'cashList'", ListView.class);
    target.txtNull = Utils.findRequiredViewAsType(source, R.id.txt_null, "field 'txtNull'", TextView.class);
  }

  @Override
  public void unbind() {
    CashListActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.cashList = null;
    target.txtNull = null;

    // Removing the listener stops the view from calling back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
