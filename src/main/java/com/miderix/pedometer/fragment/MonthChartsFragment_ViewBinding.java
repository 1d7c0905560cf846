/*
 * Connects a MonthChartsFragment to the views of its inflated layout. The constructor looks up
 * each required view by id in the source view, casts it and stores it in the fragment's fields.
 * Clicks on the txt_null and txt_load_more views are routed to the fragment's onViewClicked. Those
 * two views are also kept here so unbind can detach their listeners. unbind clears every field the
 * constructor set, and it may run only once per instance.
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

public class MonthChartsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private MonthChartsFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached; the same holds for
   * viewTxtLoadMore below.
   */
  private View viewTxtNull;

  private View viewTxtLoadMore;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws here, and the
   * layout must contain all thirteen bound views.
   */
  public MonthChartsFragment_ViewBinding(final MonthChartsFragment target, View source) {
    this.target = target;

    View view;
    target.chartsList = Utils.findRequiredViewAsType(source, R.id.charts_list, "field 'chartsList'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.txt_null, "field 'txtNull' and method 'onViewClicked'");
    target.txtNull = Utils.castView(view, R.id.txt_null, "field 'txtNull'", TextView.class);
    viewTxtNull = view;
    // Both clickable views call the same onViewClicked, so the fragment must tell them apart by
    // the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMyCharts = Utils.findRequiredViewAsType(source, R.id.layout_my_charts, "field 'layoutMyCharts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_load_more, "field 'txtLoadMore' and method 'onViewClicked'");
    target.txtLoadMore = Utils.castView(view, R.id.txt_load_more, "field 'txtLoadMore'", TextView.class);
    viewTxtLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCharts = Utils.findRequiredViewAsType(source, R.id.txt_charts, "field 'txtCharts'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtWalk = Utils.findRequiredViewAsType(source, R.id.txt_walk, "field 'txtWalk'", TextView.class);
    target.txtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goodNum, "field 'txtGoodNum'", TextView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.layoutGood = Utils.findRequiredViewAsType(source, R.id.layout_good, "field 'layoutGood'", LinearLayout.class);
    // viewLine is bound as a plain View, so no cast is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    MonthChartsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartsList = null;
    target.txtNull = null;
    target.layoutMyCharts = null;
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

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    viewTxtNull.setOnClickListener(null);
    viewTxtNull = null;
    viewTxtLoadMore.setOnClickListener(null);
    viewTxtLoadMore = null;
  }
}
