/*
 * Connects the child views of one task row to the fields of a MakeMoneyTaskAdapter.MyviewHolder.
 * The constructor looks each view up by id in the row, and unbind sets all those fields back to
 * null.
 */
package com.miderix.pedometer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;

public class MakeMoneyTaskAdapter$MyviewHolder_ViewBinding implements Unbinder {
    private MakeMoneyTaskAdapter.MyviewHolder target;

    @UiThread
    public MakeMoneyTaskAdapter$MyviewHolder_ViewBinding(MakeMoneyTaskAdapter.MyviewHolder target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails at once if the id is missing from the row or the
        // view has a different type, so layout and field types must stay in step.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.txtTittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txtTittle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        // The divider is bound as a plain View, so no type check or cast is made.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
        target.btnLitener = Utils.findRequiredViewAsType(source, R.id.btn_litener, "field 'btnLitener'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MakeMoneyTaskAdapter.MyviewHolder target = this.target;
        // A second unbind call throws instead of passing silently, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // refers to the holder.
        this.target = null;

        target.imgIcon = null;
        target.txtTittle = null;
        target.txtContent = null;
        target.viewLine = null;
        target.txtCoin = null;
        target.btnLitener = null;
        target.layout = null;
    }
}
