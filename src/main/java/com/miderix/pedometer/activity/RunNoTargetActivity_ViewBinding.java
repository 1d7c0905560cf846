/*
 * Connects the run screen to its layout. Each field is found by id in a source view and cast to
 * its declared type. The four clickable views get debouncing listeners that all call
 * onViewClicked, and are kept in fields so unbind can remove those listeners later. unbind nulls
 * every bound field and may run only once; a second call throws IllegalStateException.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MarqueeText;
import com.miderix.pedometer.weight.MyTextView;
import com.miderix.pedometer.weight.PauseView;

public class RunNoTargetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private RunNoTargetActivity target;

  private View viewGoOn;
  private View viewPause;
  private View viewBack;
  private View viewMusic;

  /**
   * Uses the window's decor view as the source, so every id is searched for in the whole activity
   * window.
   */
  public RunNoTargetActivity_ViewBinding(RunNoTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public RunNoTargetActivity_ViewBinding(final RunNoTargetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the field, then given the click
    // listener.
    View view;
    target.txtRunNum = Utils.findRequiredViewAsType(source, R.id.txt_run_num, "field 'txtRunNum'", MyTextView.class);
    target.pauseView = Utils.findRequiredViewAsType(source, R.id.pause_view, "field 'pauseView'", PauseView.class);
    target.layoutStop = Utils.findRequiredViewAsType(source, R.id.layout_stop, "field 'layoutStop'", RelativeLayout.class);
    target.imgCajs = Utils.findRequiredViewAsType(source, R.id.img_cajs, "field 'imgCajs'", ImageView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", MyTextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_go_on, "field 'btnGoOn' and method 'onViewClicked'");
    target.btnGoOn = Utils.castView(view, R.id.btn_go_on, "field 'btnGoOn'", RelativeLayout.class);
    viewGoOn = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // on pause or go-on leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStopGoon = Utils.findRequiredViewAsType(source, R.id.layout_stop_goon, "field 'layoutStopGoon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", RelativeLayout.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", MyTextView.class);
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
    target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txtMusic'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onViewClicked'");
    target.layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunNoTargetActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRunNum = null;
    target.pauseView = null;
    target.layoutStop = null;
    target.imgCajs = null;
    target.txtTime = null;
    target.txtStep = null;
    target.btnGoOn = null;
    target.layoutStopGoon = null;
    target.btnPause = null;
    target.imgBack = null;
    target.txtCountDown = null;
    target.imgMusic = null;
    target.txtMusic = null;
    target.layoutMusic = null;

    // Listeners are detached through the kept view references, since the matching fields on target
    // are already null.
    viewGoOn.setOnClickListener(null);
    viewGoOn = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
  }
}
