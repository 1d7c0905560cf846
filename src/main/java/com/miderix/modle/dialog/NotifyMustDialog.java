/*
 * Builds a confirmation dialog the user cannot skip. The constructor stores the message, button
 * text and callback, and onCreate binds them to the views when the dialog is first created. The
 * single visible button runs the callback and then closes the dialog.
 */
package com.miderix.modle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miderix.modle.R;

/**
 * One-button dialog on NotifyDialog's layout, with the left button hidden. It cannot be cancelled
 * by back or an outside touch; the button calls ok() and then dismisses.
 */
public class NotifyMustDialog extends Dialog {

    private TextView txt_msg,txt_left,txt_right;
    private String content,btnText;
    private SelectCallBack selectCallBack;

    public NotifyMustDialog(Context context, String content, String btnText, SelectCallBack selectCallBack) {
        super(context, R.style.Dialog);
        this.content = content;
        this.btnText = btnText;
        this.selectCallBack = selectCallBack;
        // Together these block back presses and outside touches, so for the user the button is the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notity);
        txt_msg = findViewById(R.id.txt_msg);
        txt_left = findViewById(R.id.txt_left);
        txt_right = findViewById(R.id.txt_right);

        txt_msg.setText(content);
        // GONE also drops the button from layout, unlike INVISIBLE, which would keep its space.
        txt_left.setVisibility(View.GONE);
        txt_right.setText(btnText);

        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss, while the dialog is still showing; a null callback from the
                // constructor throws a NullPointerException here.
                selectCallBack.ok();
                NotifyMustDialog.this.dismiss();
            }
        });
    }

    public interface SelectCallBack{
        void ok();
    }
}
