/*
 * Wires MusicListActivity's views from a source view. Each field is looked up by id and checked
 * against its expected type. The back and use views get debounced click listeners that forward to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls every view field and detaches both listeners, and calling it a second time throws
 * IllegalStateException.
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

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  /**
   * Holds the use button view so unbind can remove its click listener.
   */
  private View view2131230829;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131230916;

  public MusicListActivity_ViewBinding(MusicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, and castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
    target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse' and method 'onViewClicked'");
    target.btnUse = Utils.castView(view, R.id.btn_use, "field 'btnUse'", TextView.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listMusic = Utils.findRequiredViewAsType(source, R.id.list_music, "field 'listMusic'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgMusic = null;
    target.txtTittle = null;
    target.txtMsg = null;
    target.btnUse = null;
    target.listMusic = null;

    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
