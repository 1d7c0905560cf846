/*
 * Binds each view field of DayShareActivity by looking up its ID in a root view, and clears the
 * fields again on unbind. The lookups happen in the constructor, so the layout must already be
 * inflated when the binding is created.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class DayShareActivity_ViewBinding implements Unbinder {
  private DayShareActivity target;

  public DayShareActivity_ViewBinding(DayShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public DayShareActivity_ViewBinding(DayShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type. The quoted
    // field name only appears in that error message.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtInvateCode = Utils.findRequiredViewAsType(source, R.id.txt_invate_code, "field 'txtInvateCode'", TextView.class);
    target.layoutShareWx = Utils.findRequiredViewAsType(source, R.id.layout_share_wx, "field 'layoutShareWx'", LinearLayout.class);
    target.layoutShareWxs = Utils.findRequiredViewAsType(source, R.id.layout_share_wxs, "field 'layoutShareWxs'", LinearLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DayShareActivity target = this.target;
    // unbind may run only once, because the first call nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.imgUser = null;
    target.imgBack = null;
    target.txtName = null;
    target.txtInvateCode = null;
    target.layoutShareWx = null;
    target.layoutShareWxs = null;
    target.layoutBg = null;
    target.layoutShare = null;
    target.layoutMain = null;
  }
}
