/*
 * Binds the walk page's views from the inflated layout into WalkFragment2's fields and wires
 * fifteen of them to its onViewClicked. Plain views are looked up and type-checked in one call.
 * Clickable views are looked up first, then cast, kept in a private reference field and given a
 * debounced listener. unbind nulls every target field, then removes each listener through those
 * references, and it may run only once per binding.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.CoinView;
import com.miderix.pedometer.weight.CustomScrollView;
import com.miderix.pedometer.weight.StepNumView;
import com.miderix.pedometer.weight.StepTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalkFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private WalkFragment2 target;

  /**
   * The clickable views are kept here, apart from target's fields, so unbind can still reach them
   * to remove listeners after those fields are nulled.
   */
  private View coinView1Ref;
  private View coinView2Ref;
  private View coinView3Ref;
  private View coinView4Ref;
  private View txtGetCoinRef;
  private View layoutZwdkRef;
  private View layoutEatRef;
  private View layoutHsdkRef;
  private View layoutXyzpRef;
  private View layoutYqhyRef;
  private View layoutWytjRef;
  private View layoutKxncRef;
  private View layoutZpgsRef;
  private View layoutBsjlRef;
  private View layoutZqglRef;

  /**
   * Must run on an inflated layout. Any id below that is missing from source, or whose view has a
   * different class, makes the lookup throw and the fragment fails to bind.
   */
  public WalkFragment2_ViewBinding(final WalkFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view across lookup, cast and listener set-up.
    View view;
    // Views that take no clicks need only a typed lookup.
    target.imgHsdk = Utils.findRequiredViewAsType(source, R.id.img_hsdk, "field 'imgHsdk'", ImageView.class);
    target.imgDzp = Utils.findRequiredViewAsType(source, R.id.img_dzp, "field 'imgDzp'", ImageView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.listHouse = Utils.findRequiredViewAsType(source, R.id.list_house, "field 'listHouse'", RecyclerView.class);
    target.listGlass = Utils.findRequiredViewAsType(source, R.id.list_glass, "field 'listGlass'", RecyclerView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepNumView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'txtStep'", StepTextView.class);
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", ImageView.class);
    // The description names both the field and the method, so an error about a missing view
    // reports what needed it.
    view = Utils.findRequiredView(source, R.id.coin_view1, "field 'coinView1' and method 'onViewClicked'");
    // castView checks that the found view is a CoinView and throws otherwise.
    target.coinView1 = Utils.castView(view, R.id.coin_view1, "field 'coinView1'", CoinView.class);
    coinView1Ref = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // gets past the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same onViewClicked with the clicked view, so that method
        // has to tell them apart from the view it is given.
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
    view = Utils.findRequiredView(source, R.id.coin_view3, "field 'coinView3' and method 'onViewClicked'");
    target.coinView3 = Utils.castView(view, R.id.coin_view3, "field 'coinView3'", CoinView.class);
    coinView3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining coin views follow the same pattern as coinView1, each with its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.coin_view4, "field 'coinView4' and method 'onViewClicked'");
    target.coinView4 = Utils.castView(view, R.id.coin_view4, "field 'coinView4'", CoinView.class);
    coinView4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coin text is clickable too and goes to the same handler as the coin views.
    view = Utils.findRequiredView(source, R.id.txt_get_coin, "field 'txtGetCoin' and method 'onViewClicked'");
    target.txtGetCoin = Utils.castView(view, R.id.txt_get_coin, "field 'txtGetCoin'", TextView.class);
    txtGetCoinRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so clicks on it do not reach onViewClicked.
    target.layoutMbdc = Utils.findRequiredViewAsType(source, R.id.layout_mbdc, "field 'layoutMbdc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_zwdk, "field 'layoutZwdk' and method 'onViewClicked'");
    target.layoutZwdk = Utils.castView(view, R.id.layout_zwdk, "field 'layoutZwdk'", LinearLayout.class);
    layoutZwdkRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_eat, "field 'layoutEat' and method 'onViewClicked'");
    target.layoutEat = Utils.castView(view, R.id.layout_eat, "field 'layoutEat'", LinearLayout.class);
    layoutEatRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hsdk, "field 'layoutHsdk' and method 'onViewClicked'");
    target.layoutHsdk = Utils.castView(view, R.id.layout_hsdk, "field 'layoutHsdk'", LinearLayout.class);
    layoutHsdkRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xyzp, "field 'layoutXyzp' and method 'onViewClicked'");
    target.layoutXyzp = Utils.castView(view, R.id.layout_xyzp, "field 'layoutXyzp'", LinearLayout.class);
    layoutXyzpRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yqhy, "field 'layoutYqhy' and method 'onViewClicked'");
    target.layoutYqhy = Utils.castView(view, R.id.layout_yqhy, "field 'layoutYqhy'", LinearLayout.class);
    layoutYqhyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are bound for reading only; none of them gets a click listener.
    target.layoutDk = Utils.findRequiredViewAsType(source, R.id.layout_dk, "field 'layoutDk'", LinearLayout.class);
    target.magicIndicatorCharts = Utils.findRequiredViewAsType(source, R.id.magic_indicator_charts, "field 'magicIndicatorCharts'", MagicIndicator.class);
    // The pager is the ViewPagerForScrollView type whose setObjectForPosition the ranking fragment
    // calls to register its page view.
    target.viewPage2 = Utils.findRequiredViewAsType(source, R.id.view_page2, "field 'viewPage2'", ViewPagerForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.bgTop = Utils.findRequiredViewAsType(source, R.id.bg_top, "field 'bgTop'", RelativeLayout.class);
    target.txtLoad = Utils.findRequiredViewAsType(source, R.id.txt_load, "field 'txtLoad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wytj, "field 'layoutWytj' and method 'onViewClicked'");
    target.layoutWytj = Utils.castView(view, R.id.layout_wytj, "field 'layoutWytj'", LinearLayout.class);
    layoutWytjRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kxnc, "field 'layoutKxnc' and method 'onViewClicked'");
    target.layoutKxnc = Utils.castView(view, R.id.layout_kxnc, "field 'layoutKxnc'", LinearLayout.class);
    layoutKxncRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zpgs, "field 'layoutZpgs' and method 'onViewClicked'");
    target.layoutZpgs = Utils.castView(view, R.id.layout_zpgs, "field 'layoutZpgs'", LinearLayout.class);
    layoutZpgsRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bsjl, "field 'layoutBsjl' and method 'onViewClicked'");
    target.layoutBsjl = Utils.castView(view, R.id.layout_bsjl, "field 'layoutBsjl'", LinearLayout.class);
    layoutBsjlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view bound; its reference is also released last in unbind.
    view = Utils.findRequiredView(source, R.id.layout_zqgl, "field 'layoutZqgl' and method 'onViewClicked'");
    target.layoutZqgl = Utils.castView(view, R.id.layout_zqgl, "field 'layoutZqgl'", LinearLayout.class);
    layoutZqglRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: target's fields first, then the stored listeners.
   */
  @Override
  public void unbind() {
    WalkFragment2 target = this.target;
    // A second unbind throws instead of touching views of a layout that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the passes below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // All thirty view fields are nulled so the fragment holds no views of a destroyed layout.
    // Fragment code that runs after unbind sees null in them.
    target.imgHsdk = null;
    target.imgDzp = null;
    target.swip = null;
    target.listHouse = null;
    target.listGlass = null;
    target.stepView = null;
    target.txtStep = null;
    target.imgPerson = null;
    target.coinView1 = null;
    target.coinView2 = null;
    target.coinView3 = null;
    target.coinView4 = null;
    target.txtGetCoin = null;
    target.layoutMbdc = null;
    target.layoutZwdk = null;
    target.layoutEat = null;
    target.layoutHsdk = null;
    target.layoutXyzp = null;
    target.layoutYqhy = null;
    target.layoutDk = null;
    target.magicIndicatorCharts = null;
    target.viewPage2 = null;
    target.scrollView = null;
    target.bgTop = null;
    target.txtLoad = null;
    target.layoutWytj = null;
    target.layoutKxnc = null;
    target.layoutZpgs = null;
    target.layoutBsjl = null;
    target.layoutZqgl = null;

    // Each listener captured target, so removing it stops the kept view from keeping the fragment
    // reachable.
    coinView1Ref.setOnClickListener(null);
    coinView1Ref = null;
    coinView2Ref.setOnClickListener(null);
    coinView2Ref = null;
    coinView3Ref.setOnClickListener(null);
    coinView3Ref = null;
    coinView4Ref.setOnClickListener(null);
    coinView4Ref = null;
    txtGetCoinRef.setOnClickListener(null);
    txtGetCoinRef = null;
    layoutZwdkRef.setOnClickListener(null);
    layoutZwdkRef = null;
    layoutEatRef.setOnClickListener(null);
    layoutEatRef = null;
    layoutHsdkRef.setOnClickListener(null);
    layoutHsdkRef = null;
    layoutXyzpRef.setOnClickListener(null);
    layoutXyzpRef = null;
    layoutYqhyRef.setOnClickListener(null);
    layoutYqhyRef = null;
    layoutWytjRef.setOnClickListener(null);
    layoutWytjRef = null;
    layoutKxncRef.setOnClickListener(null);
    layoutKxncRef = null;
    layoutZpgsRef.setOnClickListener(null);
    layoutZpgsRef = null;
    layoutBsjlRef.setOnClickListener(null);
    layoutBsjlRef = null;
    layoutZqglRef.setOnClickListener(null);
    layoutZqglRef = null;
  }
}
