/*
 * Runs a timed workout screen. initView reads the "time" extra as the dial's maximum. initEvent
 * posts a running-state TodayRunEvent, starts a count-down that vibrates and then launches
 * RunStepService, and wires a press-and-hold stop button. RunDataEvent posts are stored and
 * rendered later through mHandler, which also receives the hold ticks sent from a HandlerThread.
 * Pause and continue buttons re-post the one shared TodayRunEvent with a new state. A completed
 * hold, the back key or the back image opens a confirmation dialog; confirming it, or a stop flag
 * in RunDataEvent, opens ShareRunActivity with the step count and finishes this screen.
 */
package com.miderix.pedometer.activity;

import android.app.ActivityManager;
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
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MarqueeText;
import com.miderix.pedometer.weight.MyTextView;
import com.miderix.pedometer.weight.PauseView;
import com.miderix.pedometer.weight.RunTimeView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyHandler.HandleMessageCallBack so that messageCallBack receives what 1 (one
 * stop-button hold tick) and what 2 (refresh from the latest RunDataEvent).
 */
public class RunTimeActivity extends BaseDataActivity implements MyHandler.HandleMessageCallBack {
    @BindView(R.id.run_view)
    RunTimeView runView;
    @BindView(R.id.pause_view)
    PauseView pauseView;
    @BindView(R.id.layout_stop)
    RelativeLayout layoutStop;
    @BindView(R.id.img_cajs)
    ImageView imgCajs;
    @BindView(R.id.txt_distance)
    MyTextView txtDistance;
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
    MyTextView txtCountDown;
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.txt_music)
    MarqueeText txtMusic;
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;
    /**
     * Work from the Timer thread and from the loader thread reaches the views only through this
     * handler: count-down steps are posted to it and hold ticks are sent to it.
     */
    private final MyHandler mHandler = new MyHandler(this, this);
    private int maxSecond = 0;//最大用时
    private TodayRunEvent todayRunEvent;
    /**
     * Timer
     */
    private Timer timer;
    /**
     * 计时器任务
     */
    private TimerTask timerTask;
    /**
     * Count-down value, decremented once per timer tick: 3, 2 and 1 are shown as digits, 0 shows
     * "GO", and -1 hides the text and starts the service.
     */
    private int count = 3;
    private Vibrator vibrator;
    private RunDataEvent runDataEvent;
    /**
     * Values written into todayRunEvent's state before it is posted on EventBus.
     */
    public static final int RUNING_STATE = 0;
    public static final int RUN_PAUSE_STATE = 1;
    public static final int RUN_GO_ON_STATE = 2;
    /**
     * Must equal RunStepService's fully qualified class name, because isServiceRunning compares it
     * against each running service's class name.
     */
    private static final String SERVICE_NAME = "com.miderix.pedometer.service.RunStepService";
    /**
     * True only while a finger is on layoutStop; the loader-thread loop and messageCallBack both
     * read it, and clearing it ends the loop.
     */
    private boolean isDown = false;
    /**
     * Background looper for the hold loop, so its 3 ms sleeps never block the thread that draws
     * the views.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Set only when this screen starts the service itself; it stays null if the service was
     * already running, and then stopService is skipped.
     */
    private Intent intent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_run_time;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorBlack();
        handlerThread = new HandlerThread("LoadingThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // A missing extra gives 0. The dial's progress later comes from getRunTimeSecond, so this
        // value is in the same seconds unit.
        int time = getIntent().getIntExtra("time", 0);
        maxSecond = time;
        runView.setMax(time);
        runView.setProgress(0L);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // One instance is reused for the whole run; later state changes mutate it and post it
        // again.
        todayRunEvent = new TodayRunEvent();
        todayRunEvent.setState(RUNING_STATE);
        EventBus.getDefault().post(todayRunEvent);
        startCountDownTimer();
        layoutStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN keeps UP and CANCEL coming to this listener, and
                // those end the hold loop.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDown = true;
                    handler.post(runnable);
                    imgCajs.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Resetting to 1 makes the next hold start from the beginning; setPress(false,
                    // 0) clears the drawn arc.
                    progress = 1;
                    isDown = false;
                    handler.removeCallbacks(runnable);
                    pauseView.setPress(isDown, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadUI(RunDataEvent runDataEvent) {
        // Only the newest event is kept; rendering is deferred to messageCallBack what 2, which
        // reads this field.
        this.runDataEvent = runDataEvent;
        mHandler.sendEmptyMessage(2);
    }

    @OnClick({R.id.btn_go_on, R.id.btn_pause, R.id.img_back, R.id.layout_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_on:
                // Continue hides the stop/continue pair and shows pause again; pause does the
                // reverse. Both post the new state for listeners of TodayRunEvent.
                todayRunEvent.setState(RUN_GO_ON_STATE);
                EventBus.getDefault().post(todayRunEvent);
                layoutStopGoon.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pause:
                todayRunEvent.setState(RUN_PAUSE_STATE);
                EventBus.getDefault().post(todayRunEvent);
                layoutStopGoon.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                isStopRunDialog();
                break;
            case R.id.layout_music:
                // The music row shows only a toast saying the feature is not yet available.
                showToast("此功能尚未开通");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The count-down and the long-press loop stop and both handlers are cleared before the
        // thread quits, so no queued tick or redraw reaches a destroyed activity.
        stopCounDownTimer();
        isDown = false;
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    /**
     * 判断计步服务是否开启
     */
    @Override
    public boolean isServiceRunning(String servicename) {
        if (TextUtils.isEmpty(servicename)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningServiceInfos = (ArrayList<ActivityManager.RunningServiceInfo>) manager
                .getRunningServices(30);
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().toString().equals(servicename)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the end-run confirmation instead of leaving directly; the method returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isStopRunDialog();
        }
        return false;
    }

    /**
     * 添加结束运动
     */
    private void isStopRunDialog() {
        showNotifyDialog("确认结束此次运动", "继续运动", "结束运动", new NotifyDialog.SelectCallBack() {
            @Override
            public void where(boolean isLeft, boolean isOk) {
                if (isOk) {
                    if (intent != null) {
                        stopService(intent);
                    }
                    stopCounDownTimer();
                    Intent intent = new Intent(RunTimeActivity.this, ShareRunActivity.class);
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
     * Time Count
     */
    private void startCountDownTimer() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Cancelling any earlier timer first keeps a repeated call from leaving two count-downs
        // ticking.
        stopCounDownTimer();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so each step is posted to mHandler
                // before it touches views or count.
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
                                intent = new Intent(RunTimeActivity.this, RunStepService.class);
                                // From Android O the foreground start is used, which requires the
                                // service to call startForeground shortly after it starts.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    RunTimeActivity.this.startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            }
                            stopCounDownTimer();
                            mHandler.removeCallbacks(this);
                        }
                        count--;
                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Null checks make repeated calls harmless; onDestroy and the end-run paths both call it after
     * the timer may already be gone.
     */
    private void stopCounDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    // Long-press progress of the stop button, 1..359
    int progress = 1;
    // Sends ticks on the loader thread while the stop button is held, and ends on release or at 360
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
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
    public void messageCallBack(Message msg) {
        if (msg.what == 1) {
            if (isDown) {
                pauseView.setPress(isDown, progress);
                progress++;
                // Reaching 360 ends the hold as if the finger were lifted, so the loop stops and
                // the arc clears, then asks for confirmation.
                if (progress == 360) {
                    progress = 1;
                    isDown = false;
                    pauseView.setPress(isDown, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                    isStopRunDialog();
                    handler.removeCallbacks(runnable);
                }
            }
        } else if (msg.what == 2) {
            try {
                String runTime = runDataEvent.getRunTime();
                runView.setTime(runTime);
                runView.setProgress(runDataEvent.getRunTimeSecond());
                txtStep.setText(runDataEvent.getStep() + "");
                txtDistance.setText(runDataEvent.getDistance());

                // The service can end the run by itself; type 1 tells ShareRunActivity that the
                // run ended this way, where a user's confirmation sends type 0.
                if (runDataEvent.isStop()) {
                    if (intent != null) {
                        stopService(intent);
                    }
                    Intent intent = new Intent(RunTimeActivity.this, ShareRunActivity.class);
                    intent.putExtra("type", 1);
                    if (runDataEvent != null) {
                        intent.putExtra("step", runDataEvent.getStep());
                    } else {
                        intent.putExtra("step", 0);
                    }
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }
}
