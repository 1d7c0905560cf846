/*
 * Binds the views of MainActivity's layout to its fields, wires their clicks, and undoes both on
 * unbind. The constructor looks up each id under a root view, casts it to the expected widget type
 * and stores it on the target activity. Seven of those views also get a debouncing click listener
 * that passes the clicked View to target.onViewClicked, and are kept in the viewSource fields.
 * unbind clears every target field and detaches those seven listeners, and works only once per
 * binding.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * The seven clickable views, in binding order, kept only so unbind can remove their listeners:
   * viewSource holds layout_recorder and viewSource6 holds dialog2.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is missing
   * under source or the view has another type, so a layout change that drops or retypes one of
   * these ids fails here rather than later as a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same View can be both cast
    // into its field and given a listener.
    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_recorder, "field 'layoutRecorder' and method 'onViewClicked'");
    target.layoutRecorder = Utils.castView(view, R.id.layout_recorder, "field 'layoutRecorder'", LinearLayout.class);
    viewSource = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onViewClicked once. All seven clickable views share that one
    // handler, which has to tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_run, "field 'layoutRun' and method 'onViewClicked'");
    target.layoutRun = Utils.castView(view, R.id.layout_run, "field 'layoutRun'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person, "field 'layoutPerson' and method 'onViewClicked'");
    target.layoutPerson = Utils.castView(view, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and text views named after the four clickable layouts are bound without listeners;
    // only the layouts themselves get click handling here.
    target.imgRecorder = Utils.findRequiredViewAsType(source, R.id.img_recorder, "field 'imgRecorder'", ImageView.class);
    target.txtRecorder = Utils.findRequiredViewAsType(source, R.id.txt_recorder, "field 'txtRecorder'", TextView.class);
    target.imgRun = Utils.findRequiredViewAsType(source, R.id.img_run, "field 'imgRun'", ImageView.class);
    target.txtRun = Utils.findRequiredViewAsType(source, R.id.txt_run, "field 'txtRun'", TextView.class);
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", ImageView.class);
    target.txtPerson = Utils.findRequiredViewAsType(source, R.id.txt_person, "field 'txtPerson'", TextView.class);
    target.imgMoney = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'imgMoney'", ImageView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_money, "field 'layoutMoney' and method 'onViewClicked'");
    target.layoutMoney = Utils.castView(view, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgLoad is the one clickable ImageView; it forwards to the same shared handler as the
    // layouts.
    view = Utils.findRequiredView(source, R.id.img_load, "field 'imgLoad' and method 'onViewClicked'");
    target.imgLoad = Utils.castView(view, R.id.img_load, "field 'imgLoad'", ImageView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_double_dialog, "field 'layoutDoubleDialog' and method 'onViewClicked'");
    target.layoutDoubleDialog = Utils.castView(view, R.id.layout_double_dialog, "field 'layoutDoubleDialog'", RelativeLayout.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only bindings: none of these fields gets a listener.
    target.txtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'txtNotify'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    target.btnDouble = Utils.findRequiredViewAsType(source, R.id.btn_double, "field 'btnDouble'", TextView.class);
    target.txtMyCoin = Utils.findRequiredViewAsType(source, R.id.txt_my_coin, "field 'txtMyCoin'", TextView.class);
    target.txtCoinMoney = Utils.findRequiredViewAsType(source, R.id.txt_coin_money, "field 'txtCoinMoney'", TextView.class);
    target.layout_contener = Utils.findRequiredViewAsType(source, R.id.layout_contener, "field 'layout_contener'", FrameLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.txt_times, "field 'txtTimes'", TextView.class);
    // dialog2 is the last clickable view and the only one bound after the display fields; its
    // listener is kept in viewSource6.
    view = Utils.findRequiredView(source, R.id.dialog2, "field 'dialog2' and method 'onViewClicked'");
    target.dialog2 = Utils.castView(view, R.id.dialog2, "field 'dialog2'", RelativeLayout.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_main2 = Utils.findRequiredViewAsType(source, R.id.layout_main2, "field 'layout_main2'", LinearLayout.class);
    target.txt_notify2 = Utils.findRequiredViewAsType(source, R.id.txt_notify2, "field 'txt_notify2'", TextView.class);
    target.txt_coin2 = Utils.findRequiredViewAsType(source, R.id.txt_coin2, "field 'txt_coin2'", TextView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.img_close2 = Utils.findRequiredViewAsType(source, R.id.img_close2, "field 'img_close2'", ImageView.class);
    target.txtTimes2 = Utils.findRequiredViewAsType(source, R.id.txt_times2, "field 'txtTimes2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field first, so a repeated unbind sees null
    // and throws instead of running again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null, so it must not touch
    // them once the binding is released.
    target.contentLayout = null;
    target.layoutRecorder = null;
    target.layoutRun = null;
    target.layoutPerson = null;
    target.imgRecorder = null;
    target.txtRecorder = null;
    target.imgRun = null;
    target.txtRun = null;
    target.imgPerson = null;
    target.txtPerson = null;
    target.imgMoney = null;
    target.txtMoney = null;
    target.layoutMoney = null;
    target.imgLoad = null;
    target.layoutDoubleDialog = null;
    target.txtNotify = null;
    target.txtCoin = null;
    target.btnDouble = null;
    target.txtMyCoin = null;
    target.txtCoinMoney = null;
    target.layout_contener = null;
    target.layoutMain = null;
    target.img_close = null;
    target.txtTimes = null;
    target.dialog2 = null;
    target.layout_main2 = null;
    target.txt_notify2 = null;
    target.txt_coin2 = null;
    target.ad_layout = null;
    target.img_close2 = null;
    target.txtTimes2 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target, before the view reference itself is released.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
