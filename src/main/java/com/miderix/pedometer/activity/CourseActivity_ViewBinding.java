/*
 * Connects CourseActivity's back image and image list fields to its layout by id and sends back
 * clicks to the no-argument onViewClicked. A missing id fails during binding, and unbind clears
 * the fields and listener and may run only once.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View imgBackView;

  public CourseActivity_ViewBinding(CourseActivity target) {
    // The window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Quick repeat clicks are dropped before onViewClicked closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ListView.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.listImg = null;

    // Removing the listener stops the back view from keeping the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
