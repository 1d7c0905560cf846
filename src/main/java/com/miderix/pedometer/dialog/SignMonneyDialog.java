/*
 * Sign-in reward dialog showing the earned coin text, a horizontal list of sign-in days fetched
 * from the server, a native ad and a delayed close control. onCreate starts the background
 * animation, loads the ad and requests the sign data. The ad's result callback then either shows
 * the close image at once on failure, or first runs a 2 s countdown in txt_close. The double
 * button calls SignCallBack.doubleCoin behind a 3 s debounce. dismiss stops the animation, then
 * cancels the timer, destroys the ad and clears pending handler tasks, in that order.
 */
package com.miderix.pedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderix.modle.base.BaseActivity;
import com.miderix.modle.been.SignDayBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.adapter.SignDialogAdapter;
import com.miderix.pedometer.anim.DialogBgAnim;
import com.miderix.pedometer.weight.MyFrameLayout;

import io.reactivex.Observable;

import java.util.List;

public class SignMonneyDialog extends Dialog implements InformationAd.AdloadCallBack {

    private Context context;
    private BaseActivity activity;

    private Window dialogWindow;

    private RecyclerView list_signs;
    private TextView txt_close, txt_get_coin, btn_zdl, btn_double;
    private ImageView img_close, img_bg_rot;
    private MyFrameLayout layout_ad;

    private SignDialogAdapter signAdapter;

    private InformationAd informationAd;

    private TimerCount timerCount;

    /**
     * Measured width of layout_ad; it is filled only on a run where no width was cached.
     */
    private int adWidth = 0;

    private String coin;

    private SignCallBack signCallBack;

    /**
     * Static, so every SignMonneyDialog shares one 3 s debounce, separate from the one in
     * NewPersonDialog.
     */
    private static long lastClickTime;

    public SignMonneyDialog(Context context, BaseActivity activity, String coin, SignCallBack signCallBack) {
        super(context, R.style.Dialog);
        this.context = context;
        this.activity = activity;
        this.coin = coin;
        this.signCallBack = signCallBack;
    }

    @Override
    public void clickAd() {

    }

    @Override
    public void removeAd() {

    }

    /**
     * Called by InformationAd when loading ends. On failure the countdown is skipped and the close
     * image replaces txt_close at once.
     */
    @Override
    public void result(boolean isSuccess) {
        //广告判断
        if (!isSuccess) {
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        } else {
            // Counts 2000 ms in 1000 ms steps, so about two ticks run before onFinish shows the
            // close image.
            timerCount = new TimerCount(2000, 1000);
            timerCount.start();
        }
    }

    class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 1999 ms left is shown as 1.
            txt_close.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            txt_close.setVisibility(View.GONE);
            img_close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_sign_monney);

        dialogWindow = this.getWindow();

        setWindow();

        this.setCanceledOnTouchOutside(false);

        list_signs = findViewById(R.id.list_signs);
        txt_close = findViewById(R.id.txt_close);
        layout_ad = findViewById(R.id.layout_ad);
        img_close = findViewById(R.id.img_close);
        txt_get_coin = findViewById(R.id.txt_get_coin);
        img_bg_rot = findViewById(R.id.img_bg_rot);
        btn_zdl = findViewById(R.id.btn_zdl);
        btn_double = findViewById(R.id.btn_double);

        DialogBgAnim.instance().start(img_bg_rot);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal, so the sign-in days scroll as a single row.
        list_signs.setLayoutManager(manager);

        txt_get_coin.setText(coin + "");

        //广告加载
        int width = PreferenceUtil.getPrefrenceInt("task_ad_width1", context);
        // 0 means no width is cached yet. In that case the layout gets 1 s to be laid out, then
        // its width is measured and cached under "task_ad_width1" for later dialogs, and the ad
        // loads with it. With a cached value, the ad loads immediately.
        if (width == 0) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adWidth = layout_ad.getLayoutWidth();
                    PreferenceUtil.setPrefrenceInt("task_ad_width1", adWidth, context);
                    loadAd(adWidth);
                }
            }, 1000);
        } else {
            loadAd(width);
        }

        getSignDay();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 3 s of the previous one is dropped. The dialog stays open either
                // way, so the callback decides whether to refresh or close it.
                if (!isFastClick(3000)) return;
                if (signCallBack != null) {
                    signCallBack.doubleCoin();
                }

            }
        });

    }

    private void loadAd(int width) {
        // This dialog is registered as listener right after the load starts, so result, clickAd
        // and removeAd are delivered here.
        informationAd = InformationAd.getInstance(activity).loadAd(layout_ad, width, 0, "YOUR_CSJ_AD_ID", "YOUR_GDT_AD_ID", 0);
        informationAd.setAdListener(this);
    }


    @Override
    public void dismiss() {
        // Cleanup runs after the base dismiss. The timer and handler are nulled, so a second call
        // skips them.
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
            // Drops the pending ad-width task if the dialog closes within the first second, so
            // loadAd does not run for a dismissed dialog.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

    }

    /**
     * Holds the delayed ad-width task scheduled in onCreate.
     */
    private MyHandler myHandler = new MyHandler(activity, null);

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

    /**
     * Fetches SignDayBeen and sets the list's visibility. A null body, a code other than 200, a
     * null result or a network error each hide the list. Otherwise the first config entry is
     * removed and show_day is compared with the remaining count.
     */
    private void getSignDay() {
        NetRequestSubscriber<SignDayBeen> subscriber = new NetRequestSubscriber<>(new NetRequestCallback<SignDayBeen>() {
            @Override
            public void onSuccess(SignDayBeen signDayBeen) {
                super.onSuccess(signDayBeen);

                //判断签到是否显示
                if (signDayBeen == null) {
                    list_signs.setVisibility(View.GONE);
                    return;
                }

                if (signDayBeen.getCode() != 200) {
                    list_signs.setVisibility(View.GONE);
                    return;
                }

                SignDayBeen.Data data = signDayBeen.getResult();

                if (data == null) {
                    list_signs.setVisibility(View.GONE);
                    return;
                } else {
                    list_signs.setVisibility(View.VISIBLE);
                }

                List<Integer> list = data.getConfig();

                if (list.size() != 0) {
                    // Drops the first entry of the returned list, so a config of 8 values leaves 7
                    // days shown.
                    list.remove(0);
                }

                int signDay = data.getShow_day();

                // When show_day equals the remaining count, for example 7 of 7, the double button
                // is hidden; otherwise it is shown.
                if (signDay == list.size()) {
                    btn_double.setVisibility(View.GONE);
                } else {
                    btn_double.setVisibility(View.VISIBLE);
                }

                // The adapter is built once; later responses only replace its data.
                if (signAdapter == null) {
                    signAdapter = new SignDialogAdapter(context, list, signDay);
                    list_signs.setAdapter(signAdapter);
                } else {
                    signAdapter.setData(list, signDay);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                list_signs.setVisibility(View.GONE);
            }
        }, activity);
        Observable<SignDayBeen> observable = BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, activity).getSignDay();
        BaseController.sendRequest(activity, subscriber, observable);
    }

    /**
     * Same rule as in NewPersonDialog: true only if tm ms have passed since the last call, and
     * every call, even a rejected one, resets the timestamp. With tm 3000, taps 2 s apart keep
     * failing after the first.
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


    //=====================回调事件==================================================================================
    public interface SignCallBack {
        /**
         * Invoked from the double button; the dialog does not change its own coin text afterwards.
         */
        void doubleCoin();
    }


}
