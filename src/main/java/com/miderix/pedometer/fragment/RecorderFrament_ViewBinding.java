/*
 * Binds RecorderFrament's loading image, main layout, tab strip and pager from its root view, and
 * nulls those four fields again in unbind. No click listeners are involved.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecorderFrament_ViewBinding implements Unbinder {
  private RecorderFrament target;

  /**
   * Throws if any of the four ids is missing from source or has another view type.
   */
  public RecorderFrament_ViewBinding(RecorderFrament target, View source) {
    this.target = target;

    target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecorderFrament target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoad = null;
    target.layoutMain = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
