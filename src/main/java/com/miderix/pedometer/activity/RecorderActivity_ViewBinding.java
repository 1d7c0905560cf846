/*
 * Binds RecorderActivity's five view fields by looking each id up in a source view, failing if a
 * view is missing or has the wrong type, and unbind sets them back to null.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecorderActivity_ViewBinding implements Unbinder {
  private RecorderActivity target;

  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderActivity_ViewBinding(RecorderActivity target, View source) {
    this.target = target;

    // The quoted field names only label the error raised when a lookup fails.
    target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoad = null;
    target.layoutMain = null;
    target.imgBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
