/*
 * Rules dialog that fills the screen. It closes on a tap outside, on the close image or on the
 * txt_zdl text, and reports nothing back to the caller. setWindow runs after the content is set,
 * so the window already holds its layout before it is resized.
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

public class LuckyRuleDialog extends Dialog {

    private Context context;

    private Window dialogWindow;

    private ImageView img_close;
    private TextView txt_zdl;


    public LuckyRuleDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view. Unlike the sibling dialogs, setWindow here does not reset
        // this to false, so outside taps stay enabled.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_cjgz);

        dialogWindow = this.getWindow();

        setWindow();

        img_close = findViewById(R.id.img_close);
        txt_zdl = findViewById(R.id.txt_zdl);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txt_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void setWindow() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        // Pads the height 100 px past the display, so 2340 becomes 2440. Once the
        // layout-fullscreen flags apply, the layout also covers the bar areas.
        layoutParams.height = displayMetrics.heightPixels + 100;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Opaque black status bar, which the window paints because of the flag added just above.
        dialogWindow.setStatusBarColor(Color.parseColor("#FF000000"));
    }


}
