package com.miderix.modle.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that forwards messages to its callback while the activity it was made for
 * is still referenced. The activity is held weakly and may be null; the callback may be null.
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> activityReference;
    private final HandleMessageCallBack callBack;

    public MyHandler(Activity activity, HandleMessageCallBack callBack) {
        super(Looper.getMainLooper());
        this.activityReference = activity == null ? null : new WeakReference<>(activity);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (callBack == null) {
            return;
        }
        if (activityReference != null && activityReference.get() == null) {
            return;
        }
        callBack.messageCallBack(msg);
    }

    public interface HandleMessageCallBack {
        void messageCallBack(Message msg);
    }
}
