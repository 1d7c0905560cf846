/*
 * Binds WalkFragment's views from the inflated layout into its fields. Clicks on the four coin
 * views and the get-coin text go to onViewClicked through debounced listeners. Private reference
 * fields keep those five clickable views, so unbind can remove their listeners after it nulls the
 * fragment's fields. A binding can be unbound only once.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.CoinView;
import com.miderix.pedometer.weight.RunNumView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalkFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private WalkFragment target;

  /**
   * Declared in the order the views are bound, starting with coinView3, and released in that same
   * order.
   */
  private View coinView3Ref;
  private View coinView1Ref;
  private View coinView2Ref;
  private View coinView4Ref;
  private View txtGetcoinRef;

  public WalkFragment_ViewBinding(final WalkFragment target, View source) {
    this.target = target;

    View view;
    // Throws if view_run is missing from the layout or is not a RunNumView.
    target.viewRun = Utils.findRequiredViewAsType(source, R.id.view_run, "field 'viewRun'", RunNumView.class);
    view = Utils.findRequiredView(source, R.id.coin_view3, "field 'coinView3' and method 'onViewClicked'");
    target.coinView3 = Utils.castView(view, R.id.coin_view3, "field 'coinView3'", CoinView.class);
    coinView3Ref = view;
    // The listener captures the final target, so the fragment stays reachable from this view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_view1, "field 'coinView1' and method 'onViewClicked'");
    target.coinView1 = Utils.castView(view, R.id.coin_view1, "field 'coinView1'", CoinView.class);
    coinView1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_view2, "field 'coinView2' and method 'onViewClicked'");
    target.coinView2 = Utils.castView(view, R.id.coin_view2, "field 'coinView2'", CoinView.class);
    coinView2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_view4, "field 'coinView4' and method 'onViewClicked'");
    target.coinView4 = Utils.castView(view, R.id.coin_view4, "field 'coinView4'", CoinView.class);
    coinView4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator and pager are bound without listeners.
    target.magicIndicatorCharts = Utils.findRequiredViewAsType(source, R.id.magic_indicator_charts, "field 'magicIndicatorCharts'", MagicIndicator.class);
    target.viewPage2 = Utils.findRequiredViewAsType(source, R.id.view_page2, "field 'viewPage2'", ViewPagerForScrollView.class);
    // The id txt_getcoin differs from the txt_get_coin that WalkFragment2's binding looks up, so
    // each layout must supply its own id.
    view = Utils.findRequiredView(source, R.id.txt_getcoin, "field 'txtGetcoin' and method 'onViewClicked'");
    target.txtGetcoin = Utils.castView(view, R.id.txt_getcoin, "field 'txtGetcoin'", TextView.class);
    txtGetcoinRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and app bar are bound for reading only.
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    WalkFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRun = null;
    target.coinView3 = null;
    target.coinView1 = null;
    target.coinView2 = null;
    target.coinView4 = null;
    target.magicIndicatorCharts = null;
    target.viewPage2 = null;
    target.txtGetcoin = null;
    target.swip = null;
    target.appBar = null;

    // Listeners are removed through the kept references, since target's fields are already null at
    // this point.
    coinView3Ref.setOnClickListener(null);
    coinView3Ref = null;
    coinView1Ref.setOnClickListener(null);
    coinView1Ref = null;
    coinView2Ref.setOnClickListener(null);
    coinView2Ref = null;
    coinView4Ref.setOnClickListener(null);
    coinView4Ref = null;
    txtGetcoinRef.setOnClickListener(null);
    txtGetcoinRef = null;
  }
}
