/*
 * Assigns FragmentJrgx's list, invite panel and invite button from a root view by id, and clears
 * them again in unbind. The required lookups fail at once on a missing or mistyped view. No click
 * listeners are bound here; the fragment sets its own in initListener.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class FragmentJrgx_ViewBinding implements Unbinder {
  private FragmentJrgx target;

  public FragmentJrgx_ViewBinding(FragmentJrgx target, View source) {
    this.target = target;

    target.personList = Utils.findRequiredViewAsType(source, R.id.person_list, "field 'personList'", ListView.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentJrgx target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personList = null;
    target.layoutInvite = null;
    target.btnInvite = null;
  }
}
