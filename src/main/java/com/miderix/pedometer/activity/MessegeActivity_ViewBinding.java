/*
 * Binds MessegeActivity's back button, message list and empty-state text. Clicks on the back
 * button go through a debouncing listener to its no-argument onViewClicked. unbind clears the
 * three fields and removes that listener, and throws if called a second time.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class MessegeActivity_ViewBinding implements Unbinder {
  private MessegeActivity target;

  private View viewSource;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public MessegeActivity_ViewBinding(MessegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessegeActivity_ViewBinding(final MessegeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listMsg = Utils.findRequiredViewAsType(source, R.id.list_msg, "field 'listMsg'", ListView.class);
    target.txtNull = Utils.findRequiredViewAsType(source, R.id.txt_null, "field 'txtNull'", TextView.class);
  }

  @Override
  public void unbind() {
    MessegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.listMsg = null;
    target.txtNull = null;

    // Removing the listener means the view no longer refers back to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
