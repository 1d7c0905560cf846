/*
 * Shows a full-screen dialog listing four named time slots, each with its start and end time,
 * taken from the first four entries of the given list. Tapping the close icon or txt_zdl dismisses
 * it, and so does a touch outside.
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

import com.miderix.modle.been.EatCurrentStatusBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class HdgzDialog extends Dialog {
    private Context context;
    private ImageView img_close;
    private TextView txt_zdl;
    private Window dialogWindow;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView time1;
    private TextView time2;
    private TextView time3;
    private TextView time4;
    /**
     * Must hold at least four entries: onCreate reads indices 0 to 3 and throws
     * IndexOutOfBoundsException on a shorter list, while any further entries are ignored.
     */
    private List<EatCurrentStatusBeen.Result> result;

    public HdgzDialog(Context context, List<EatCurrentStatusBeen.Result> result) {
        super(context, R.style.Dialog);
        this.context = context;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the content dismisses this dialog, unlike the reward dialogs.
        setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_hzgz);

        // setWindow reads dialogWindow, so the field is assigned before the call.
        dialogWindow =  this.getWindow();
        setWindow();

        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        name4 = findViewById(R.id.name4);
        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        time3 = findViewById(R.id.time3);
        time4 = findViewById(R.id.time4);

        // Entry order decides placement: index 0 fills name1 and time1, index 3 fills name4 and
        // time4.
        name1.setText(result.get(0).getName());
        name2.setText(result.get(1).getName());
        name3.setText(result.get(2).getName());
        name4.setText(result.get(3).getName());

        // Each range is wrapped in parentheses; for example start 07:00 and end 09:00 give
        // "(07:00-09:00)".
        time1.setText("("+result.get(0).getStart_time()+"-"+result.get(0).getEnd_time()+")");
        time2.setText("("+result.get(1).getStart_time()+"-"+result.get(1).getEnd_time()+")");
        time3.setText("("+result.get(2).getStart_time()+"-"+result.get(2).getEnd_time()+")");
        time4.setText("("+result.get(3).getStart_time()+"-"+result.get(3).getEnd_time()+")");
        img_close =  findViewById(R.id.img_close);
        txt_zdl =  findViewById(R.id.txt_zdl);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        txt_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sizes the window to the screen width and to the screen height plus 100 pixels, lets content
     * lay out under the status bar, and sets the bar color.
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
