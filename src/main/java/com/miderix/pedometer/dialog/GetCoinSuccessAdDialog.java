/*
 * Shows the coins just earned and loads one banner express ad from the ad SDK into ad_layout.
 * onCreate sizes the window, disables the close button and starts loadExpressAd2. On a successful
 * load, the first ad gets its listeners from bindAdListener2 (which also calls bindDislike2) and
 * is then rendered. A successful render places the ad view and unlocks close. Clicking close
 * notifies the optional CloseCallBack and dismisses, and dismiss destroys the loaded ad.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.adconfig.DislikeDialog;
import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.List;

/**
 * Shows the coins just earned above a 300 x 100 dp banner ad. The close button stays inactive
 * until the ad renders or the load or render reports an error.
 */
public class GetCoinSuccessAdDialog extends Dialog {
    /**
     * Set through dialogClose; if it is never set, a close click only dismisses.
     */
    private CloseCallBack closeCallBack;
    private Window dialogWindow;
    private FrameLayout ad_layout;
    private ImageView img_close;
    private TextView txt_coin;
    /**
     * Shown in txt_coin with a unit suffix; it stays "0" only if the constructor is passed "0".
     */
    private String coinStr = "0";
    /**
     * Stamped just before render so both render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Lets the repeating onDownloadActive callback log once per dialog instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * May be passed as null; onCreate then creates one from TTAdManagerHolder before requesting
     * the ad.
     */
    private TTAdNative mTTAdNative;
    private BaseDataActivity activity;
    private Context context;
    /**
     * Holds the first ad of the latest load; it is null until an ad arrives and is destroyed in
     * dismiss.
     */
    private TTNativeExpressAd mTTAd;

    public GetCoinSuccessAdDialog(Context context,  BaseDataActivity activity, String coin, TTAdNative mTTAdNative) {
        super(context,R.style.Dialog);
        this.context = context;
        this.coinStr = coin;
        this.activity = activity;
        this.mTTAdNative = mTTAdNative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_get_coin);
        setCanceledOnTouchOutside(false);
        // Must be read before setWindow, which works only through dialogWindow.
        dialogWindow = getWindow();
        setWindow();
        ad_layout = findViewById(R.id.ad_layout);
        txt_coin = findViewById(R.id.txt_coin);
        img_close = findViewById(R.id.img_close);

        txt_coin.setText(coinStr+"兔币");

        // Close is enabled only in onError, onRenderFail and onRenderSuccess.
        img_close.setEnabled(false);
        img_close.setClickable(false);
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // Runs after ad_layout and img_close are found, because the load and render callbacks
        // touch both views.
        loadExpressAd2("YOUR_AD_CODE_ID_1", 300, 100);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss, so the caller acts while the ad is still
                // alive.
                if(closeCallBack != null) closeCallBack.close();
                dismiss();
            }
        });
    }

    /**
     * Notified only by the close button, not by any other dismissal of the dialog.
     */
    public interface CloseCallBack{
        void close();
    }
    /**
     * Each call replaces the previous listener; register it before the close button can unlock.
     */
    public void dialogClose(CloseCallBack closeCallBack){
        this.closeCallBack = closeCallBack;
    }


    /**
     * Clears the container and builds a one-ad slot sized in dp. It then asks for the banner
     * asynchronously, and the results come back through the listener below.
     */
    private void loadExpressAd2(String codeID, int width, int height) {
        ad_layout.removeAllViews();
        //个性化模板广告需要传入期望广告view的宽、高，单位dp，
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                log("load error : " + code + ", " + message);
                // A load error still unlocks close, so the user can leave without an ad.
                img_close.setEnabled(true);
                img_close.setClickable(true);
                ad_layout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without unlocking close or changing ad_layout.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 set on the slot.
                mTTAd = ads.get(0);
                // Asks the banner to rotate every 30 000 ms, i.e. 30 seconds.
                mTTAd.setSlideIntervalTime(1000*30);
                // Listeners are attached before render so the render success or failure callback
                // has a receiver.
                bindAdListener2(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();//调用render开始渲染广告
            }
        });
    }
    /**
     * Attaches the render and interaction listener, then the dislike handling. A download listener
     * is added only when the ad's interaction type is a download.
     */
    private void bindAdListener2(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                log("广告被点击");
            }
            @Override
            public void onAdShow(View view, int type) {
                log("广告展示");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                log("render fail:" + (System.currentTimeMillis() - startTime));
                log(msg + " code:" + code);
                // On a render failure, close is unlocked while ad_layout keeps whatever the load
                // left, which is empty.
                img_close.setEnabled(true);
                img_close.setClickable(true);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                log("render suc:" + (System.currentTimeMillis() - startTime));
                log("渲染成功");
                //返回view的宽高 单位 dp
                ad_layout.removeAllViews();
                ad_layout.addView(view);
                img_close.setEnabled(true);
                img_close.setClickable(true);

            }
        });
        // Passing false always takes the SDK dislike callback path tied to the activity.
        bindDislike2(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                log("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    log("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                log("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                log("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                log("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                log("点击安装");
            }
        });
    }


    /**
     * With customStyle, builds a DislikeDialog from the ad's filter words and returns early if
     * there are none. Otherwise it registers the SDK callback on the activity. Either way,
     * choosing a reason empties ad_layout.
     */
    private void bindDislike2(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    log("点击 " + filterWord.getName());
                    ad_layout.removeAllViews();
                }
                @Override
                public void show() {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                log("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                ad_layout.removeAllViews();
            }

            @Override
            public void onCancel() {
                log("点击取消");
            }

            // Left empty, so a refusal changes neither the ad nor the dialog.
            @Override
            public void onRefuse() {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mTTAd is still null when no ad was loaded, for example after a load error or an empty
        // list.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Stretches the window to the full screen width and to the screen height plus 100 px. For
     * example, a 1080 x 2340 screen gives a 1080 x 2440 window. The layout flags let the content
     * extend under the status bar.
     */
    private void setWindow(){
        //调整dialog背景大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels;
        lp.height = d.heightPixels+100;
        dialogWindow.setAttributes(lp);

        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色;//设置颜色:半透明黑
        setCanceledOnTouchOutside(false);
    }


    private void log(String msg){
        // Logs at error level under one fixed tag, whatever the severity of the event.
        Log.e("xpp",msg);
    }

}
