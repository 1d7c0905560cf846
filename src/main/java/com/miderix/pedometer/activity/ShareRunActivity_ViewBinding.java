/*
 * Wires ShareRunActivity's annotated view fields and its single click handler by looking up each
 * id in a source view, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as the source. Each of the six clickable views gets a debouncing
 * listener that forwards to onViewClicked. Those views are also kept in their own fields so that
 * unbind can detach the listeners after the activity's fields have been cleared. unbind may run
 * only once, because a second call throws.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class ShareRunActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the null doubles as the already-cleared flag.
   */
  private ShareRunActivity target;

  /**
   * These keep the clickable views so their listeners can still be removed after the matching
   * target fields are set to null.
   */
  private View imgBackClickView;
  private View layoutChangeClickView;
  private View layoutShareWxClickView;
  private View layoutShareWxsClickView;
  private View layoutShareQqClickView;
  private View layoutShareSaveClickView;

  public ShareRunActivity_ViewBinding(ShareRunActivity target) {
    // Using the decor view searches the whole window hierarchy, so this constructor must run after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareRunActivity_ViewBinding(final ShareRunActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error that is raised when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap on a share button
    // does not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no reference to them
    // is kept.
    target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTodayRun = Utils.findRequiredViewAsType(source, R.id.txt_today_run, "field 'txtTodayRun'", MyTextView.class);
    target.txtTodayDistance = Utils.findRequiredViewAsType(source, R.id.txt_today_distance, "field 'txtTodayDistance'", MyTextView.class);
    target.txtTodayCaluli = Utils.findRequiredViewAsType(source, R.id.txt_today_caluli, "field 'txtTodayCaluli'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_change, "field 'layoutChange' and method 'onViewClicked'");
    target.layoutChange = Utils.castView(view, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    layoutChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_wx, "field 'layoutShareWx' and method 'onViewClicked'");
    target.layoutShareWx = Utils.castView(view, R.id.layout_share_wx, "field 'layoutShareWx'", LinearLayout.class);
    layoutShareWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_wxs, "field 'layoutShareWxs' and method 'onViewClicked'");
    target.layoutShareWxs = Utils.castView(view, R.id.layout_share_wxs, "field 'layoutShareWxs'", LinearLayout.class);
    layoutShareWxsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "field 'layoutShareQq' and method 'onViewClicked'");
    target.layoutShareQq = Utils.castView(view, R.id.layout_share_qq, "field 'layoutShareQq'", LinearLayout.class);
    layoutShareQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_save, "field 'layoutShareSave' and method 'onViewClicked'");
    target.layoutShareSave = Utils.castView(view, R.id.layout_share_save, "field 'layoutShareSave'", LinearLayout.class);
    layoutShareSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container is the region ShareRunActivity captures as the share image.
    target.layoutViewBitmap = Utils.findRequiredViewAsType(source, R.id.layout_view_bitmap, "field 'layoutViewBitmap'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareRunActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.imgBack = null;
    target.txtTittle = null;
    target.imgBg = null;
    target.imgUser = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtTodayRun = null;
    target.txtTodayDistance = null;
    target.txtTodayCaluli = null;
    target.layoutChange = null;
    target.layoutShareWx = null;
    target.layoutShareWxs = null;
    target.layoutShareQq = null;
    target.layoutShareSave = null;
    target.layoutViewBitmap = null;

    // Removing the listeners stops the views from holding on to the activity through the
    // forwarding callbacks.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    layoutChangeClickView.setOnClickListener(null);
    layoutChangeClickView = null;
    layoutShareWxClickView.setOnClickListener(null);
    layoutShareWxClickView = null;
    layoutShareWxsClickView.setOnClickListener(null);
    layoutShareWxsClickView = null;
    layoutShareQqClickView.setOnClickListener(null);
    layoutShareQqClickView = null;
    layoutShareSaveClickView.setOnClickListener(null);
    layoutShareSaveClickView = null;
  }
}
