/*
 * Binds the four view fields of SignAdapter.MyviewHolder to the row's child views through
 * ButterKnife's Utils lookups, and clears them again on unbind.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class SignAdapter$MyviewHolder_ViewBinding implements Unbinder {
  private SignAdapter.MyviewHolder target;

  public SignAdapter$MyviewHolder_ViewBinding(SignAdapter.MyviewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found is not of the
    // requested type.
    target.txtCoinNum = Utils.findRequiredViewAsType(source, R.id.txt_coin_num, "field 'txtCoinNum'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SignAdapter.MyviewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoinNum = null;
    target.layout1 = null;
    target.txtDay = null;
    target.line = null;
  }
}
