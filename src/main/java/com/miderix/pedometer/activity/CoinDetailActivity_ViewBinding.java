/*
 * Connects CoinDetailActivity's annotated fields to the views in its layout by id and routes
 * clicks on the back and advance views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root to search. Each lookup is required, so a layout missing
 * any of these ids fails during binding. unbind clears the fields and detaches the two click
 * listeners, and may run only once.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class CoinDetailActivity_ViewBinding implements Unbinder {
  private CoinDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View imgBackView;
  private View txtAdvanceView;

  public CoinDetailActivity_ViewBinding(CoinDetailActivity target) {
    // Searches the whole window, which holds the content view that the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
    this.target = target;

    View view;
    // The clickable views are looked up and then cast separately, so the same view object is
    // stored in the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_advance, "field 'txtAdvance' and method 'onViewClicked'");
    target.txtAdvance = Utils.castView(view, R.id.txt_advance, "field 'txtAdvance'", TextView.class);
    txtAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    target.txtTodayCoin = Utils.findRequiredViewAsType(source, R.id.txt_today_coin, "field 'txtTodayCoin'", TextView.class);
    target.txtTotalCoin = Utils.findRequiredViewAsType(source, R.id.txt_total_coin, "field 'txtTotalCoin'", TextView.class);
    target.listRecorder = Utils.findRequiredViewAsType(source, R.id.list_recorder, "field 'listRecorder'", ListView.class);
    target.imgLoad = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'imgLoad'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtAdvance = null;
    target.txtCoin = null;
    target.txtTodayCoin = null;
    target.txtTotalCoin = null;
    target.listRecorder = null;
    target.imgLoad = null;
    target.layoutMain = null;
    target.layout2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtAdvanceView.setOnClickListener(null);
    txtAdvanceView = null;
  }
}
