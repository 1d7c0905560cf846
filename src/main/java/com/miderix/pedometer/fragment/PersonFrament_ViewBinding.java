/*
 * Wires a PersonFrament's layout into the fragment and undoes that wiring later. The constructor
 * looks up each id under the given root view, casts it to the field's type and stores it on the
 * fragment. Seven of those views also get a click listener that forwards to the fragment's single
 * onViewClicked, and each of those seven is kept in its own private field. unbind clears the
 * fragment's fields, then uses the kept views to remove the listeners; it works once per binding.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyFrameLayout;

public class PersonFrament_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private PersonFrament target;

  /**
   * This field and the six below hold the views that got click listeners, so unbind can still
   * reach them after the fragment's own fields have been nulled.
   */
  private View view7f080161;

  private View view7f08016e;

  private View view7f0804b8;

  private View view7f080297;

  private View view7f0802ab;

  private View view7f08025e;

  private View view7f08016c;

  /**
   * findRequiredView throws if an id is missing under source, and castView throws if the view is
   * not of the field's type; the quoted string names the field or method in that error, so the
   * layout must contain every id used here.
   */
  public PersonFrament_ViewBinding(final PersonFrament target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    view7f080161 = view;
    // All seven listeners call the same onViewClicked with the clicked view, so the fragment has
    // to tell them apart from that argument; the debouncing base class lets one tap run doClick
    // once rather than several times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onViewClicked'");
    target.imgUser = Utils.castView(view, R.id.img_user, "field 'imgUser'", ImageView.class);
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no extra reference here.
    target.txtNikename = Utils.findRequiredViewAsType(source, R.id.txt_nikename, "field 'txtNikename'", TextView.class);
    target.txtInvite = Utils.findRequiredViewAsType(source, R.id.txt_invite, "field 'txtInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txtCopy' and method 'onViewClicked'");
    target.txtCopy = Utils.castView(view, R.id.txt_copy, "field 'txtCopy'", TextView.class);
    view7f0804b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_put_invite, "field 'layoutPutInvite' and method 'onViewClicked'");
    target.layoutPutInvite = Utils.castView(view, R.id.layout_put_invite, "field 'layoutPutInvite'", LinearLayout.class);
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtCoinNum = Utils.findRequiredViewAsType(source, R.id.txt_coin_num, "field 'txtCoinNum'", TextView.class);
    target.txtAdvance = Utils.findRequiredViewAsType(source, R.id.txt_advance, "field 'txtAdvance'", TextView.class);
    target.listBill = Utils.findRequiredViewAsType(source, R.id.list_bill, "field 'listBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_tx, "field 'layoutTx' and method 'onViewClicked'");
    target.layoutTx = Utils.castView(view, R.id.layout_tx, "field 'layoutTx'", LinearLayout.class);
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_acount, "field 'layoutAcount' and method 'onViewClicked'");
    target.layoutAcount = Utils.castView(view, R.id.layout_acount, "field 'layoutAcount'", LinearLayout.class);
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
    target.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    target.txtYqm = Utils.findRequiredViewAsType(source, R.id.txt_yqm, "field 'txtYqm'", TextView.class);
    target.layoutYqm = Utils.findRequiredViewAsType(source, R.id.layout_yqm, "field 'layoutYqm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_tx, "field 'imgTx' and method 'onViewClicked'");
    target.imgTx = Utils.castView(view, R.id.img_tx, "field 'imgTx'", ImageView.class);
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fragment's mContainer is bound to express_container and must be a MyFrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mContainer'", MyFrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonFrament target = this.target;
    // Reading target into a local and checking it makes a second unbind throw
    // IllegalStateException instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no views once unbind has run, so any
    // later access to them sees null.
    target.imgSet = null;
    target.imgUser = null;
    target.txtNikename = null;
    target.txtInvite = null;
    target.txtCopy = null;
    target.layoutPutInvite = null;
    target.txtCoinNum = null;
    target.txtAdvance = null;
    target.listBill = null;
    target.layoutTx = null;
    target.layoutAcount = null;
    target.layoutAd = null;
    target.imgInvite = null;
    target.txtYqm = null;
    target.layoutYqm = null;
    target.imgTx = null;
    target.mContainer = null;

    // Listeners are removed through the kept views because the fragment's fields were already
    // nulled above; each kept reference is then dropped as well.
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
  }
}
