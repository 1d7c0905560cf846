/*
 * Connects CashAdvanceActivity's fields to the views of its layout and routes clicks on six of
 * them to onViewClicked through DebouncingOnClickListener, which suppresses repeat clicks that
 * arrive in quick succession. The constructor looks up each view by id under the source view and
 * fails if one is missing or has the wrong type. It keeps each clickable view so that unbind can
 * detach its listener. unbind works once: it clears the target's fields, removes the listeners and
 * throws if called again.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class CashAdvanceActivity_ViewBinding implements Unbinder {
  private CashAdvanceActivity target;

  /**
   * These references exist only so that unbind can remove the listener set on each view.
   */
  private View imgBackClick;
  private View txtRecorderClick;
  private View layoutZfbClick;
  private View layoutWxClick;
  private View txtGoBindClick;
  private View btnAdvanceClick;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public CashAdvanceActivity_ViewBinding(CashAdvanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashAdvanceActivity_ViewBinding(final CashAdvanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are looked up and cast in one step and get no listener.
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_recorder, "field 'txtRecorder' and method 'onViewClicked'");
    target.txtRecorder = Utils.castView(view, R.id.txt_recorder, "field 'txtRecorder'", TextView.class);
    txtRecorderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listAdvance = Utils.findRequiredViewAsType(source, R.id.list_advance, "field 'listAdvance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb' and method 'onViewClicked'");
    target.layoutZfb = Utils.castView(view, R.id.layout_zfb, "field 'layoutZfb'", RelativeLayout.class);
    layoutZfbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'layoutWx' and method 'onViewClicked'");
    target.layoutWx = Utils.castView(view, R.id.layout_wx, "field 'layoutWx'", RelativeLayout.class);
    layoutWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'txtNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_go_bind, "field 'txtGoBind' and method 'onViewClicked'");
    target.txtGoBind = Utils.castView(view, R.id.txt_go_bind, "field 'txtGoBind'", TextView.class);
    txtGoBindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCoinAdvance = Utils.findRequiredViewAsType(source, R.id.txt_coin_advance, "field 'txtCoinAdvance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_advance, "field 'btnAdvance' and method 'onViewClicked'");
    target.btnAdvance = Utils.castView(view, R.id.btn_advance, "field 'btnAdvance'", TextView.class);
    btnAdvanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashAdvanceActivity target = this.target;
    // target is set to null just below, so a second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes later access to these views from the activity fail instead of
    // reaching detached views.
    target.imgBack = null;
    target.txtCoin = null;
    target.txtRecorder = null;
    target.listAdvance = null;
    target.layoutZfb = null;
    target.layoutWx = null;
    target.txtNotify = null;
    target.txtGoBind = null;
    target.txtCoinAdvance = null;
    target.btnAdvance = null;

    // Removing the listeners stops the views from calling into the activity after unbinding; the
    // stored references are then dropped.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    txtRecorderClick.setOnClickListener(null);
    txtRecorderClick = null;
    layoutZfbClick.setOnClickListener(null);
    layoutZfbClick = null;
    layoutWxClick.setOnClickListener(null);
    layoutWxClick = null;
    txtGoBindClick.setOnClickListener(null);
    txtGoBindClick = null;
    btnAdvanceClick.setOnClickListener(null);
    btnAdvanceClick = null;
  }
}
