/*
 * Looks up layoutLogin, txtAgreement, txtRivacy and layoutPhoneLogin in a source view and assigns
 * them to LoginActivity's fields. Each view is also kept in its own view7f… field so its listener
 * can be removed later.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

/**
 * Binds four views of LoginActivity and routes every click to onViewClicked, which tells them
 * apart by the clicked view. unbind undoes this and can run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080285;

  private View view7f0804a6;

  private View view7f0804f1;

  private View view7f080292;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Passing the decor view makes the whole activity window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description when the id is absent, and castView
    // throws if the view has another type, so a mismatch with the layout surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.layout_login, "field 'layoutLogin' and method 'onViewClicked'");
    target.layoutLogin = Utils.castView(view, R.id.layout_login, "field 'layoutLogin'", RelativeLayout.class);
    view7f080285 = view;
    // The debouncing listener holds target, so this view keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    view7f0804a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rivacy, "field 'txtRivacy' and method 'onViewClicked'");
    target.txtRivacy = Utils.castView(view, R.id.txt_rivacy, "field 'txtRivacy'", TextView.class);
    view7f0804f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the fourth and last clickable view; like the other three, it is both assigned to the
    // activity and stored for unbind.
    view = Utils.findRequiredView(source, R.id.layout_phone_login, "field 'layoutPhoneLogin' and method 'onViewClicked'");
    target.layoutPhoneLogin = Utils.castView(view, R.id.layout_phone_login, "field 'layoutPhoneLogin'", LinearLayout.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above instead of clearing twice.
    this.target = null;

    target.layoutLogin = null;
    target.txtAgreement = null;
    target.txtRivacy = null;
    target.layoutPhoneLogin = null;

    // Detaching each listener and dropping the stored view ends the references from the views to
    // the activity.
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f0804a6.setOnClickListener(null);
    view7f0804a6 = null;
    view7f0804f1.setOnClickListener(null);
    view7f0804f1 = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
  }
}
