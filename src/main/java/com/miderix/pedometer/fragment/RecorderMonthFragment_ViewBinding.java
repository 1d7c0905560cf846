/*
 * Binds RecorderMonthFragment's eleven annotated views from its root view and nulls them again in
 * unbind. It registers no listeners, so unbind has nothing else to clear.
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

public class RecorderMonthFragment_ViewBinding implements Unbinder {
  private RecorderMonthFragment target;

  public RecorderMonthFragment_ViewBinding(RecorderMonthFragment target, View source) {
    this.target = target;

    // viewTop is a plain View, so findRequiredView is used without a cast; it still throws if the
    // id is missing.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // Each findRequiredViewAsType call throws if its id is missing or the view found is not the
    // declared type, such as MyTextView or MyListView.
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", MyTextView.class);
    target.recorderBar = Utils.findRequiredViewAsType(source, R.id.recorder_bar, "field 'recorderBar'", BarChart.class);
    target.txtCenterStep = Utils.findRequiredViewAsType(source, R.id.txt_center_step, "field 'txtCenterStep'", TextView.class);
    target.txtCenterDistance = Utils.findRequiredViewAsType(source, R.id.txt_center_distance, "field 'txtCenterDistance'", TextView.class);
    target.txtCenterCarory = Utils.findRequiredViewAsType(source, R.id.txt_center_carory, "field 'txtCenterCarory'", TextView.class);
    target.recorderList = Utils.findRequiredViewAsType(source, R.id.recorder_list, "field 'recorderList'", MyListView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  /**
   * Works once per binding: a second call throws IllegalStateException. Afterwards all eleven
   * fields are null, so code that reads them, such as a chart or list update, must run only while
   * the binding is in place.
   */
  @Override
  public void unbind() {
    RecorderMonthFragment target = this.target;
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
    target.scrollView = null;
    target.imgShare = null;
  }
}
