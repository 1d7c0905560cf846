/*
 * Looks up the three views of a CashAdvanceAdapter row by id and stores them in the holder's
 * fields, and unbind sets those fields back to null. A missing view or one of the wrong type makes
 * construction fail with a message naming the field.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class CashAdvanceAdapter$MyviewHolder_ViewBinding implements Unbinder {
  private CashAdvanceAdapter.MyviewHolder target;

  public CashAdvanceAdapter$MyviewHolder_ViewBinding(CashAdvanceAdapter.MyviewHolder target,
      View source) {
    this.target = target;

    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    CashAdvanceAdapter.MyviewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBg = null;
    target.txtMoney = null;
    target.txtCoin = null;
  }
}
