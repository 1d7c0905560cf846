/*
 * New-user reward dialog with two states, driven by the type field. In state 0, tapping the
 * animated open image sends getCoin(0). Once the caller invokes uploadState, the images change and
 * the same tap sends getCoin(2). The close image stops the animation and sends getCoin(1), but
 * leaves dismissal to the callback. Both taps pass a 1 s debounce held in a static timestamp, and
 * dismiss always stops the shared OpenInviteAnim.
 */
package com.miderix.pedometer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.anim.OpenInviteAnim;

public class NewPersonDialog extends Dialog {

    private Activity context;

    private GetNewPersonCallBack getNewPersonCallBack;

    private Window dialogWindow;

    private ImageView img1, img2, imgOpen, img_close;

    /**
     * Static, so one timestamp is shared by every NewPersonDialog instance and by both of its
     * buttons.
     */
    private static long lastClickTime;

    /**
     * 0 before uploadState and 1 after it; it selects which code the open image sends.
     */
    int type = 0;

    public NewPersonDialog(Activity context, GetNewPersonCallBack getNewPersonCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.getNewPersonCallBack = getNewPersonCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_new_person);

        dialogWindow = this.getWindow();

        setWindow();

        this.setCanceledOnTouchOutside(false);

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        imgOpen = findViewById(R.id.img_open);
        img_close = findViewById(R.id.img_close);

        // OpenInviteAnim is a shared instance; it is stopped both on close and in dismiss, so no
        // running animation is left on this view.
        OpenInviteAnim.instance().start(imgOpen);

        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) return;
                if (type == 0) {
                    getNewPersonCallBack.getCoin(0);
                } else {
                    getNewPersonCallBack.getCoin(2);
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) return;
                // Stops the animation before the callback runs, because the callback may keep the
                // dialog showing.
                OpenInviteAnim.instance().stop();
                getNewPersonCallBack.getCoin(1);
            }
        });

    }

    /**
     * Must run after onCreate, because the image fields are only looked up there and are null
     * before the dialog is shown.
     */
    public void uploadState() {
        type = 1;
        img1.setImageResource(R.drawable.img_new_person_get_top);
        img2.setImageResource(R.drawable.img_new_person_get_bottom);
        imgOpen.setImageResource(R.drawable.img_new_person_ljtx);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OpenInviteAnim.instance().stop();
    }

    /**
     * Returns true only when at least tm ms have passed since the previous call, and it records
     * every call, including rejected ones. With tm 1000, a first tap after a long pause passes. A
     * tap 600 ms later fails, and one 700 ms after that also fails because the timestamp moved to
     * the rejected tap.
     */
    public static boolean isFastClick(int tm) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= tm) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void setWindow() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels + 100;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));
        this.setCanceledOnTouchOutside(false);
    }


    //=====================回调事件==================================================================================
    public interface GetNewPersonCallBack {
        //fuction：0:data请求 1:finash 2:tixian
        void getCoin(int type);
    }
}
