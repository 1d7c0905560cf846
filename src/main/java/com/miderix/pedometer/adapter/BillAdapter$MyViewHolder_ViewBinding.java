/*
 * Looks up the five views of a BillAdapter row by id and stores them in the holder's fields, and
 * unbind sets those fields back to null. findRequiredViewAsType fails with a message naming the
 * field if a view is missing or has the wrong type, so item_bill must contain all five ids.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class BillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.MyViewHolder target;

  public BillAdapter$MyViewHolder_ViewBinding(BillAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.imgFc = Utils.findRequiredViewAsType(source, R.id.img_fc, "field 'imgFc'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call trips the check above.
    this.target = null;

    target.imgLogo = null;
    target.txtTittle = null;
    target.txtContent = null;
    target.layout_item = null;
    target.imgFc = null;
  }
}
