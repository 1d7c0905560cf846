/*
 * Binds WytjActivity's view fields and click handlers from a source view, and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as the source. Every
 * lookup is required, so a layout missing any id fails at construction. The two clickable views
 * forward to onViewClicked through a debouncing listener.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.ItemYzView;

public class WytjActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WytjActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View imgBackView;

  private View txtLqjlView;

  public WytjActivity_ViewBinding(WytjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WytjActivity_ViewBinding(final WytjActivity target, View source) {
    this.target = target;

    View view;
    target.txtYjz = Utils.findRequiredViewAsType(source, R.id.txt_yjz, "field 'txtYjz'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The back view is looked up once, then cast, stored and given its listener, so the field and
    // the click handler share the same view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewCf = Utils.findRequiredViewAsType(source, R.id.view_cf, "field 'viewCf'", ItemYzView.class);
    target.viewHs = Utils.findRequiredViewAsType(source, R.id.view_hs, "field 'viewHs'", ItemYzView.class);
    target.viewXz = Utils.findRequiredViewAsType(source, R.id.view_xz, "field 'viewXz'", ItemYzView.class);
    target.viewWs = Utils.findRequiredViewAsType(source, R.id.view_ws, "field 'viewWs'", ItemYzView.class);
    target.viewYd = Utils.findRequiredViewAsType(source, R.id.view_yd, "field 'viewYd'", ItemYzView.class);
    target.viewGz = Utils.findRequiredViewAsType(source, R.id.view_gz, "field 'viewGz'", ItemYzView.class);
    view = Utils.findRequiredView(source, R.id.txt_lqjl, "field 'txtLqjl' and method 'onViewClicked'");
    target.txtLqjl = Utils.castView(view, R.id.txt_lqjl, "field 'txtLqjl'", TextView.class);
    txtLqjlView = view;
    // Same forwarding as the back view; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPb = Utils.findRequiredViewAsType(source, R.id.layout_pb, "field 'layoutPb'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WytjActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYjz = null;
    target.pb = null;
    target.imgBack = null;
    target.viewCf = null;
    target.viewHs = null;
    target.viewXz = null;
    target.viewWs = null;
    target.viewYd = null;
    target.viewGz = null;
    target.txtLqjl = null;
    target.layoutPb = null;
    target.layoutMain = null;

    // Listeners are removed so the views no longer call into the cleared target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtLqjlView.setOnClickListener(null);
    txtLqjlView = null;
  }
}
