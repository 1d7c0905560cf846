/*
 * Connects WalkRunFragment's five view fields to views found by id in the given layout, and clears
 * them again on unbind. Each lookup uses a required-view helper, which throws if the id is absent
 * or the view has the wrong type. unbind nulls every field and may run once; a second call throws
 * IllegalStateException.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalkRunFragment_ViewBinding implements Unbinder {
  private WalkRunFragment target;

  public WalkRunFragment_ViewBinding(WalkRunFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    WalkRunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call is stopped by the check above.
    this.target = null;

    target.magicIndicator = null;
    target.viewPage = null;
    target.layoutTop = null;
    target.line = null;
    target.viewTop = null;
  }
}
