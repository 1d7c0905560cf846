/*
 * Binds TodayChartsFragment's twelve view fields from the inflated root and routes its clicks.
 * txt_null and txt_load_more both call onViewClicked(View) with the tapped view, so that method
 * tells them apart by id, while layout_good calls the no-argument onViewClicked. All three
 * listeners are debouncing listeners. unbind nulls every field, removes the three listeners and
 * can run only once.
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

public class TodayChartsFragment_ViewBinding implements Unbinder {
  private TodayChartsFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View txtNullView;

  private View txtLoadMoreView;

  private View layoutGoodView;

  public TodayChartsFragment_ViewBinding(final TodayChartsFragment target, View source) {
    this.target = target;

    target.chartsList = Utils.findRequiredViewAsType(source, R.id.charts_list, "field 'chartsList'", MyListView.class);
    target.layoutMyCharts = Utils.findRequiredViewAsType(source, R.id.layout_my_charts, "field 'layoutMyCharts'", LinearLayout.class);
    View view;
    // Looked up as a plain View first so the cast field and the listener refer to the same
    // instance; a missing id makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.txt_null, "field 'txtNull' and method 'onViewClicked'");
    target.txtNull = Utils.castView(view, R.id.txt_null, "field 'txtNull'", TextView.class);
    txtNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the fragment can check its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_load_more, "field 'txtLoadMore' and method 'onViewClicked'");
    target.txtLoadMore = Utils.castView(view, R.id.txt_load_more, "field 'txtLoadMore'", TextView.class);
    txtLoadMoreView = view;
    // Shares onViewClicked(View) with txt_null; the fragment's id check makes taps here do
    // nothing.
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
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onViewClicked'");
    target.layoutGood = Utils.castView(view, R.id.layout_good, "field 'layoutGood'", LinearLayout.class);
    layoutGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which takes no view.
        target.onViewClicked();
      }
    });
    // viewLine is stored as a plain View with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    TodayChartsFragment target = this.target;
    // A null target marks bindings already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.imgGood = null;
    target.layoutGood = null;
    target.viewLine = null;

    // Removing the listeners drops their captured references to the fragment.
    txtNullView.setOnClickListener(null);
    txtNullView = null;
    txtLoadMoreView.setOnClickListener(null);
    txtLoadMoreView = null;
    layoutGoodView.setOnClickListener(null);
    layoutGoodView = null;
  }
}
