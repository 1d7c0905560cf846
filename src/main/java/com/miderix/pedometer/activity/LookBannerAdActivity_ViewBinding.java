/*
 * Connects LookBannerAdActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the back and ok views to onViewClicked. The constructor fills every field,
 * failing if a required view is missing or has the wrong type; unbind reverses this exactly once,
 * clearing the fields and detaching both listeners.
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
import com.miderix.pedometer.weight.MyFrameLayout;

public class LookBannerAdActivity_ViewBinding implements Unbinder {
  private LookBannerAdActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f080135;

  /**
   * Holds the ok view for the same reason.
   */
  private View view7f0804e7;

  public LookBannerAdActivity_ViewBinding(LookBannerAdActivity target) {
    // Looks views up under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LookBannerAdActivity_ViewBinding(final LookBannerAdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f080135 = view;
    // Repeated rapid clicks are filtered before the view reaches onViewClicked, which branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second, "field 'txtSecond'", TextView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", MyFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    view7f0804e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPb = Utils.findRequiredViewAsType(source, R.id.layout_pb, "field 'layoutPb'", LinearLayout.class);
    target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", TextView.class);
    target.txtBt = Utils.findRequiredViewAsType(source, R.id.txt_bt, "field 'txtBt'", TextView.class);
  }

  @Override
  public void unbind() {
    LookBannerAdActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.pb = null;
    target.txtSecond = null;
    target.layoutAd = null;
    target.txtOk = null;
    target.layoutPb = null;
    target.txtTittle = null;
    target.txtBt = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f0804e7.setOnClickListener(null);
    view7f0804e7 = null;
  }
}
