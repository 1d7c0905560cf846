/*
 * Agreement dialog whose four text views report fixed codes through SecretCallBack. txt_yhxy sends
 * 1, txt_yszc sends 2, the decline button sends 3 and the accept button sends 4. Only code 4 is
 * followed by dismiss; for codes 1 to 3 the dialog stays up unless the callback closes it. Outside
 * taps are disabled both in onCreate and again in setWindow.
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
import android.widget.TextView;

import com.miderix.pedometer.R;

public class SecretDialog extends Dialog {

    private Context context;

    private Window dialogWindow;
    private TextView txt_yhxy, txt_yszc, btn_no, btn_yes;

    private SecretCallBack secretCallBack;

    public SecretDialog(Context context, SecretCallBack secretCallBack) {
        super(context, R.style.Dialog);

        this.context = context;
        this.secretCallBack = secretCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_secret);

        dialogWindow = this.getWindow();

        setWindow();

        txt_yhxy = findViewById(R.id.txt_yhxy);
        txt_yszc = findViewById(R.id.txt_yszc);
        btn_no = findViewById(R.id.btn_no);
        btn_yes = findViewById(R.id.btn_yes);

        txt_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 and 2 keep the dialog open, so the caller can show the linked text and
                // return to it.
                secretCallBack.select(1);
            }
        });
        txt_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secretCallBack.select(2);
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike accept, this leaves the dialog showing; the callback decides what
                // declining does.
                secretCallBack.select(3);
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                secretCallBack.select(4);
                dismiss();
            }
        });


    }


    private void setWindow() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        // Adds 100 px to the display height, so 2400 becomes 2500. Together with the
        // layout-fullscreen flags, this lets the window reach past the system bars.
        layoutParams.height = displayMetrics.heightPixels+100;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Semi-transparent black status bar, painted by the window because
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added.
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));
        this.setCanceledOnTouchOutside(false);
    }

    public interface SecretCallBack {
        void select(int where);
    }
}
