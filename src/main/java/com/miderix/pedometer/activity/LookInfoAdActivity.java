/*
 * Shows an information-feed ad and grants a reward once the user either watches it for ten seconds
 * or clicks it, depending on the "isLook" intent extra. initView sets the mode and labels, then
 * loadAD measures or reuses a cached width, shared with LookBannerAdActivity, before InformationAd
 * loads the ad and setListener attaches callbacks. In watch mode a successful load starts a Timer
 * whose ticks go through myHandler to drive the progress bar and reveal txtOk at ten. Earned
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
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.weight.MyFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告详情页
 */
public class LookInfoAdActivity extends BaseDataActivity {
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
    InformationAd informationAd;
    /**
     * True selects the ten-second watch; false selects the click task. Defaults to watching.
     */
    boolean isLookAd = true;
    String tittle = "";

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        isLookAd = getIntent().getBooleanExtra("isLook", true);
        tittle = getIntent().getStringExtra("tittle");
        txtBt.setText(tittle);
        if (isLookAd) {
            layoutPb.setVisibility(View.VISIBLE);
            txtTittle.setText("观看十秒广告后可领取奖励");
        } else {
            layoutPb.setVisibility(View.GONE);
            txtTittle.setText("点击广告后可领取奖励");
        }
        loadAD();
    }

    /**
     * Becomes true only when myHandler sees ten ticks; back reports success only then.
     */
    boolean isComplete = false;
    int adWidth = 0;

    /**
     * When isShowAd is false nothing loads and no timer starts, so back closes without a result.
     */
    private void loadAD() {
        if (!isShowAd()) {
            return;
        }
        int savedWidth = PreferenceUtil.getPrefrenceInt("look_info_ad_width", this);
        // 0 means no cached width: the layout gets 1000 ms before it is measured and stored. A
        // measured 0 is stored too, so the wait repeats next launch.
        if (savedWidth == 0) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adWidth = layoutAd.getLayoutWidth();
                    PreferenceUtil.setPrefrenceInt("look_info_ad_width", adWidth, LookInfoAdActivity.this);
                    informationAd = InformationAd.getInstance(LookInfoAdActivity.this).loadAd(layoutAd, adWidth, 0.0F, "YOUR_CSJ_INFO_AD_ID", "YOUR_GDT_INFO_AD_ID", 0);
                    // setListener must follow the assignment, since it calls a method on
                    // informationAd.
                    setListener();
                }
            }, 1000);
        } else {
            informationAd = InformationAd.getInstance(LookInfoAdActivity.this).loadAd(layoutAd, savedWidth, 0.0F, "YOUR_CSJ_INFO_AD_ID", "YOUR_GDT_INFO_AD_ID", 0);
            setListener();
        }
    }

    /**
     * Load failure finishes without a result; success starts the timer in watch mode only, and a
     * click in click mode returns RESULT_OK after 1000 ms.
     */
    private void setListener() {
        informationAd.setAdListener(new InformationAd.AdloadCallBack() {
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
        return R.layout.activity_look_ad;
    }

    /**
     * txt_ok always reports success; back does so only when watch mode has completed.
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
        // Stopping first keeps at most one timer alive and resets the count to 0.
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
        // Ticks at 500 ms, 1500 ms and so on, so second hits 10 near 9.5 s.
        pbTimer.schedule(pbTimerTask, 500, 1000);
    }

    // 停止计时器
    private void stopAdTimer() {
        // Each reference is checked, so calling this with nothing scheduled does nothing.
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
     * Handles every tick away from the Timer thread, updating text and progress; once second >= 10
     * it sets isComplete, stops the timer and shows txtOk.
     */
    private MyHandler myHandler = new MyHandler(this, new MyHandler.HandleMessageCallBack() {
        @Override
        public void messageCallBack(Message msg) {
            txtSecond.setText(second + "s");
            pb.setProgress(second);
            if (second >= 10) {
                isComplete = true;
                LookInfoAdActivity.this.stopAdTimer();
                txtOk.setVisibility(View.VISIBLE);
            }
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown of the timer and handler happens only in watch mode; pending messages are
        // removed before myHandler is nulled.
        if (isLookAd) {
            stopAdTimer();
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // informationAd is still null if the page closes within the 1000 ms width wait.
        if(informationAd!=null){
            informationAd.destoryAd();
        }
    }


}
