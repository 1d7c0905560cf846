/*
 * Two-button confirmation dialog: the constructor stores the message, the two button labels and a
 * callback, and onCreate binds them to the dialog_notity layout. Either button reports which side
 * was chosen through SelectCallBack.where and then dismisses the dialog. setTextColor can be
 * called before the dialog is shown.
 */
package com.miderix.modle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miderix.modle.R;

public class NotifyDialog extends Dialog {

    private TextView txt_msg,txt_left,txt_right;
    private String content,left,right;
    private SelectCallBack selectCallBack;

    public NotifyDialog(Context context, String content, String left, String right, SelectCallBack selectCallBack) {
        // Texts are captured here and applied in onCreate, so they cannot change after the dialog
        // is created.
        super(context, R.style.Dialog);
        this.content = content;
        this.left = left;
        this.right = right;
        this.selectCallBack = selectCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notity);
        txt_msg = findViewById(R.id.txt_msg);
        txt_left = findViewById(R.id.txt_left);
        txt_right = findViewById(R.id.txt_right);

        txt_msg.setText(content);
        txt_left.setText(left);
        txt_right.setText(right);

        // The callback runs before dismiss, so it still sees the dialog while it is showing;
        // exactly one of the two flags is true.
        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.where(true,false);
                NotifyDialog.this.dismiss();
            }
        });

        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.where(false,true);
                NotifyDialog.this.dismiss();
            }
        });
    }

    // 颜色
    public void setTextColor(int msgColor,int rightColor,int leftColor){
        // create() runs onCreate once, so the views exist even before the first show().
        create();
        // The arguments come in msg, right, left order, and BaseActivity.setNotifyTxtColor passes
        // them through in that same order.
        txt_msg.setTextColor(msgColor);
        txt_left.setTextColor(leftColor);
        txt_right.setTextColor(rightColor);
    }

    public interface SelectCallBack{
        void where(boolean left ,boolean right);
    }
}
