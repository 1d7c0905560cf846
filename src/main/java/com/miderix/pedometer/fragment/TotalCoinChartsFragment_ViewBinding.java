/*
 * Binds the ranking fragment's list and footer views from the inflated layout into its fields, and
 * unbind clears those fields again. Each lookup throws if the layout lacks the id or the view has
 * a different type.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;

public class TotalCoinChartsFragment_ViewBinding implements Unbinder {
  private TotalCoinChartsFragment target;

  public TotalCoinChartsFragment_ViewBinding(TotalCoinChartsFragment target, View source) {
    this.target = target;

    target.listRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'listRank'", MyListView.class);
    target.txtBottom = Utils.findRequiredViewAsType(source, R.id.txt_bottom, "field 'txtBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalCoinChartsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRank = null;
    target.txtBottom = null;
  }
}
