/*
 * Runs a run screen with no target: it posts the run state on EventBus, shows a short countdown
 * driven by a Timer, then starts the step service and shows the distance, steps and time from each
 * incoming RunDataEvent. A Timer thread hands every countdown tick to the main thread through
 * mHandler. While the stop area is held, a loop on a HandlerThread sends step messages back to
 * mHandler, whose messageCallBack grows the ring's progress. Run state reaches other code through
 * one TodayRunEvent whose state field is changed and posted again. Ending the run, from the dialog
 * or by holding until progress reaches 360, stops the service if this screen started it and opens
 * ShareRunActivity with the step count.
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
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MarqueeText;
import com.miderix.pedometer.weight.MyTextView;
import com.miderix.pedometer.weight.PauseView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 无目标跑步界面
 */
public class RunNoTargetActivity extends BaseDataActivity implements MyHandler.HandleMessageCallBack {

    @BindView(R.id.txt_run_num)
    MyTextView txtRunNum;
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
    MyTextView txtCountDown;//倒计时
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.txt_music)
    MarqueeText txtMusic;
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;

    /**
     * Delivers messages to messageCallBack on the main thread: what 1 is one long-press step, and
     * what 2 refreshes the run figures from runDataEvent.
     */
    private final MyHandler mHandler = new MyHandler(this, this);
    private HandlerThread handlerThread;
    /**
     * Runs on handlerThread's looper, so the long-press loop's sleeps stay off the main thread.
     */
    private Handler handler;


    private DBManager dbManager;

    /**
     * Set only when this screen starts RunStepService itself. If the service was already running,
     * it stays null and both end-run paths leave the service running.
     */
    private Intent intent;

    /**
     * Countdown value before the run starts. Each timer tick posts work to the main thread, which
     * shows the value and then decrements it.
     */
    private int count = 3;

    /**
     * True while the stop area is held. The main thread writes it and the loop on handlerThread
     * reads it.
     */
    public boolean isDown = false;
    /**
     * Long-press progress, from 1 up to 360. Reaching 360 ends the run.
     */
    int progress = 1;

    private TodayRunEvent todayRunEvent;
    private TimerTask timerTask;
    private Timer timer;

    private Vibrator vibrator;    //震动

    /**
     * State values written into todayRunEvent before each post.
     */
    public static final int RUNING_STATE = 0, RUN_PAUSE_STATE = 1, RUN_GO_ON_STATE = 2;

    private RunDataEvent runDataEvent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_run_no_target;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the count-down and the long-press loop and drops queued ticks and refreshes so none
        // reach views after destroy, then stops the background looper.
        stopCounDownTimer();
        isDown = false;
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }


    // Advances the long-press progress while the stop button is held
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each pass sleeps 3 ms and sends one step message, so a full hold takes at least
            // about 359 × 3 ms ≈ 1.1 s. The loop exits once the touch is released or progress
            // reaches 360.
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
    public void initView() {
        super.initView();
        init();
        setStatusBgColorBlack();
        // onDestroy quits this looper after clearing its queued work.
        handlerThread = new HandlerThread("LoadingThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Posts RUNING_STATE before the countdown begins; the same object is later posted again
        // with the pause and go-on states.
        todayRunEvent = new TodayRunEvent();
        todayRunEvent.setState(RUNING_STATE);
        EventBus.getDefault().post(todayRunEvent);


        dbManager = DBManager.getInstance(getApplicationContext());


        startCountDownTimer();

        layoutStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down starts the progress loop and shows the hint image. Up or cancel resets
                // progress to 1, clears isDown so the loop ends, and empties the ring.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDown = true;
                    handler.post(runnable);
                    imgCajs.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    progress = 1;
                    isDown = false;
                    handler.removeCallbacks(runnable);
                    pauseView.setPress(false, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                }
                // Returning true keeps the whole gesture, so the later up and cancel events still
                // reach this listener.
                return true;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadUI(RunDataEvent runDataEvent) {
        // Kept both for the view refresh and for the step count passed to ShareRunActivity when
        // the run ends.
        this.runDataEvent = runDataEvent;
        mHandler.sendEmptyMessage(2);
    }


    @OnClick({R.id.btn_go_on, R.id.btn_pause, R.id.img_back, R.id.layout_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_on:
                // Go-on and pause each post the shared event again with a new state, and swap the
                // pause button with the stop/continue panel.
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
                showToast("此功能尚未开通");
                break;
        }
    }


    private static final String SERVICE_NAME = "com.miderix.pedometer.service.RunStepService";

    @Override
    public boolean isServiceRunning(String serviceName) {
        // Looks up the service by class name among at most 30 running services reported by
        // ActivityManager. An empty name returns false without a lookup.
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the end-run confirmation. super is not called, and false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isStopRunDialog();
        }
        return false;
    }

    /**
     * 是否结束此次运动
     */
    private void isStopRunDialog() {
        showNotifyDialog("确认结束此次运动", "继续运动", "结束运动", new NotifyDialog.SelectCallBack() {
            @Override
            public void where(boolean isLeft, boolean isRight) {
                // Only the right-hand choice ends the run; the other choice leaves the screen as
                // it is.
                if (isRight) {
                    if (intent != null) {
                        stopService(intent);
                    }
                    stopCounDownTimer();
                    // Passes type 0 and the last known step count to the share screen, or 0 steps
                    // when no RunDataEvent has arrived yet.
                    Intent mIntent = new Intent(RunNoTargetActivity.this, ShareRunActivity.class);
                    mIntent.putExtra("type", 0);
                    if (runDataEvent != null) {
                        mIntent.putExtra("step", runDataEvent.getStep());
                    } else {
                        mIntent.putExtra("step", 0);
                    }
                    startActivity(mIntent);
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
        // Cancels any earlier timer so that only one countdown runs at a time.
        stopCounDownTimer();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // With count starting at 3, the ticks at 1, 2 and 3 s show 3, 2 and 1,
                        // each with a short buzz. The tick at 4 s shows GO with a 1 s buzz. The
                        // tick at 5 s hides the text, starts the service and cancels the timer.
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
                                intent = new Intent(RunNoTargetActivity.this, RunStepService.class);
                                // From API 26, starting a service while the app may be in the
                                // background goes through startForegroundService.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }

                            }
                            stopCounDownTimer();
                            // Removes this runnable only if it is still queued; count still drops
                            // once more, to -2.
                            mHandler.removeCallbacks(this);
                        }
                        count--;
                    }
                });
            }
        };
        // The first tick comes after 1 s and then one every 1 s, all on the Timer's own thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopCounDownTimer() {
        // Works when nothing is scheduled. Both references are cleared, so the next start builds a
        // new timer and task.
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
        if (msg.what == 1) {
            if (isDown) {
                pauseView.setPress(true, progress);
                progress++;
                // A full ring ends the run the same way as the dialog does: it resets the press
                // state, stops the service if this screen started it, cancels the countdown,
                // removes the loop and opens ShareRunActivity.
                if (progress == 360) {
                    progress = 1;
                    isDown = false;
                    pauseView.setPress(false, 0);
                    imgCajs.setVisibility(View.INVISIBLE);
                    if (intent != null) {
                        stopService(intent);
                    }
                    stopCounDownTimer();
                    handler.removeCallbacks(runnable);
                    Intent mIntent = new Intent(RunNoTargetActivity.this, ShareRunActivity.class);
                    mIntent.putExtra("type", 0);
                    if (runDataEvent != null) {
                        mIntent.putExtra("step", runDataEvent.getStep());
                    } else {
                        mIntent.putExtra("step", 0);
                    }
                    startActivity(mIntent);
                    finish();
                }
            }
        } else if (msg.what == 2) {

            // Any exception while filling the three views is swallowed, leaving the earlier values
            // on screen.
            try {
                txtRunNum.setText(runDataEvent.getDistance());
                txtStep.setText((runDataEvent.getStep()) + "");
                txtTime.setText(runDataEvent.getRunTime());
            } catch (Exception e) {

            }
        }
    }
}
