/*
 * Shows a loading dialog that plays an animation on an image and closes itself after ten seconds.
 * onCreate inflates the layout and calls startAnimAndTimer, which schedules the close on the
 * dialog's handler and starts the shared LoadDialogAnim. dismiss clears that handler and stops the
 * animation, so an early close cancels the pending timed close.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.anim.LoadDialogAnim;

public class GetCoinDialog extends Dialog {

    private ImageView img_load;
    private Context context;
    /**
     * Created with the dialog and bound to the constructing thread's looper; it holds only the
     * ten-second close task.
     */
    private Handler handler = new Handler();

    public GetCoinDialog(Context context) {
        super(context,R.style.Dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_coin_load);
        setCanceledOnTouchOutside(false);
        img_load = findViewById(R.id.img_load);
        startAnimAndTimer();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing every callback here means a dismiss before ten seconds leaves no delayed
        // dismiss queued.
        handler.removeCallbacksAndMessages(null);
        LoadDialogAnim.getInstance().stop();
    }

    private void startAnimAndTimer(){
        //十秒关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadDialogAnim.getInstance().stop();
                dismiss();
            }
        },10*1000);

        // The animation starts after the timer is posted; img_load is already bound because
        // onCreate looks it up first.
        LoadDialogAnim.getInstance().start(img_load);
    }

}
