/*
 * Shows a full-screen reward dialog with the coins just granted and the user's wallet balance plus
 * its money equivalent, fetched from the server. When the is_show_ad preference is on, it also
 * shows an ad and a double button. The ad loads at once with a cached width, or after a one-second
 * delay that measures and caches the width first. A loaded ad starts a three-second countdown that
 * ends by showing the close icon; a failed load or disabled ads show the icon at once. dismiss
 * stops the animations, the timer, the ad and pending handler work.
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
import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.anim.BtnInviteAnim;
import com.miderix.pedometer.anim.DialogBgAnim;
import com.miderix.pedometer.constants.CoinConstance;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.StepBeen;
import com.miderix.pedometer.weight.MyFrameLayout;

import io.reactivex.Observable;

import java.util.List;

public class GetMonneyDialog extends Dialog {
    private Context context;
    private String tittle;
    private ImageView img_close;
    private TextView txt_tittle;
    private TextView txt_money;
    private TextView txt_coin;
    private TextView txt_get_coin;
    private ImageView img_bg_rot;
    private Window dialogWindow;
    private TextView btn_double;
    private TextView txt_close;
    private MyFrameLayout layout_ad;
    private RelativeLayout layoutAdParent;
    private String coin;
    private DoubleCallBack doubleCallBack;
    private BaseActivity activity;
    private InformationAd informationAd;
    /**
     * Holds the width measured on first display; 0 means nothing has been measured yet.
     */
    private int adWidth = 0;
    private TimerCount timerCount;
    /**
     * Used only to post the delayed width measurement; dismiss clears its queue and then sets it
     * to null.
     */
    private MyHandler myHandler = new MyHandler(activity, null);
    /**
     * Static, so the double-button throttle is shared by every GetMonneyDialog instance and
     * outlives any single dialog.
     */
    private static long lastClickTime;

    /**
     * Leaves tittle null, so onCreate falls back to the built-in claim-success heading.
     */
    public GetMonneyDialog(Context context, BaseActivity activity, String coin, DoubleCallBack doubleCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.activity = activity;
        this.coin = coin;
        this.doubleCallBack = doubleCallBack;
    }

    /**
     * A null or empty tittle here still falls back to the default heading in onCreate.
     */
    public GetMonneyDialog(Context context, BaseActivity activity, String tittle, String coin, DoubleCallBack doubleCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.activity = activity;
        this.tittle = tittle;
        this.coin = coin;
        this.doubleCallBack = doubleCallBack;
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android throws if a window
     * feature is requested after content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_get_monney);

        dialogWindow = this.getWindow();
        setWindow();
        setCanceledOnTouchOutside(false);
        txt_tittle = findViewById(R.id.txt_tittle);
        if (!TextUtils.isEmpty(tittle)) {
            txt_tittle.setText(tittle);
        } else {
            txt_tittle.setText("领取成功  获得");
        }
        txt_close = findViewById(R.id.txt_close);
        layout_ad = findViewById(R.id.layout_ad);

        img_close = findViewById(R.id.img_close);
        txt_money = findViewById(R.id.txt_money);
        txt_coin = findViewById(R.id.txt_coin);
        txt_get_coin = findViewById(R.id.txt_get_coin);
        img_bg_rot = findViewById(R.id.img_bg_rot);
        btn_double = findViewById(R.id.btn_double);
        layoutAdParent = findViewById(R.id.layout_ad_parent);

        DialogBgAnim.instance().start(img_bg_rot);
        // The coin string is shown exactly as passed, with the currency suffix appended; for
        // example "50" becomes "50兔币".
        txt_get_coin.setText(coin + "兔币");

        if (isShowAd()) {
            layoutAdParent.setVisibility(View.VISIBLE);
            btn_double.setVisibility(View.VISIBLE);
            BtnInviteAnim.instance().start(btn_double);
            // The cached width uses its own key, separate from the one GetMonneyNoDoubleDialog
            // uses, so each layout's ad slot is measured separately.
            int adWidth1 = PreferenceUtil.getPrefrenceInt("task_ad_width1", context);

            // Zero means nothing is cached yet; if the measurement itself yields 0, 0 is stored
            // and the measurement repeats the next time the dialog opens.
            if (adWidth1 == 0) {
                // Measure the ad container once it has been laid out and cache its width
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // By the time this runs, one second after onCreate, the container is
                        // expected to be laid out; because it is posted on myHandler, dismiss can
                        // drop it before it fires.
                        adWidth = layout_ad.getLayoutWidth();
                        PreferenceUtil.setPrefrenceInt("task_ad_width1", adWidth, context);
                        loadAd(adWidth);
                    }
                }, 1000);
            } else {
                loadAd(adWidth1);
            }
        } else {
            // Without ads there is no countdown, so the close icon is available straight away.
            layoutAdParent.setVisibility(View.GONE);
            btn_double.setVisibility(View.GONE);
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        }
        // The balance request is sent whatever the ad setting is, and fills txt_coin and txt_money
        // when the response arrives.
        getUserInfo();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within two seconds of the previous one are ignored, so the caller's
                // callback is not fired twice for a quick double tap.
                if (!isFastClick(2 * 1000)) {
                    return;
                }

                doubleCallBack.clickListener();
            }
        });
    }

    /**
     * Queries today's step rows from the local database and returns the step count of the first
     * row, or 0 when no row exists for today.
     */
    public long getRunNum() {
        List<StepBeen> stepList = DBManager.getInstance(context.getApplicationContext()).queryTodayStep(DataUtils.getSystemDay());
        if (stepList.size() == 0) {
            return 0;
        }
        return stepList.get(0).getStep();
    }

    /**
     * Passes the container, its width and both a primary and a backup ad id; the listener then
     * decides how the user gets the close control.
     */
    private void loadAd(int width) {
        informationAd = InformationAd.getInstance(activity).loadAd(layout_ad, width, 0, "YOUR_AD_CODE_ID", "YOUR_BACKUP_AD_CODE_ID", 0);
        informationAd.setAdListener(new InformationAd.AdloadCallBack() {
            @Override
            public void result(boolean isLoad) {
                // On a failed load the countdown is skipped and the close icon replaces the
                // countdown text immediately.
                if (!isLoad) {
                    txt_close.setVisibility(View.GONE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    // Counts three seconds in one-second ticks; the close icon appears only in
                    // onFinish.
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
     * Calls super first, then tears down. It stops both animation singletons and cancels the
     * countdown so its callbacks stop updating views. It destroys the ad and drops any pending
     * measurement so loadAd cannot run after dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogBgAnim.instance().stop();
        BtnInviteAnim.instance().stop();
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
     * Sizes the window to the screen width and to the screen height plus 100 pixels. Lets content
     * lay out under the status bar, whose color is then set.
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
                    public void onSuccess(User data) {
                        super.onSuccess(data);
                        if (data == null) {
                            return;
                        }
                        // txt_coin is set before parsing, so a non-numeric balance still appears
                        // as text while Double.parseDouble throws NumberFormatException before
                        // txt_money changes.
                        String coin = data.getResult().getWallet_balance_fee();
                        txt_coin.setText(coin);
                        txt_money.setText("≈" + CoinConstance.coinTomoney(Double.parseDouble(coin)));
                    }
                }, context);

        // Builds the API service against the fixed base URL and hands the request to
        // BaseController together with the activity.
        Observable<User> observable = BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, context.getApplicationContext()).getUserInfo();
        BaseController.sendRequest(activity, subscriber, observable);
    }

    /**
     * Countdown shown in txt_close after a successful ad load; one is created per successful load
     * and cancelled in dismiss.
     */
    class TimerCount extends CountDownTimer {
        // millisInFuture 倒计时的时间
        // countDownInterval 间隔，每隔多长时间执行一次onTick()方法
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//间隔时间调用的方法
            // Integer division truncates, so 2,950 ms remaining shows as "2".
            txt_close.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {//倒计时完成执行的方法
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the preference that selects the ad branch in onCreate.
     */
    public boolean isShowAd() {
        return PreferenceUtil.getPrefrenceBool("is_show_ad", context);
    }

    // Returns true when at least the given time has passed since the previous click
    public static boolean isFastClick(int millis) {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= millis) {
            flag = true;
        } else {
            flag = false;
        }
        // The timestamp moves even when a click is rejected. With millis 2000, clicks at t and
        // t+1500 return true then false, so the next accepted click must come at t+3500 or later.
        // The very first click compares against 0 and passes.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Implemented by the caller to handle the double button; it is invoked from the button's click
     * listener after the throttle check.
     */
    public interface DoubleCallBack {
        void clickListener();
    }
}
