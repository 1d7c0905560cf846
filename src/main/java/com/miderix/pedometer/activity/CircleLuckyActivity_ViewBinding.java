/*
 * Connects CircleLuckyActivity's annotated fields to the views in its layout, and routes clicks on
 * the start, back and rule views to onViewClicked; unbind removes both the field references and
 * the click listeners.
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
import com.miderix.pedometer.weight.LuckyPanView;
import com.miderix.pedometer.weight.MarqueeRecyclerView;
import com.miderix.pedometer.weight.MyFrameLayout;

public class CircleLuckyActivity_ViewBinding implements Unbinder {
  private CircleLuckyActivity target;

  private View imgStartView;
  private View imgBackView;
  private View layoutRuleView;

  public CircleLuckyActivity_ViewBinding(CircleLuckyActivity target) {
    // With only an activity, the lookup root is the window's decor view, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleLuckyActivity_ViewBinding(final CircleLuckyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has a different type, so a layout change surfaces at bind time.
    target.expressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'expressContainer'", MyFrameLayout.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onViewClicked'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
    // The view is kept so that unbind can detach its click listener.
    imgStartView = view;
    // DebouncingOnClickListener ignores a click delivered before an earlier click has been
    // handled, and this gate is shared by all such listeners, so start, back and rule cannot fire
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPan = Utils.findRequiredViewAsType(source, R.id.view_pan, "field 'viewPan'", LuckyPanView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rule, "field 'layoutRule' and method 'onViewClicked'");
    target.layoutRule = Utils.castView(view, R.id.layout_rule, "field 'layoutRule'", LinearLayout.class);
    layoutRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.txt_times, "field 'txtTimes'", TextView.class);
    target.txt_person = Utils.findRequiredViewAsType(source, R.id.txt_person, "field 'txt_person'", TextView.class);
    target.txt_cj = Utils.findRequiredViewAsType(source, R.id.txt_cj, "field 'txt_cj'", TextView.class);
    target.img_vedio = Utils.findRequiredViewAsType(source, R.id.img_vedio, "field 'img_vedio'", ImageView.class);
    target.dzp = Utils.findRequiredViewAsType(source, R.id.dzp, "field 'dzp'", RelativeLayout.class);
    target.list_notice = Utils.findRequiredViewAsType(source, R.id.list_notice, "field 'list_notice'", MarqueeRecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleLuckyActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views after unbinding.
    target.expressContainer = null;
    target.layoutAd = null;
    target.imgStart = null;
    target.viewPan = null;
    target.imgBack = null;
    target.layoutRule = null;
    target.txtTimes = null;
    target.txt_person = null;
    target.txt_cj = null;
    target.img_vedio = null;
    target.dzp = null;
    target.list_notice = null;

    // Listeners capture the target, so they are removed to release the activity along with the
    // views.
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutRuleView.setOnClickListener(null);
    layoutRuleView = null;
  }
}
