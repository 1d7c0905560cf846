/*
 * Full-screen dialog with three tappable views. Each one reports a fixed code through
 * DialogCallBack and leaves closing the dialog to the caller. onCreate inflates the layout and
 * sizes the window in setWindow, then binds the clicks. Code 0 means the back image, and codes 1
 * and 2 mean the two share layouts.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miderix.pedometer.R;

public class IsShareDialog extends Dialog {

    private Context context;

    ImageView btn_back;
    LinearLayout layout_share_wx, layout_share_wxs;

    private Window dialogWindow;

    private DialogCallBack dialogCallBack;

    public IsShareDialog(Context context, DialogCallBack dialogCallBack) {
        super(context, R.style.No_bg_Dialog);
        this.context = context;
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this call
        // stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_share_is);

        // setWindow reads this field, so it must be assigned before that call.
        dialogWindow = this.getWindow();

        setWindow();

        btn_back = findViewById(R.id.btn_back);

        layout_share_wx = findViewById(R.id.layout_share_wx);
        layout_share_wxs = findViewById(R.id.layout_share_wxs);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog never closes itself for any of these codes; the callback must call
                // dismiss if the dialog should go away.
                dialogCallBack.where(0);
            }
        });

        layout_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.where(1);
            }
        });

        layout_share_wxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.where(2);
            }
        });

    }

    private void setWindow() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        // Pads the height 100 px beyond the display, so 1920 becomes 2020. With the
        // layout-fullscreen flags below, the content also reaches under the system bar areas.
        layoutParams.height = displayMetrics.heightPixels+100;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#FF000000"));
        // With this set, taps outside the content never close the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    public interface DialogCallBack {
        void where(int where);
    }
}
