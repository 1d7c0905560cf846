/*
 * Permission prompt with a checkbox image and two buttons. Tapping the checkbox flips isPer, swaps
 * its drawable and writes the same value to the "permision" boolean preference at once. "No" only
 * closes the dialog, while "yes" starts PermissionSetActivity and then closes it. The window spans
 * the display with a half-transparent black status bar, and outside taps are disabled.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.PermissionSetActivity;

public class PermisionDialog extends Dialog {

    private Context context;
    private ImageView img_cb;
    private TextView btn_no, btn_yes;
    /**
     * Starts false on each new instance and is not read from the stored preference, so the
     * checkbox always opens unchecked.
     */
    private boolean isPer = false;
    private Window dialogWindow;

    public PermisionDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_permission);

        dialogWindow = this.getWindow();

        setWindow();

        img_cb = findViewById(R.id.img_cb);
        btn_no = findViewById(R.id.btn_no);
        btn_yes = findViewById(R.id.btn_yes);

        img_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap is saved at once, so the stored value matches the checkbox even if the
                // dialog is then closed with "no".
                if (isPer) {
                    isPer = false;
                    img_cb.setImageResource(R.drawable.cb_no);
                    PreferenceUtil.setPrefrenceBool("permision", false, context);
                } else {
                    isPer = true;
                    img_cb.setImageResource(R.drawable.cb_yes);
                    PreferenceUtil.setPrefrenceBool("permision", true, context);
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the context given to the constructor, and the
                // dialog then closes in the same click.
                Intent intent = new Intent(context, PermissionSetActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

    }


    private void setWindow() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        // Makes the window 100 px taller than the display, so 1920 becomes 2020. With the
        // layout-fullscreen flags, the content also extends under the system bars.
        layoutParams.height = displayMetrics.heightPixels+100;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));
        // Applied after the content view exists, so an outside tap never closes this dialog.
        this.setCanceledOnTouchOutside(false);
    }
}
