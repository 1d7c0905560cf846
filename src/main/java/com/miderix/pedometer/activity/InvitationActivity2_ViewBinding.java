/*
 * Connects InvitationActivity2's views, found in a source view, to its package-private fields.
 * Each of the four clickable views is looked up, cast, kept in its own field and given a
 * debouncing listener; the two counters are only looked up and cast. unbind reverses this once,
 * clearing the fields and detaching the listeners.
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

/**
 * ButterKnife binding for InvitationActivity2. It fills six fields and routes the four clickable ids to
 * onViewClicked.
 */
public class InvitationActivity2_ViewBinding implements Unbinder {
  private InvitationActivity2 target;

  private View btnShareView;
  private View layoutPersonView;
  private View layoutCoinView;
  private View imgBackView;

  /**
   * This is the form used for activities: the whole window's decor view is searched for every id.
   */
  public InvitationActivity2_ViewBinding(InvitationActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity2_ViewBinding(final InvitationActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string when the layout has no such id, and
    // castView does the same on a wrong view type, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    // The view is kept so unbind can detach its listener later; the target's field is cleared
    // separately.
    btnShareView = view;
    // The listener captures target, so this view refers back to the activity until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is not clickable, so it is looked up and cast in one step and no view field is
    // kept for it.
    target.txtPersonNum = Utils.findRequiredViewAsType(source, R.id.txt_person_num, "field 'txtPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_person, "field 'layoutPerson' and method 'onViewClicked'");
    target.layoutPerson = Utils.castView(view, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    layoutPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCoinNum = Utils.findRequiredViewAsType(source, R.id.txt_coin_num, "field 'txtCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin' and method 'onViewClicked'");
    target.layoutCoin = Utils.castView(view, R.id.layout_coin, "field 'layoutCoin'", LinearLayout.class);
    layoutCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity2 target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.txtPersonNum = null;
    target.layoutPerson = null;
    target.txtCoinNum = null;
    target.layoutCoin = null;
    target.imgBack = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    layoutPersonView.setOnClickListener(null);
    layoutPersonView = null;
    layoutCoinView.setOnClickListener(null);
    layoutCoinView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
