/*
 * Displays an update prompt with a new version number and release text, and hands the two user
 * actions back to the caller through DownCallBack: the upload button and the optional close icon.
 * The constructor only stores its arguments. Views are looked up in onCreate, so setDownState and
 * setProsess need the dialog to have been created first, or btn_upload is still null. During a
 * download the caller can disable the button and rewrite its text with a percentage. The window is
 * sized to the whole display and laid out under the status bar.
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

public class VersionDialog extends Dialog {
    private Context context;
    private Window dialogWindow;
    private String newVersion;
    private String versonContent;
    private boolean isShowClose;
    private TextView txt_version;
    private TextView txt_content;
    private TextView btn_upload;
    private ImageView img_close;
    private DownCallBack downCallBack;

    public VersionDialog(Context context, String newVersion, boolean isShowClose, String versonContent, DownCallBack downCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.downCallBack = downCallBack;
        this.newVersion = newVersion;
        this.versonContent = versonContent;
        this.isShowClose = isShowClose;

    }

    protected void onCreate(Bundle savedInstanceStated) {
        super.onCreate(savedInstanceStated);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_version);
        dialogWindow = getWindow();
        // setWindow reads dialogWindow, so the window has to be captured on the line above before
        // this call.
        setWindow();
        img_close = this.findViewById(R.id.img_close);
        txt_version = this.findViewById(R.id.txt_version);
        txt_content = this.findViewById(R.id.txt_content);
        btn_upload = this.findViewById(R.id.btn_upload);

        // With isShowClose false the icon is GONE, so close() can never be triggered from this
        // dialog.
        if (isShowClose) {
            img_close.setVisibility(View.VISIBLE);
        } else {
            img_close.setVisibility(View.GONE);
        }
        txt_version.setText("发现新版本 V" + newVersion);
        txt_content.setText(versonContent);
        // Neither listener dismisses the dialog; the callback alone decides what happens on upload
        // or close.
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCallBack.down();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCallBack.close();
            }
        });
    }

    /**
     * Disabling both enabled and clickable keeps repeat taps from calling down() again while a
     * download runs.
     */
    public void setDownState(boolean isEnable) {
        btn_upload.setEnabled(isEnable);
        btn_upload.setClickable(isEnable);
    }

    /**
     * Replaces the button text with a fixed label, the progress value and a percent sign, e.g. 42
     * ends in "42%"; the value is not range-checked.
     */
    public void setProsess(int progress) {
        btn_upload.setText("升级中" + progress + "%");
    }

    public interface DownCallBack {
        void down();

        void close();
    }

    private void setWindow() {
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        // The height is the display height plus 100 pixels, e.g. 1920 becomes 2020, so the window
        // is taller than the reported screen height.
        params.height = metrics.heightPixels + 100;
        dialogWindow.setAttributes(params);
        // The layout-fullscreen and layout-stable flags let the content draw under the status bar.
        // The flag below lets the window paint that bar itself, here in a translucent black.
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));
        setCanceledOnTouchOutside(false);
    }
}
