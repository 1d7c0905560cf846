/*
 * Drives a run toward a distance goal. A one-second timer counts 3, 2, 1 and GO, then starts
 * RunStepService unless it already runs, and TodayRunEvent posts on EventBus announce running,
 * pause and resume. Each RunDataEvent becomes message 2 on mHandler, which updates the progress
 * view, steps and time, or, once the reported distance times 1000 reaches the goal, stops the
 * service and opens ShareRunActivity with type 1. Holding the stop area runs a loop on a
 * background thread that sends message 1 every 3 ms; the 359th tick opens the end dialog, whose
 * end choice opens ShareRunActivity with type 0.
 */
package com.miderix.pedometer.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.util.MyHandler;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.RunDataEvent;
import com.miderix.pedometer.been.TodayRunEvent;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MarqueeText;
import com.miderix.pedometer.weight.MyTextView;
import com.miderix.pedometer.weight.PauseView;
import com.miderix.pedometer.weight.RunDistanceView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunDistanceActivity extends BaseDataActivity implements MyHandler.HandleMessageCallBack {

    @BindView(R.id.run_view)
    RunDistanceView runView;
    @BindView(R.id.pause_view)
    PauseView pauseView;
    @BindView(R.id.layout_stop)
    RelativeLayout layoutStop;
    @BindView(R.id.img_cajs)
    ImageView imgCajs;
    @BindView(R.id.txt_time)
    MyTextView txtTime;
    @BindView(R.id.txt_step)
    MyTextView txtStep;
    @BindView(R.id.btn_go_on)
    RelativeLayout btnGoOn;
    @BindView(R.id.layout_stop_goon)
    LinearLayout layoutStopGoon;
    @BindView(R.id.btn_pause)
    RelativeLayout btnPause;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_count_down)
    MyTextView txtCountDown;//开始跑前倒计时显示
    @BindView(R.id.img_music)
    ImageView imgMusic;//音乐图标
    @BindView(R.id.txt_music)
    MarqueeText txtMusic;//歌曲名
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;

    /**
     * Background looper used only by the long-press loop, so its 3 ms sleeps never block the main
     * thread.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Messages sent here are handled in messageCallBack: what 1 is a long-press tick and what 2 is
     * new run data; the countdown also posts its ticks here.
     */
    private final MyHandler mHandler = new MyHandler(this, this);

    /**
     * One event object is reused: its state is changed and the same instance is posted again for
     * each start, pause and resume.
     */
    private TodayRunEvent todayRunEvent;

    /**
     * Latest run data, null until the first event arrives; ending from the dialog before then
     * reports 0 steps.
     */
    private RunDataEvent runDataEvent;

    private Vibrator vibrator;//震动

    private DBManager dbManager;

    /**
     * Set only when this screen starts the service itself; it stays null during the countdown or
     * if the service was already running, and stopService is then skipped.
     */
    private Intent intent;

    private String maxDistanceStr = "0";//最大距离
    /**
     * Compared with the reported distance times 1000: with a goal of 3000, a reported "2.5" gives
     * 2500 and the run goes on, while "3" gives 3000 and ends the run.
     */
    private int maxDistance = 0;//最大距离，最后转int型，方便比较

    /**
     * Counts down 3, 2, 1, then 0 shows GO and -1 starts the service.
     */
    private int count = 3;//倒计时3，2，1.Go 显示
    private Timer timer;
    private TimerTask timerTask;

    private boolean isDown = false;

    private static final String SERVICE_NAME = "com.miderix.pedometer.service.RunStepService";

    /**
     * 以这三个状态来表示开始暂停运动的方式
     */
    public static final int RUNING_STATE = 0;//正在运行
    public static final int RUN_PAUSE_STATE = 1;//暂停
    public static final int RUN_GO_ON_STATE = 2;//再次开始

    /**
     * Long-press progress, from 1 up to 360; reset to 1 whenever the press ends.
     */
    int progress = 1;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on handlerThread and posts a tick every 3 ms. It stops once the press ends or
            // messageCallBack has brought progress to 360.
            while (progress < 360 && isDown) {
                try {
                    Thread.sleep(3);
                    mHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public int getContentViewId() {
        return R.layout.activity_run_distance;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorBlack();
        // The thread must be started first, since getLooper returns null for a thread that has not
        // started.
        handlerThread = new HandlerThread("LoadingThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // The caller must pass "distance" as a number string; a missing or non-numeric extra makes
        // parseDouble throw here.
        maxDistanceStr = getIntent().getStringExtra("distance");
        // The cast drops the fraction, so "2500.9" becomes 2500.
        maxDistance = (int) Double.parseDouble(maxDistanceStr);
        runView.setMax(maxDistance);
        runView.setProgress(0);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //首先将要传的Event new 出来
        todayRunEvent = new TodayRunEvent();
        todayRunEvent.setState(RUNING_STATE);
        EventBus.getDefault().post(todayRunEvent);
        dbManager = DBManager.getInstance(getApplicationContext());

        startCountDownTimer();

        // Returning true for every event keeps this view receiving the rest of the gesture, so the
        // up or cancel event that ends the press arrives here.
        layoutStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //按下事件
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isDown = true;
                    handler.post(runnable);
                    imgCajs.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {//抬起事件
                    progress = 1;
                    isDown = false;
                    // removeCallbacks only drops a loop that has not started yet; a loop already
                    // running exits because isDown is now false.
                    handler.removeCallbacks(runnable);
                    pauseView.setPress(false, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.btn_go_on, R.id.btn_pause, R.id.img_back, R.id.layout_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_music://音乐，功能尚未开通
                showToast("此功能尚未开通");
                break;
            case R.id.img_back:
                //返回，结束跑步界面
                isStopRunDialog();
                break;
            case R.id.btn_pause:
                //暂停运动
                todayRunEvent.setState(RUN_PAUSE_STATE);
                EventBus.getDefault().post(todayRunEvent);
                layoutStopGoon.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                break;
            case R.id.btn_go_on:
                //继续运动
                todayRunEvent.setState(RUN_GO_ON_STATE);
                EventBus.getDefault().post(todayRunEvent);
                layoutStopGoon.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the count-down and the long-press loop and drops pending work on both handlers
        // before the background looper quits.
        stopCounDownTimer();
        isDown = false;
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        super.onDestroy();
    }

    /**
     * Runs on the main thread; it keeps the event and leaves the work to messageCallBack through
     * message 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadUI(RunDataEvent mRunDataEvent) {
        runDataEvent = mRunDataEvent;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Looks for a running service whose class name equals the given name, checking at most 30
     * services; an empty or null name gives false.
     */
    @Override
    public boolean isServiceRunning(String service) {
        if (TextUtils.isEmpty(service)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back opens the end-of-run dialog instead of reaching super; every key, back included,
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            isStopRunDialog();
        }

        return false;
    }

    private void isStopRunDialog() {
        showNotifyDialog("确认结束此次运动", "继续运动", "结束运动", new NotifyDialog.SelectCallBack() {
            @Override
            public void where(boolean isLeft, boolean isRight) {
                // isRight is the "结束运动" choice. The other choice keeps the run going.
                if (isRight) {
                    //倒计时未结束时service尚未启动
                    if (RunDistanceActivity.this.intent != null) {
                        stopService(RunDistanceActivity.this.intent);
                    }
                    stopCounDownTimer();
                    Intent intent = new Intent(RunDistanceActivity.this, ShareRunActivity.class);
                    // Type 0 marks a run ended from the dialog; reaching the goal sends type 1
                    // instead.
                    intent.putExtra("type", 0);
                    if (runDataEvent != null) {
                        intent.putExtra("step", runDataEvent.getStep());
                    } else {
                        intent.putExtra("step", 0);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Cancels any earlier timer first, so only one countdown ticks at a time.
        stopCounDownTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts here, and UI work and the count itself run on the
                // main thread. Ticks show 3, 2 and 1 with short vibrations, then GO with a 1 s
                // vibration, then the service starts.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 0) {
                            if (count == 3) {
                                vibrator.vibrate(100);
                            } else if (count == 2) {
                                vibrator.vibrate(100);
                            } else if (count == 1) {
                                vibrator.vibrate(100);
                            }
                            txtCountDown.setText(count + "");
                        } else if (count == 0) {
                            txtCountDown.setText("GO");
                            vibrator.vibrate(1000);
                        } else {
                            txtCountDown.setVisibility(View.GONE);

                            if (!isServiceRunning(SERVICE_NAME)) {
                                //跑步时需要的service
                                intent = new Intent(RunDistanceActivity.this, RunStepService.class);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            }
                            //移除倒计时
                            stopCounDownTimer();
                            // Also removes any copy of this tick still queued on mHandler.
                            mHandler.removeCallbacks(this);
                        }
                        count--;
                    }
                });
            }
        };
        // First tick after 1 s, then one per second: 3 at 1 s, 2 at 2 s, 1 at 3 s, GO at 4 s and
        // the service start at 5 s.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 移除倒计时
     */
    private void stopCounDownTimer() {
        // Can be called any number of times; the fields are nulled, so a later call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        // Each tick draws the current progress and adds one; ticks for 1 through 359 take at least
        // 359 × 3 ms, about 1.08 s of holding, before the dialog opens.
        if (msg.what == 1) {
            if (isDown) {
                pauseView.setPress(true, progress);
                progress++;
                // At 360 the press counts as complete: state is reset as on release and the end
                // dialog is shown.
                if (progress == 360) {
                    progress = 1;
                    isDown = false;
                    pauseView.setPress(false, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                    isStopRunDialog();
                    handler.removeCallbacks(runnable);
                }
            }
        } else if (msg.what == 2) {
            // runDataEvent is set before message 2 is sent; any exception, such as an unparsable
            // distance, drops this update silently.
            try {
                String myDistance = runDataEvent.getDistance();
                // Example: a reported "1.25" becomes 1250; anything past that is truncated by the
                // long cast.
                long distance = (long) (1000 * Double.parseDouble(myDistance));
                if (distance >= maxDistance) {
                    // Stops the service only if this screen started it.
                    if (intent != null) {
                        stopService(intent);
                    }
                    Intent intent = new Intent(RunDistanceActivity.this, ShareRunActivity.class);
                    intent.putExtra("type", 1);
                    if (runDataEvent != null) {
                        intent.putExtra("step", runDataEvent.getStep());
                    } else {
                        intent.putExtra("step", 0);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    runView.setDistance(myDistance);
                    runView.setProgress(distance);
                    txtStep.setText(runDataEvent.getStep() + "");
                    txtTime.setText(runDataEvent.getRunTime());
                }
            } catch (Exception e) {
            }
        }
    }
}
