/*
 * Connects WeekChartsFragment's thirteen view fields to views found by id, and routes taps on
 * three of them to onViewClicked. Each lookup uses a required-view helper, which throws if the id
 * is absent or the view has the wrong type. The three clickable views are also kept in fields of
 * their own, so unbind can detach their listeners. unbind nulls every target field, removes the
 * three listeners and may run once; a second call throws IllegalStateException.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;

public class WeekChartsFragment_ViewBinding implements Unbinder {
  private WeekChartsFragment target;

  /**
   * These copies are kept apart from the target's fields because unbind nulls those first and
   * still needs the views to detach their listeners.
   */
  private View viewTxtNull;

  private View viewTxtLoadMore;

  private View viewLayoutGood;

  public WeekChartsFragment_ViewBinding(final WeekChartsFragment target, View source) {
    this.target = target;

    target.chartsList = Utils.findRequiredViewAsType(source, R.id.charts_list, "field 'chartsList'", MyListView.class);
    target.layoutMyCharts = Utils.findRequiredViewAsType(source, R.id.layout_my_charts, "field 'layoutMyCharts'", LinearLayout.class);
    View view;
    // The description string is what the thrown error names if this id is missing, covering both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.txt_null, "field 'txtNull' and method 'onViewClicked'");
    target.txtNull = Utils.castView(view, R.id.txt_null, "field 'txtNull'", TextView.class);
    viewTxtNull = view;
    // The debouncing listener ignores a repeat click arriving right after one it has just passed
    // on, which limits double taps, such as on load more raising page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_load_more, "field 'txtLoadMore' and method 'onViewClicked'");
    target.txtLoadMore = Utils.castView(view, R.id.txt_load_more, "field 'txtLoadMore'", TextView.class);
    viewTxtLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCharts = Utils.findRequiredViewAsType(source, R.id.txt_charts, "field 'txtCharts'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtWalk = Utils.findRequiredViewAsType(source, R.id.txt_walk, "field 'txtWalk'", TextView.class);
    target.txtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goodNum, "field 'txtGoodNum'", TextView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onViewClicked'");
    target.layoutGood = Utils.castView(view, R.id.layout_good, "field 'layoutGood'", LinearLayout.class);
    viewLayoutGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    WeekChartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeat call is stopped by the check above.
    this.target = null;

    target.chartsList = null;
    target.layoutMyCharts = null;
    target.txtNull = null;
    target.txtLoadMore = null;
    target.txtCharts = null;
    target.imgUser = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtWalk = null;
    target.txtGoodNum = null;
    target.imgGood = null;
    target.layoutGood = null;
    target.viewLine = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewTxtNull.setOnClickListener(null);
    viewTxtNull = null;
    viewTxtLoadMore.setOnClickListener(null);
    viewTxtLoadMore = null;
    viewLayoutGood.setOnClickListener(null);
    viewLayoutGood = null;
  }
}
