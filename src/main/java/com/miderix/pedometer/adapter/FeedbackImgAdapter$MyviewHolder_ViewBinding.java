/*
 * Connects the img and imgDelete fields of a FeedbackImgAdapter row holder to their views by id,
 * failing with the field name if an id is missing from the row layout. unbind nulls both fields
 * and throws if the binding has already been cleared.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class FeedbackImgAdapter$MyviewHolder_ViewBinding implements Unbinder {
  private FeedbackImgAdapter.MyviewHolder target;

  public FeedbackImgAdapter$MyviewHolder_ViewBinding(FeedbackImgAdapter.MyviewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackImgAdapter.MyviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgDelete = null;
  }
}
