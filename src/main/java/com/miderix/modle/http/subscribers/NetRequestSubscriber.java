/*
 * Adapts an RxJava Observer to NetRequestCallback and can show a loading dialog while the request
 * runs. The dialog is built in onSubscribe and removed in onError or onComplete, so both end paths
 * share hideLoading before calling onFinish.
 */
package com.miderix.modle.http.subscribers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.miderix.modle.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards a request's result to a NetRequestCallback: onSuccess for each value, then onFinish;
 * onError then onFinish on failure. With showLoading a plain dialog shows loadingText meanwhile.
 */
public class NetRequestSubscriber<T> implements Observer<T> {

    private NetRequestCallback<T> callback;
    private Context context;
    private boolean showLoading;
    private String loadingText;
    private Dialog loadingDialog;

    public NetRequestSubscriber(NetRequestCallback<T> callback, Context context) {
        // Passes showLoading false, so no dialog is built and loadingText stays null.
        this(callback, context, false, null);
    }

    public NetRequestSubscriber(NetRequestCallback<T> callback, Context context, boolean showLoading, String loadingText) {
        this.callback = callback;
        this.context = context;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Skipped unless the context is an Activity that is not finishing, since a dialog needs a
        // live window; otherwise the request runs with no indicator.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            TextView textView = new TextView(context);
            textView.setText(loadingText);
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackgroundColor(0xCC000000);
            // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and at 1.5 it gives 24.
            // The cast truncates any fraction.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            loadingDialog = new Dialog(context, R.style.Dialog);
            loadingDialog.setContentView(textView);
            // Not cancellable, so the dialog stays until the stream ends and hideLoading runs.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Runs once per emitted value, and the dialog stays up; onFinish waits for onComplete.
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Closed before the callback runs, so any dialog the callback opens is not hidden behind
        // this one.
        hideLoading();
        callback.onError(e);
        callback.onFinish();
    }

    @Override
    public void onComplete() {
        hideLoading();
        callback.onFinish();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so a second call does nothing.
        loadingDialog = null;
    }
}
