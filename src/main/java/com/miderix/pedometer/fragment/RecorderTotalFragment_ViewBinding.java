/*
 * Connects RecorderTotalFragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each required view by id and stores it on the target. unbind may be called
 * once, after which all of the fragment's view fields are null.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class RecorderTotalFragment_ViewBinding implements Unbinder {
  private RecorderTotalFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing from source or
   * the view has the wrong type.
   */
  public RecorderTotalFragment_ViewBinding(RecorderTotalFragment target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    target.recorderBar = Utils.findRequiredViewAsType(source, R.id.recorder_bar, "field 'recorderBar'", BarChart.class);
    target.txtCenterStep = Utils.findRequiredViewAsType(source, R.id.txt_center_step, "field 'txtCenterStep'", TextView.class);
    target.txtCenterDistance = Utils.findRequiredViewAsType(source, R.id.txt_center_distance, "field 'txtCenterDistance'", TextView.class);
    target.txtCenterCarory = Utils.findRequiredViewAsType(source, R.id.txt_center_carory, "field 'txtCenterCarory'", TextView.class);
    target.recorderList = Utils.findRequiredViewAsType(source, R.id.recorder_list, "field 'recorderList'", MyListView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind call fails the null
    // check and throws.
    RecorderTotalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.txtDistance = null;
    target.txtStep = null;
    target.recorderBar = null;
    target.txtCenterStep = null;
    target.txtCenterDistance = null;
    target.txtCenterCarory = null;
    target.recorderList = null;
    target.swip = null;
  }
}
