/*
 * Connects ZwdkActivity's view fields and click handling to a view tree, and later clears them.
 * The constructor looks up each view by id, requires it to be present with the expected type, and
 * stores it in the activity field. It also attaches a debouncing click listener to the back image
 * and to the check-in button, both forwarding to onViewClicked. unbind nulls every field and
 * removes the two listeners; calling it a second time throws.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class ZwdkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ZwdkActivity target;

  /**
   * Back image, kept so unbind can remove its listener.
   */
  private View view7f080135;

  /**
   * Check-in button, kept so unbind can remove its listener.
   */
  private View view7f080090;

  public ZwdkActivity_ViewBinding(ZwdkActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ZwdkActivity_ViewBinding(final ZwdkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent, with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.txtTopNotify = Utils.findRequiredViewAsType(source, R.id.txt_top_notify, "field 'txtTopNotify'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.listPersons = Utils.findRequiredViewAsType(source, R.id.list_persons, "field 'listPersons'", RecyclerView.class);
    target.txtPersonNum = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'txtPersonNum'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dk, "field 'btnDk' and method 'onViewClicked'");
    target.btnDk = Utils.castView(view, R.id.btn_dk, "field 'btnDk'", TextView.class);
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZwdkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgState = null;
    target.txtState = null;
    target.txtDay = null;
    target.txtMonth = null;
    target.txtWeek = null;
    target.txtTopNotify = null;
    target.layoutTop = null;
    target.listPersons = null;
    target.txtPersonNum = null;
    target.txtCoin = null;
    target.btnDk = null;
    target.imgLoad = null;
    target.layoutMain = null;

    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080090.setOnClickListener(null);
    view7f080090 = null;
  }
}
