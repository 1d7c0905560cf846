/*
 * Binds RunDistanceActivity's fourteen view fields from a source view by id, failing if a view is
 * missing or has the wrong type. Four of them, the go-on, pause, back and music views, also get
 * click listeners that forward to onViewClicked. Those four views are kept in fields so unbind can
 * detach their listeners after setting every bound field back to null.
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
import com.miderix.pedometer.weight.RunDistanceView;

public class RunDistanceActivity_ViewBinding implements Unbinder {
  private RunDistanceActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View btnGoOnView;

  private View btnPauseView;

  private View imgBackView;

  private View layoutMusicView;

  public RunDistanceActivity_ViewBinding(RunDistanceActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RunDistanceActivity_ViewBinding(final RunDistanceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once and then cast, so the same instance
    // gets both the field and the listener.
    View view;
    target.runView = Utils.findRequiredViewAsType(source, R.id.run_view, "field 'runView'", RunDistanceView.class);
    target.pauseView = Utils.findRequiredViewAsType(source, R.id.pause_view, "field 'pauseView'", PauseView.class);
    target.layoutStop = Utils.findRequiredViewAsType(source, R.id.layout_stop, "field 'layoutStop'", RelativeLayout.class);
    target.imgCajs = Utils.findRequiredViewAsType(source, R.id.img_cajs, "field 'imgCajs'", ImageView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", MyTextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    // The error message names both the field and the method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_go_on, "field 'btnGoOn' and method 'onViewClicked'");
    target.btnGoOn = Utils.castView(view, R.id.btn_go_on, "field 'btnGoOn'", RelativeLayout.class);
    btnGoOnView = view;
    // The debouncing listener ignores further clicks on bound views until it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStopGoon = Utils.findRequiredViewAsType(source, R.id.layout_stop_goon, "field 'layoutStopGoon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", RelativeLayout.class);
    btnPauseView = view;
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
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", MyTextView.class);
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
    target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txtMusic'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onViewClicked'");
    target.layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
    layoutMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunDistanceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runView = null;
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

    // Removing the listeners stops these views from calling back into the released activity.
    btnGoOnView.setOnClickListener(null);
    btnGoOnView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutMusicView.setOnClickListener(null);
    layoutMusicView = null;
  }
}
