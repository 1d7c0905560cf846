/*
 * Connects RecorderYearFragment's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup throws an exception naming the field if the id is
 * missing or the view has the wrong type. A layout change therefore fails at bind time instead of
 * surfacing later as a null.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class RecorderYearFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private RecorderYearFragment target;

  public RecorderYearFragment_ViewBinding(RecorderYearFragment target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    // This sets recorderBar, and the fragment's initView later reassigns it with findViewById.
    target.recorderBar = Utils.findRequiredViewAsType(source, R.id.recorder_bar, "field 'recorderBar'", BarChart.class);
    target.txtCenterStep = Utils.findRequiredViewAsType(source, R.id.txt_center_step, "field 'txtCenterStep'", TextView.class);
    target.txtCenterDistance = Utils.findRequiredViewAsType(source, R.id.txt_center_distance, "field 'txtCenterDistance'", TextView.class);
    target.txtCenterCarory = Utils.findRequiredViewAsType(source, R.id.txt_center_carory, "field 'txtCenterCarory'", TextView.class);
    target.recorderList = Utils.findRequiredViewAsType(source, R.id.recorder_list, "field 'recorderList'", MyListView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecorderYearFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references its view tree, and any use of
    // these fields after unbind gets a NullPointerException.
    target.viewTop = null;
    target.txtDistance = null;
    target.txtStep = null;
    target.recorderBar = null;
    target.txtCenterStep = null;
    target.txtCenterDistance = null;
    target.txtCenterCarory = null;
    target.recorderList = null;
    target.swip = null;
    target.scrollView = null;
    target.imgShare = null;
  }
}
