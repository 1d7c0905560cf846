/*
 * Binds SettingActivity to its layout in the ButterKnife style. The constructor looks up each id
 * in the given root, casts it to the field's type and assigns it to the activity. For the six
 * clickable views it also stores the view and attaches a debouncing listener that forwards the
 * click to target.onViewClicked. unbind reverses all of this and may run only once per binder.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private SettingActivity target;

  /**
   * The raw views are kept so that unbind can detach listeners after the activity's fields are
   * cleared.
   */
  private View imgBackView;
  private View btnExitView;
  private View imgPushView;
  private View imgSignView;
  private View layoutClearView;
  private View layoutVersionView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before the one already being
    // handled finishes, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_push, "field 'imgPush' and method 'onViewClicked'");
    target.imgPush = Utils.castView(view, R.id.img_push, "field 'imgPush'", ImageView.class);
    imgPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'onViewClicked'");
    target.imgSign = Utils.castView(view, R.id.img_sign, "field 'imgSign'", ImageView.class);
    imgSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtCache has no click handler, so a typed lookup is enough and no view is stored.
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onViewClicked'");
    target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    layoutClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onViewClicked'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", LinearLayout.class);
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnExit = null;
    target.imgPush = null;
    target.imgSign = null;
    target.txtCache = null;
    target.layoutClear = null;
    target.layoutVersion = null;
    target.txtVersion = null;

    // Removing the listeners stops the views from holding the listener objects, which refer back
    // to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    imgPushView.setOnClickListener(null);
    imgPushView = null;
    imgSignView.setOnClickListener(null);
    imgSignView = null;
    layoutClearView.setOnClickListener(null);
    layoutClearView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
  }
}
