/*
 * Connects RecorderWeekFragment's view fields, including the scroll view, its top content layout
 * and the share image, to the inflated layout, and releases them on unbind. The constructor stores
 * the target and then resolves all twelve ids from source. unbind sets the same twelve fields to
 * null and may run only once.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class RecorderWeekFragment_ViewBinding implements Unbinder {
  private RecorderWeekFragment target;

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw IllegalStateException with
   * the field named in the message. The layout must therefore contain every id listed here with a
   * matching type.
   */
  public RecorderWeekFragment_ViewBinding(RecorderWeekFragment target, View source) {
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
    target.layoutTopContent = Utils.findRequiredViewAsType(source, R.id.layout_top_content, "field 'layoutTopContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target reference first makes any later unbind throw at the null check instead
    // of writing to the fragment again.
    RecorderWeekFragment target = this.target;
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
    target.layoutTopContent = null;
    target.scrollView = null;
    target.imgShare = null;
  }
}
