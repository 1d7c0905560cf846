package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.miderix.pedometer.R;

/**
 * Process-wide single instance. The first caller's context builds it, and contexts passed in later
 * calls are ignored until dismissDialog releases it.
 */
public class LoadingDialog extends Dialog {
    private Context context;
    private static LoadingDialog loadDialog = null;

    public static LoadingDialog getInstance(Context mContext) {
        if (loadDialog == null) {
            synchronized (LoadingDialog.class) {
                if (loadDialog == null) {
                    loadDialog = new LoadingDialog(mContext);
                    loadDialog.setCancelable(false);
                    loadDialog.setCanceledOnTouchOutside(false);
                }
            }
        }
        return loadDialog;
    }

    /**
     * Does nothing when no instance exists yet. The instance is released, so the next getInstance
     * builds one on that caller's screen.
     */
    public static void dismissDialog() {
        if (loadDialog == null) {
            return;
        }
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = null;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        // Only the field holds the application context; the dialog itself is built on the context
        // passed to super.
        context = context.getApplicationContext();
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
