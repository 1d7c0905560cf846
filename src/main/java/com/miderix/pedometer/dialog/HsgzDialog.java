/*
 * Shows a full-screen dialog whose content comes entirely from its layout, with no data bound. The
 * close icon, txt_zdl and a touch outside each dismiss it.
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
import android.widget.TextView;

import com.miderix.pedometer.R;

public class HsgzDialog extends Dialog {
    private Context context;
    private ImageView img_close;
    private TextView txt_zdl;
    private Window dialogWindow;

    public HsgzDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the content dismisses the dialog.
        setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_hsgz);

        // Assigned before setWindow, which reads this field.
        dialogWindow =  this.getWindow();
        setWindow();

        img_close =  findViewById(R.id.img_close);
        txt_zdl =  findViewById(R.id.txt_zdl);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // txt_zdl acts as a second close control, doing the same as the close icon.
        txt_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sizes the window to the screen width and to the screen height plus 100 pixels, lets content
     * draw under the status bar, and sets its color.
     */
    private void setWindow() {
        WindowManager.LayoutParams  lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels+100;
        dialogWindow.setAttributes(lp);
        View decorView = dialogWindow.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#FF000000"));
    }
}
