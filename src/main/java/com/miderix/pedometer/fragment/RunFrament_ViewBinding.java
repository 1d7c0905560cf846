/*
 * Binds RunFrament's view fields by id and routes clicks on four of them to onViewClicked through
 * debouncing listeners, then undoes both on unbind. Each clickable view is also kept in a private
 * field here. unbind needs those fields to remove the listeners after it has nulled the fragment's
 * own fields.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyTextView;

public class RunFrament_ViewBinding implements Unbinder {
  private RunFrament target;

  /**
   * Kept only so that unbind can detach the click listener from each view.
   */
  private View txtSetTimelongView;
  private View layoutRunView;
  private View layoutMusicView;
  private View viewWhiteView;

  public RunFrament_ViewBinding(final RunFrament target, View source) {
    this.target = target;

    View view;
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_set_timelong, "field 'txtSetTimelong' and method 'onViewClicked'");
    target.txtSetTimelong = Utils.castView(view, R.id.txt_set_timelong, "field 'txtSetTimelong'", MyTextView.class);
    txtSetTimelongView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // handled the current one, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_run, "field 'layoutRun' and method 'onViewClicked'");
    target.layoutRun = Utils.castView(view, R.id.layout_run, "field 'layoutRun'", RelativeLayout.class);
    layoutRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onViewClicked'");
    target.layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", RelativeLayout.class);
    layoutMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_white, "field 'viewWhite' and method 'onViewClicked'");
    // No cast is needed, because the field is a plain View.
    target.viewWhite = view;
    viewWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunFrament target = this.target;
    // Throws on a second call, since the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDistance = null;
    target.txtSetTimelong = null;
    target.layoutRun = null;
    target.layoutMusic = null;
    target.viewWhite = null;

    // Removing the listeners stops the views from holding the fragment through the target each
    // listener captured.
    txtSetTimelongView.setOnClickListener(null);
    txtSetTimelongView = null;
    layoutRunView.setOnClickListener(null);
    layoutRunView = null;
    layoutMusicView.setOnClickListener(null);
    layoutMusicView = null;
    viewWhiteView.setOnClickListener(null);
    viewWhiteView = null;
  }
}
