/*
 * Shows a banner ad and grants a reward once the user either watches it for ten seconds or clicks
 * it, as chosen by the "isLook" intent extra. initView sets the mode and labels, then loadAd finds
 * an ad width, cached in preferences under a key shared with LookInfoAdActivity, and load asks
 * BannerAd for a CSJ or GDT banner. In watch mode a successful load starts a Timer whose ticks
 * raise second and message myHandler, which updates the progress and reveals txtOk at ten. Earned
 * rewards reach the caller as RESULT_OK before finish.
 */
package com.miderix.pedometer.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.BannerAd;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.constants.AdConstance;
import com.miderix.pedometer.weight.MyFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告详情页
 */
public class LookBannerAdActivity extends BaseDataActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.txt_second)
    TextView txtSecond;
    @BindView(R.id.layout_ad)
    MyFrameLayout layoutAd;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.layout_pb)
    LinearLayout layoutPb;
    @BindView(R.id.txt_tittle)
    TextView txtTittle;
    @BindView(R.id.txt_bt)
    TextView txtBt;
    /**
     * Watch mode when true, click mode when false; an absent extra means watch mode.
     */
    boolean isLookAd = true;
    String tittle = "";
    BannerAd bannerAd;

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        isLookAd = getIntent().getBooleanExtra("isLook", true);
        // No default is applied when the extra is missing.
        tittle = getIntent().getStringExtra("tittle");
        txtBt.setText(tittle);
        if (isLookAd) {
            layoutPb.setVisibility(View.VISIBLE);
            txtTittle.setText("观看十秒广告后可领取奖励");
        } else {
            layoutPb.setVisibility(View.GONE);
            txtTittle.setText("点击广告后可领取奖励");
        }
        loadAd();
    }

    /**
     * Set only by myHandler after ten ticks; the back button reads it to decide whether the reward
     * was earned.
     */
    boolean isComplete = false;
    int adWidth = 0;

    /**
     * A stored width of 0 means none is cached yet, so the layout is measured after a 1000 ms
     * delay and the value saved for later launches. If that measurement is itself 0, 0 is saved
     * and the next launch waits again.
     */
    private void loadAd() {
        int savedWidth = PreferenceUtil.getPrefrenceInt("look_info_ad_width", this);
        if (savedWidth == 0) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adWidth = layoutAd.getLayoutWidth();
                    PreferenceUtil.setPrefrenceInt("look_info_ad_width", adWidth, LookBannerAdActivity.this);
                    load(adWidth);
                }
            }, 1000);
        } else {
            load(savedWidth);
        }

    }

    private void load(int adWidth) {
        bannerAd = BannerAd.getInstance(this);
        // Any answer other than CSJ goes to the GDT path, which also takes the CSJ id and needs
        // its own loadAD call.
        if (AdConstance.showBannerAd(this, "banner_ad").equals(AdConstance.CSJ)) {
            bannerAd.loadCsjAd(layoutAd, "YOUR_CSJ_BANNER_AD_ID", adWidth, 0);
        } else {
            bannerAd.loadGdtBanner(layoutAd, "YOUR_GDT_BANNER_AD_ID", "YOUR_CSJ_BANNER_AD_ID", adWidth).loadAD();
        }
        // A failed load closes the page with no result; success starts the timer only in watch
        // mode, and clicks count only in click mode.
        bannerAd.setAdListener(new BannerAd.AdloadCallBack() {
            @Override
            public void result(boolean success) {
                if (success) {
                    if (isLookAd) {
                        isComplete = false;
                        startAdTimer();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void clickAd() {
                if (!isLookAd) {
                    showToast("点击任务完成");
                    sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void removeAd() {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_banner;
    }

    /**
     * Back returns RESULT_OK only in watch mode after the ten seconds, otherwise the caller gets
     * no result; txt_ok always reports success.
     */
    @OnClick({R.id.img_back, R.id.txt_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            if (isLookAd && isComplete) {
                setResult(RESULT_OK);//设置返回数据
            }
            finish();
        } else if (view.getId() == R.id.txt_ok) {
            setResult(RESULT_OK);//设置返回数据
            finish();
        }
    }

    private int second = 0;
    private Timer pbTimer;
    private TimerTask pbTimerTask;

    /**
     * 计时器
     */
    private void startAdTimer() {
        // Cancelling first means a repeated successful load restarts the count at 0 instead of
        // running two timers.
        stopAdTimer();
        second = 0;
        pbTimer = new Timer();
        pbTimerTask = new TimerTask() {
            @Override
            public void run() {
                second++;
                // onDestroy may release myHandler meanwhile; a tick after that does nothing.
                MyHandler tickHandler = myHandler;
                if (tickHandler != null) {
                    tickHandler.sendEmptyMessage(0);
                }
            }
        };
        // First tick after 500 ms, then every 1000 ms, so second reaches 10 about 9.5 s after the
        // start.
        pbTimer.schedule(pbTimerTask, 500, 1000);
    }

    // 停止计时器
    private void stopAdTimer() {
        // Does nothing when no timer is running, so it can be called before any start or twice.
        if (pbTimer != null) {
            pbTimer.cancel();
            pbTimer = null;
        }
        if (pbTimerTask != null) {
            pbTimerTask.cancel();
            pbTimerTask = null;
        }
    }

    /**
     * Receives each tick so the view updates happen here rather than on the Timer's own thread; at
     * second >= 10 it marks completion, stops the timer and shows txtOk.
     */
    private MyHandler myHandler = new MyHandler(this, new MyHandler.HandleMessageCallBack() {
        @Override
        public void messageCallBack(Message msg) {
            txtSecond.setText(second + "s");
            pb.setProgress(second);
            if (second >= 10) {
                isComplete = true;
                LookBannerAdActivity.this.stopAdTimer();
                txtOk.setVisibility(View.VISIBLE);
            }
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only watch mode tears down the timer and handler; queued messages are cleared before the
        // reference is dropped.
        if (isLookAd) {
            stopAdTimer();
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // bannerAd stays null when the page closes before the delayed measurement ran load.
        if (bannerAd != null) {
            bannerAd.destory();
        }

    }


}
