/*
 * Runs a run-tracking foreground service that turns the day's step samples, received over
 * EventBus, into run steps and distance, while a one-second Timer counts run time and broadcasts a
 * RunDataEvent on each tick. Pause and resume TodayRunEvents stop and restart that timer and add
 * up the steps taken while paused, so they are left out of the run. Every fifth tick saves
 * progress to the database and checks the time target, and each step sample checks the distance
 * target. Reaching either target vibrates, plays a sound, and 4.5 s later posts a stop event and
 * stops the service. onCreate loads the baseline step count before any sample is handled.
 */
package com.miderix.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.been.RunDataEvent;
import com.miderix.pedometer.been.TodayRunEvent;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.db.been.StepBeen;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunStepService extends Service {
    /**
     * Used as the channel id on O and above; the notification itself always uses id 2.
     */
    public static final String CHANNEL_ID = "tjyd002";
    public static final String CHANNEL_NAME = "兔叽运动";

    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Created during field initialisation on the main thread, so every runnable posted to it runs
     * on the main looper.
     */
    private MyHandler mHandler = new MyHandler(this);
    private Notification notification;
    /**
     * Latest pause or resume event; state 1 is handled as pause and state 2 as resume.
     */
    private TodayRunEvent todayRunEvent;
    /**
     * One instance is reused, changed and posted again on each tick, so subscribers always receive
     * the same object.
     */
    private RunDataEvent runDataEvent;

    private MediaPlayer mPlayer = null;
    private Vibrator vibrator;

    private long todayStep = 0;

    private NotificationChannel mChannel = null;

    private Timer timer;
    private TimerTask timerTask;

    private DBManager dbManager;
    private RunStepBeen runStepBeen;
    private String todayRunTime;

    /**
     * Written on the main thread by step samples and read by the timer thread on every tick.
     */
    long todayRunStep = 0L;
    String distance = "0.00";

    /**
     * preStep is the day's total at service start; pauseStep adds up steps taken while paused;
     * pauseEveryStep holds the total at the moment of pausing, then the difference at resume.
     */
    private long preStep = 0L, pauseStep = 0L, pauseEveryStep = 0L;

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private NotificationCompat.Builder builder;
    /**
     * It is incremented before the first post, so the first tick reports 2 seconds.
     */
    private int runTime = 1;
    private AssetFileDescriptor fileDescriptor;
    private AssetManager assetManager;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(RunStepService.this);
        dbManager = DBManager.getInstance(getApplicationContext());
        // initManager must run before createNotify, because the target text in the notification
        // reads runStepBeen.
        initManager();
        startRunTimer();
        createNotify();
    }

    private void initManager() {
        PreferenceUtil.getPrefrence("token", RunStepService.this);
        // Today's run record supplies the targets and receives the saved progress.
        runStepBeen = dbManager.queryRunTodayStep(DataUtils.getSystemDay()).get(0);
        StepBeen todayStepBeen = dbManager.queryTodayStep(DataUtils.getSystemDay()).get(0);
        // Baseline so that steps walked before the run started are not counted.
        preStep = todayStepBeen.getStep();
    }

    private void createNotify() {
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        if (runStepBeen != null) {
            // The distance target wins over the time target; "0.00" and "00:00:00" mean no target.
            // If neither is set, the layout's own text stays.
            if (!runStepBeen.getTodayRunTargetDistance().equals("0.00")) {
                remoteViews.setTextViewText(R.id.txt_target, CHANNEL_NAME + "(目标:" + runStepBeen.getTodayRunTargetDistance() + "公里)");
            } else if (!runStepBeen.getTodayTargetRunTime().equals("00:00:00")) {
                remoteViews.setTextViewText(R.id.txt_target, CHANNEL_NAME + "(目标:" + runStepBeen.getTodayTargetRunTime() + ")");
            }
        }
        // On O and above a channel is created and the service is made foreground; below O the
        // notification is only posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(CHANNEL_NAME)
                    .setContent(remoteViews);
            notification = builder.build();
            startForeground(2, notification);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(CHANNEL_NAME)
                    .setContent(remoteViews);
            notification = builder.build();
            notificationManager.notify(2, notification);
        }
    }

    StepBeen stepBeen;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStep(StepBeen step) {
        stepBeen = step;
        // While paused the counts are left unchanged and the timer is stopped again; the first
        // sample after resume clears the stored event.
        if (todayRunEvent != null) {
            if (todayRunEvent.getState() == 1) {
                stopRunTimer();
                return;
            } else if (todayRunEvent.getState() == 2) {
                todayRunEvent = null;
            }
        }
        todayRunStep = step.getStep() - preStep - pauseStep;
        float dis = todayRunStep * 0.7f / 1000;
        distance = decimalFormat.format(dis);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isFinishTarget();
                uploadNotifyView();
                mHandler.removeCallbacks(this);
            }
        });
    }

    private void isFinishTarget() {
        if (runStepBeen != null) {
            //按公里计算
            String target = runStepBeen.getTodayRunTargetDistance();
            if (!target.equals("0.00")) {
                // Both values come from two-decimal strings, so the check works to 0.01 km.
                double targetDistance = Double.parseDouble(target);
                double runDistance = Double.parseDouble(distance);
                // On reaching the target: vibrate, play the sound and stop the timer. After 4.5 s
                // a stop event with the final steps and distance is posted and the service ends;
                // onDestroy then stops the player. The stopped timer marks the target as reached,
                // so later samples do not finish it again.
                if (runDistance >= targetDistance && timer != null) {
                    voiceNoty();
                    stopRunTimer();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (runDataEvent == null) {
                                runDataEvent = new RunDataEvent();
                            }
                            runDataEvent.setStep((int) todayRunStep);
                            runDataEvent.setDistance(distance);
                            runDataEvent.setStop(true);
                            EventBus.getDefault().post(runDataEvent);
                            stopSelf();
                        }
                    }, 4500);
                }
            }
        }
    }

    private void uploadNotifyView() {
        if (remoteViews != null) {
            if (runDataEvent == null) {
                runDataEvent = new RunDataEvent();
            }
            // The notification object shares these RemoteViews, so posting it again under id 2
            // pushes the new text.
            remoteViews.setTextViewText(R.id.txt_run, todayRunStep + "步     " + distance + "公里");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(2, notification);
            } else {
                notificationManager.notify(2, notification);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRunUIEvent(TodayRunEvent runEvent) {
        todayRunEvent = runEvent;
        // The day's total is recorded when the pause takes effect, so resume can measure the steps
        // walked during the pause.
        if (runEvent.getState() == 1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stepBeen != null) {
                        pauseEveryStep = stepBeen.getStep();
                    }
                    stopRunTimer();
                    mHandler.removeCallbacks(this);
                }
            });
        } else if (runEvent.getState() == 2) {
            if (stepBeen != null) {
                // For example, paused at 4000 and resumed at 4150 adds 150 to pauseStep. If no
                // sample has arrived yet, pauseEveryStep is still 0 and nothing is added.
                pauseEveryStep = stepBeen.getStep() - pauseEveryStep;
            }
            pauseStep += pauseEveryStep;
            pauseEveryStep = 0L;
            // runTime is not reset, so the elapsed time carries on from where the pause left it.
            startRunTimer();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRunTimer();
        stopPlayer();
        EventBus.getDefault().unregister(this);
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    private void startRunTimer() {
        // Clearing any existing timer first keeps one tick per second, even when resume arrives
        // while the timer is already running.
        stopRunTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not on the main thread.
                runTime++;
                todayRunTime = DataUtils.secToTime(runTime);
                if (runDataEvent == null) {
                    runDataEvent = new RunDataEvent();
                }
                runDataEvent.setStop(false);
                runDataEvent.setStep((int) todayRunStep);
                runDataEvent.setDistance(distance);
                runDataEvent.setRunTime(todayRunTime);
                runDataEvent.setRunTimeSecond(runTime);
                EventBus.getDefault().post(runDataEvent);
                // Saves at 5, 10, 15 … seconds; the time-target check is posted to the main
                // thread.
                if (runTime % 5 == 0) {
                    if (runStepBeen != null) {
                        runStepBeen.setTodayRunTime(todayRunTime);
                        runStepBeen.setTodayRunSecond(runTime);
                        runStepBeen.setTodayRunStep((int) todayRunStep);
                        runStepBeen.setTodayRunDistance(distance);
                        dbManager.updataRunStep(runStepBeen);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                isFinishTimeTarget();
                                mHandler.removeCallbacks(this);
                            }
                        });
                    }
                }
            }
        };
        // The first tick comes after 0.5 s, then one tick every second.
        timer.schedule(timerTask, 500, 1000);
    }

    private void isFinishTimeTarget() {
        if (runStepBeen != null) {
            //按时间计算
            int todayTargetRunSecond = runStepBeen.getTodayTargetRunSecond();
            if (todayTargetRunSecond != 0) {
                // Checked only on multiples of 5 seconds; a target of 1800 s fires at the tick
                // where runTime reaches 1800.
                if (runTime >= todayTargetRunSecond) {
                    voiceNoty();
                    stopRunTimer();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (runDataEvent == null) {
                                runDataEvent = new RunDataEvent();
                            }
                            // Step and distance keep the values from the last tick, because the
                            // event object is reused.
                            runDataEvent.setStop(true);
                            EventBus.getDefault().post(runDataEvent);
                            stopSelf();
                        }
                    }, 4500);
                }
            }
        }
    }

    private void stopRunTimer() {
        if (timerTask != null) {
            // Setting the fields to null is what the timer != null guard in isFinishTarget reads
            // as "already finished or paused".
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void voiceNoty() {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 2000 ms alongside the sound.
        vibrator.vibrate(2000);
        mPlayer = new MediaPlayer();
        assetManager = getAssets();
        try {
            fileDescriptor = assetManager.openFd("target_finish.wav");
            startPlayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startPlayer() {
        try {
            // An asset lives inside the package, so the player is given the file descriptor
            // together with the asset's offset and length.
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void stopPlayer() {
        // The player is stopped if it is still playing, and released either way.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public static class MyHandler extends Handler {
        /**
         * Holds the service only weakly and overrides no message handling, so it is used only to
         * run posted runnables.
         */
        private final WeakReference<RunStepService> mService;

        private MyHandler(RunStepService service) {
            mService = new WeakReference<>(service);
        }
    }
}
