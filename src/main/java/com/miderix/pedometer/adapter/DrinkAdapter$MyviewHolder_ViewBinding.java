/*
 * Connects each field of a DrinkAdapter row holder to its view in the row layout and later clears
 * them. The constructor looks up every id in the source view, casting where a type is given, and
 * fails with the quoted field name if an id is missing. unbind nulls the same fields and may run
 * only once. The ids and fields here must match the @BindView annotations on
 * DrinkAdapter.MyviewHolder, which ButterKnife.bind in that holder's constructor uses.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class DrinkAdapter$MyviewHolder_ViewBinding implements Unbinder {
  private DrinkAdapter.MyviewHolder target;

  public DrinkAdapter$MyviewHolder_ViewBinding(DrinkAdapter.MyviewHolder target, View source) {
    this.target = target;

    target.txt_coin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txt_coin'", TextView.class);
    target.img_sb = Utils.findRequiredViewAsType(source, R.id.img_sb, "field 'img_sb'", ImageView.class);
    target.layout_bl = Utils.findRequiredViewAsType(source, R.id.layout_bl, "field 'layout_bl'", LinearLayout.class);
    target.txt_wks = Utils.findRequiredViewAsType(source, R.id.txt_wks, "field 'txt_wks'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.layout_p = Utils.findRequiredViewAsType(source, R.id.layout_p, "field 'layout_p'", LinearLayout.class);
    target.txtBl = Utils.findRequiredViewAsType(source, R.id.txt_bl, "field 'txtBl'", TextView.class);
  }

  @Override
  public void unbind() {
    DrinkAdapter.MyviewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_coin = null;
    target.img_sb = null;
    target.layout_bl = null;
    target.txt_wks = null;
    target.view1 = null;
    target.view2 = null;
    target.layout_p = null;
    target.txtBl = null;
  }
}
