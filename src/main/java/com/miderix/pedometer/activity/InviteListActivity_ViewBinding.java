/*
 * Binds InviteListActivity's back image, record list and empty-state text to their views.
 * Debounced clicks on the back image go to the no-argument onViewClicked. The single-argument
 * constructor searches the activity window's decor view. unbind clears the three fields and the
 * back listener, and throws if the bindings were already cleared.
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

public class InviteListActivity_ViewBinding implements Unbinder {
    private InviteListActivity target;

    /**
     * Only the back image has a listener, so it is the one view kept for unbind to detach.
     */
    private View imgBackView;

    public InviteListActivity_ViewBinding(InviteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The list and empty-state text are bound as plain references with no listeners attached.
        target.listRecorder = Utils.findRequiredViewAsType(source, R.id.list_recorder, "field 'listRecorder'", ListView.class);
        target.txtNull = Utils.findRequiredViewAsType(source, R.id.txt_null, "field 'txtNull'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.listRecorder = null;
        target.txtNull = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
