/*
 * Shows a full-screen reward dialog without a double button: the granted coins, plus the wallet
 * balance and its money equivalent fetched from the server. When is_show_ad is on it also loads an
 * ad into a container whose width is measured once and cached under task_ad_width2. A loaded ad
 * starts a three-second countdown after which the close icon appears; a failed load or disabled
 * ads show the icon at once. dismiss tears down the animation, the timer, the ad and any pending
 * handler work.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderix.modle.base.BaseActivity;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.anim.DialogBgAnim;
import com.miderix.pedometer.constants.CoinConstance;
import com.miderix.pedometer.weight.MyFrameLayout;

import io.reactivex.Observable;

public class GetMonneyNoDoubleDialog extends Dialog {
    private Context context;
    private String tittle;
    private ImageView img_close;
    private TextView txt_tittle;
    private TextView txt_money;
    private TextView txt_coin;
    private TextView txt_get_coin;
    private ImageView img_bg_rot;
    private Window dialogWindow;
    private RelativeLayout layout_ad_parent;
    private TextView txt_close;
    private MyFrameLayout layout_ad;
    private String coin;
    private BaseActivity activity;
    private InformationAd informationAd;
    /**
     * The cached or measured width is stored in this field, and loadAd reads it from here rather
     * than taking a parameter.
     */
    private int adWidth = 0;
    private TimerCount timerCount;
    /**
     * Posts only the delayed width measurement; dismiss clears its queue and nulls it.
     */
    private MyHandler myHandler = new MyHandler(activity, null);

    /**
     * Leaves tittle null so the default heading is used.
     */
    public GetMonneyNoDoubleDialog(Context context, BaseActivity activity, String coin) {
        super(context, R.style.Dialog);
        this.context = context;
        this.activity = activity;
        this.coin = coin;
    }

    public GetMonneyNoDoubleDialog(Context context, BaseActivity activity, String tittle, String coin) {
        super(context, R.style.Dialog);
        this.tittle = tittle;
        this.context = context;
        this.activity = activity;
        this.coin = coin;
    }

    /**
     * The window feature is requested before setContentView, as Android requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_nodouble_get_monney);

        dialogWindow = this.getWindow();
        setWindow();
        setCanceledOnTouchOutside(false);
        txt_tittle = findViewById(R.id.txt_tittle);
        // Both a null and an empty tittle select the default heading.
        if (TextUtils.isEmpty(tittle)) {
            txt_tittle.setText("领取成功  获得");
        } else {
            txt_tittle.setText(tittle);
        }

        layout_ad_parent =  findViewById(R.id.layout_ad_parent);
        txt_close = findViewById(R.id.txt_close);
        layout_ad = findViewById(R.id.layout_ad);
        img_close = findViewById(R.id.img_close);
        txt_money = findViewById(R.id.txt_money);
        txt_coin = findViewById(R.id.txt_coin);
        txt_get_coin = findViewById(R.id.txt_get_coin);
        img_bg_rot = findViewById(R.id.img_bg_rot);

        if(isShowAd()){
            layout_ad_parent.setVisibility(View.VISIBLE);
            // The background rotation starts only on the ad branch; dismiss stops it in either
            // case.
            DialogBgAnim.instance().start(img_bg_rot);
            adWidth = PreferenceUtil.getPrefrenceInt("task_ad_width2", context);
            // Zero means no width is cached; a measured width of 0 is stored as 0, so the
            // measurement repeats next time.
            if (adWidth == 0) {
                // Measure the ad container once it has been laid out and cache its width
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second after onCreate so the container has been laid out;
                        // dismiss removes it if it is still pending.
                        adWidth = layout_ad.getLayoutWidth();
                        PreferenceUtil.setPrefrenceInt("task_ad_width2", adWidth, context);
                        loadAd();
                    }
                }, 1000);
            } else {
                loadAd();
            }
        }else{
            // Without ads there is no countdown, so the close icon shows immediately.
            layout_ad_parent.setVisibility(View.GONE);
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        }



        // The coin text is shown as given with the currency suffix, for example "20" becomes
        // "20兔币".
        txt_get_coin.setText(coin + "兔币");
        getUserInfo();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Depends on adWidth already holding the cached or freshly measured value, so it is only
     * called after that assignment.
     */
    private void loadAd() {
        informationAd = InformationAd.getInstance(activity).loadAd(layout_ad, adWidth, 0, "YOUR_AD_CODE_ID", "YOUR_BACKUP_AD_CODE_ID", 0);
        informationAd.setAdListener(new InformationAd.AdloadCallBack() {
            @Override
            public void result(boolean isLoad) {
                // A failed load skips the countdown and shows the close icon right away.
                if (!isLoad) {
                    txt_close.setVisibility(View.GONE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    // Three seconds in one-second ticks; onFinish swaps the countdown text for the
                    // close icon.
                    timerCount = new TimerCount(3 * 1000, 1 * 1000);
                    timerCount.start();
                }
            }

            @Override
            public void removeAd() {

            }

            @Override
            public void clickAd() {

            }
        });
    }

    /**
     * Stops the animation, cancels the countdown so it no longer updates views, destroys the ad,
     * and drops a pending measurement so loadAd cannot run after the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogBgAnim.instance().stop();
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (informationAd != null) {
            informationAd.destoryAd();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    /**
     * Sizes the window to the screen width and to the screen height plus 100 pixels, and lets
     * content draw under the status bar before setting its color.
     */
    private void setWindow() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels + 100;
        dialogWindow.setAttributes(lp);
        View decorView = dialogWindow.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.parseColor("#80000000"));
        setCanceledOnTouchOutside(false);
    }

    public void getUserInfo() {
        NetRequestSubscriber subscriber = new NetRequestSubscriber<>(
                new NetRequestCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        if (user == null) {
                            return;
                        }
                        // txt_coin is updated before Double.parseDouble, so a non-numeric balance
                        // still appears as text while the parse throws NumberFormatException
                        // before txt_money is set.
                        String coin = user.getResult().getWallet_balance_fee();
                        txt_coin.setText(coin);
                        txt_money.setText("≈" + CoinConstance.coinTomoney(Double.parseDouble(coin)));
                    }
                }, context);

        // Creates the service for the fixed base URL and lets BaseController send the request in
        // the context of the activity.
        Observable<User> observable = BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, context.getApplicationContext()).getUserInfo();
        BaseController.sendRequest(activity, subscriber, observable);
    }

    /**
     * Countdown displayed in txt_close, started after a successful ad load and cancelled in
     * dismiss.
     */
    class TimerCount extends CountDownTimer {
        // millisInFuture 倒计时的时间
        // countDownInterval 间隔，每隔多长时间执行一次onTick()方法
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//间隔时间调用的方法
            // Whole seconds by integer division, so 1,980 ms remaining shows as "1".
            txt_close.setText(millisUntilFinished / 1000 + "");

        }

        @Override
        public void onFinish() {//倒计时完成执行的方法
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This preference decides whether onCreate takes the ad branch.
     */
    public boolean isShowAd() {
        return PreferenceUtil.getPrefrenceBool("is_show_ad", context);
    }
}
