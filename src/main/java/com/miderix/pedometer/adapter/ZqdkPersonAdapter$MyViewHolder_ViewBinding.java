/*
 * Connects MyViewHolder's imgPerson field to the img_person view and releases it later. The
 * constructor looks up the view in the source and stores it as an ImageView. unbind clears both
 * the target and the field, so it can run only once.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class ZqdkPersonAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ZqdkPersonAdapter.MyViewHolder target;

    public ZqdkPersonAdapter$MyViewHolder_ViewBinding(ZqdkPersonAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if img_person is missing or is not an ImageView; the quoted field name appears in
        // that error message.
        target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZqdkPersonAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the line below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPerson = null;
    }
}
