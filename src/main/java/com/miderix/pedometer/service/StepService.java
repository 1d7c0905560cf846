/*
 * Runs as a long-lived Android service that counts the day's steps from the hardware step counter
 * or step detector, keeps them in one database row per day, and reports them to a server.
 * initTodayData loads or creates today's row, and sensor events then update nowStep and that row
 * through saveStep. saveStep also refreshes the ongoing notification and later posts the row on
 * EventBus. uploadStep sends nowStep with signed headers; a five-minute timer drives it through
 * the handler, and so do screen, shutdown, time and date broadcasts. stepBeen and nowStep are
 * shared by all these paths, and initTodayData runs before the sensor listener is registered
 * because the listener dereferences stepBeen.
 */
package com.miderix.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.miderix.modle.been.CanGetMoneyBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.util.CommonInterceptor;
import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.been.CanGetMoneyEvent;
import com.miderix.pedometer.been.OpenStepEvent;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.StepBeen;
import com.miderix.pedometer.util.RunUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StepService extends Service {
    private static final String TAG = "xpp";
    private BroadcastReceiver mBatInfoReceiver;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built while the service object is constructed, so it runs on that thread's looper; both the
     * delayed EventBus post and the timer's upload messages execute there.
     */
    private MyHandler mHandler = new MyHandler(this);
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;
    public static final String CHANNEL_ID_STRING = "tjyd001";
    public static final String CHANNEL_NAME_STRING = "计步助手";
    private NotificationChannel mChannel = null;
    private RemoteViews remoteViews;
    private SensorManager sensorManager;
    private DBManager dbManager;
    /**
     * Today's database row. initTodayData replaces it on start and on time or date change; its
     * todayFirstStep holds the raw counter base, where 0 means the base is not yet set.
     */
    StepBeen stepBeen;
    long todayStep = 0;
    /**
     * 0 means the cumulative counter is used, 1 the per-step detector, 2 no sensor; with 2 no
     * listener is registered and the step count only comes from the stored row.
     */
    int stepSensor = 0;

    /**
     * dbManager must exist before initTodayData queries it, and okHttpClient before any upload;
     * sensor registration runs on a separate thread, and the upload timer starts last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotify();

        okHttpClient = new OkHttpClient.Builder().addInterceptor(CommonInterceptor.REDIRECT).build();
        dbManager = DBManager.getInstance(getApplicationContext());

        initTodayData();
        initBroadcastReceiver();
        new Thread(new Runnable() {
            public void run() {
                startStepDetector();
            }
        }).start();
        startTimeCount();
    }

    private void createNotify() {
        notificationManager = (NotificationManager) this.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_walk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID_STRING, CHANNEL_NAME_STRING, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_STRING);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(CHANNEL_NAME_STRING).setContent(remoteViews);
            notification = builder.build();
            // Notification id 1 is reused by updateNotification, so each refresh replaces this
            // same entry.
            startForeground(1, notification);

        } else {
            // Before Android O there is no channel, and the notification is posted normally
            // without making the service foreground.
            builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
            builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(CHANNEL_NAME_STRING).setContent(remoteViews);
            notification = builder.build();
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Each start command reloads today's row; START_STICKY asks the system to recreate the service
     * after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initTodayData();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initTodayData() {
        String todayDate = DataUtils.getSystemDay();
        List<StepBeen> list = dbManager.queryTodayStep(todayDate);
        if (list.size() != 0) {
            Log.e(TAG, "今天已存在:" + list.get(0).getData());
            stepBeen = list.get(0);
            // A restart continues from the saved count, e.g. a stored 1200 makes nowStep 1200.
            todayStep = nowStep = stepBeen.getStep();
        } else {
            Log.e(TAG, "今天不存在:");
            stepBeen = new StepBeen();
            stepBeen.setData(todayDate);
            stepBeen.setStep(0);
            // A zero base makes the next counter event become the new day's base.
            stepBeen.setTodayFirstStep(0);
            dbManager.addStepOfToday(stepBeen);
            todayStep = nowStep = stepBeen.getStep();
            // OpenStepEvent is posted only when a new day's row is created, not when an existing
            // row is loaded.
            EventBus.getDefault().post(new OpenStepEvent(true));
        }
    }

    /**
     * An existing listener is unregistered before registering again, so events are not delivered
     * twice; the wake lock is taken before sensors are set up.
     */
    private void startStepDetector() {
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            sensorManager = null;
            stepDetector = null;
        }
        getLock();
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        addCountStepListener();
    }

    /**
     * The cumulative counter is preferred, and the detector is only a fallback; SENSOR_DELAY_UI
     * sets the requested event rate.
     */
    private void addCountStepListener() {
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (countSensor != null) {
            stepSensor = 0;
            sensorManager.registerListener(stepDetector, countSensor, SensorManager.SENSOR_DELAY_UI);
        } else if (detectorSensor != null) {
            stepSensor = 1;
            sensorManager.registerListener(stepDetector, detectorSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            stepSensor = 2;
        }
    }

    /**
     * Steps for today as shown and uploaded: in counter mode it is recomputed from the base, and
     * in detector mode it is incremented.
     */
    private long nowStep = 0;
    private int previousStep = 0;
    private SensorEventListener stepDetector = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Counter mode (0) measures from the day's base; detector mode (1) adds one per event.
            if (stepSensor == 0) {
                // First event of the day: the raw counter becomes the base and nowStep is left
                // alone, so saveStep writes the count already stored.
                if (stepBeen.getTodayFirstStep() == 0) {
                    previousStep = (int) event.values[0];
                    stepBeen.setTodayFirstStep(previousStep);
                } else {
                    // Example: base 12000 and event 12500 give nowStep 500.
                    nowStep = (int) (event.values[0] - stepBeen.getTodayFirstStep());
                    if (nowStep < 0) {
                        // counter was reset (e.g. reboot): take a new base that keeps the steps
                        // already stored today
                        nowStep = stepBeen.getStep();
                        // Example: 500 stored, then after a reboot the event is 30, so the base
                        // becomes -470 and the next event 40 gives 510; the return skips saving
                        // until that next event.
                        stepBeen.setTodayFirstStep((long) event.values[0] - nowStep);
                        return;
                    } else if (nowStep >= 95000) {
                        // The count is capped at 95000 steps per day.
                        nowStep = 95000;
                    }
                }
                saveStep();
            } else if (stepSensor == 1) {
                // The detector fires one event per step, so each event adds exactly one.
                nowStep++;
                saveStep();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//保留2位小数

    /**
     * Distance assumes 0.6 m per step: 2500 steps gives 1500 m, which is shown as "1.50" km.
     */
    private void updateNotification(long step) {
        float dis = step * 0.6f;
        String disText = decimalFormat.format(dis / 1000);
        int calorie = RunUtils.getCalorieByStep(step);
        remoteViews.setTextViewText(R.id.txt_run, step + "步     " + disText + "公里     " + calorie + "千卡");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-posts notification id 1 so the updated remote view text is displayed.
            startForeground(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Refreshes the notification, then writes the count into the row and the database, then
     * schedules the EventBus post; every call queues one more delayed runnable.
     */
    private void saveStep() {
        updateNotification(nowStep);
        stepBeen.setStep(nowStep);
        dbManager.updataStep(stepBeen);
        mHandler.postDelayed(runnable, 3000);
    }

    /**
     * The first queued copy that runs removes any copies still pending, so a burst of saves within
     * 3 s gives one EventBus post about 3 s after the first save.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(stepBeen);
            mHandler.removeCallbacks(this);
        }
    };


    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //系统时间改变广播
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        //监听日期变化
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        //关机广播
        filter.addAction(Intent.ACTION_SHUTDOWN);
        // 屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕解锁广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        //当长按电源键弹出“关机”对话或者锁屏时系统会发出这个广播
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mBatInfoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // Screen-on only uploads; every other handled event except time and date changes
                // saves the current count before uploading.
                if (Intent.ACTION_SCREEN_ON.equals(action)) {

                    Log.v(TAG, "screen on");
                    uploadStep();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    Log.v(TAG, "screen off");
                    saveStep();
                    uploadStep();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    Log.v(TAG, "screen unlock");
                    saveStep();
                    uploadStep();
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    Log.v(TAG, "receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS  出现系统对话框");
                    saveStep();
                    uploadStep();

                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    //关机
                    Log.v(TAG, "receive ACTION_SHUTDOWN");
                    saveStep();
                    uploadStep();
                } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    //监听时间被改变
                    Log.v(TAG, "receive ACTION_TIME_CHANGED");
                    // A time change may move to another day, so today's row is reloaded before
                    // uploading and isNextDay sees the current row.
                    initTodayData();
                    uploadStep();
                } else if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    Log.v(TAG, "receive ACTION_DATE_CHANGED");
                    initTodayData();
                    uploadStep();
                }
            }

        };
        // Registered from code while the service runs and unregistered in onDestroy.
        registerReceiver(mBatInfoReceiver, filter);
    }

    private PowerManager.WakeLock wakeLock;//锁屏唤醒

    //获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
    private void getLock() {
        // 获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running with the screen off; it is acquired without a
        // timeout and held until onDestroy releases it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE,
                StepService.class.getName());
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    /**
     * Removes pending handler work, stops sensor events, the timer and the receiver, then releases
     * the wake lock.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(stepDetector);
        }
        stopTimer();
        if (mBatInfoReceiver != null)
            unregisterReceiver(mBatInfoReceiver);
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Returns true when no row exists for the current date, e.g. after midnight before
     * initTodayData has created the new day's row.
     */
    private boolean isNextDay() {
        String today = DataUtils.getSystemDay();
        List<StepBeen> list = dbManager.queryTodayStep(today);
        if (list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private OkHttpClient okHttpClient;

    /**
     * Synchronized on the service instance, so concurrent calls send their requests one at a time.
     */
    private synchronized void uploadStep() {
        // Returns unless at least 1000 ms have passed since the previous call.
        if (!isFastClick(1000)) {
            return;
        }
        if (getLoginUser() == null) {
            return;
        }
        // With no row for today, the count sent is 0 instead of yesterday's total.
        if (isNextDay()) {
            nowStep = 0;
        }
        String fowardURL = "https://api.stepapp.example/api/update_step";

        // The 36-character nonce and the timestamp enter the signed parameter string and the
        // headers; the signed map also holds timestamp and nonce, which the form body does not
        // carry.
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> parm = new HashMap<>();
        parm.put("step", nowStep + "");
        parm.put("run", "0");
        parm.put("time", timestamp);
        parm.put("timestamp", timestamp);
        parm.put("nonce", nonce);
        String requestParm = PsdUtil.getRequestParm(parm);
        Map<String, String> headerMap = PsdUtil.getHeaderMap(timestamp, nonce, requestParm);
        Log.e(TAG, "nowStep:" + nowStep);
        FormBody.Builder builderRequst = new FormBody.Builder();
        builderRequst.add("step", nowStep + "");
        builderRequst.add("run", "0");
        builderRequst.add("time", timestamp);
        FormBody body = builderRequst.build();

        // Nothing is sent without a stored token, even though signing has already been done.
        String token = PreferenceUtil.getPrefrence("token", this);
        if (TextUtils.isEmpty(token)) return;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Authorization", "Bearer " + token);
        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                String value = headerMap.get(key);
                builder.addHeader(key, value);
            }
        }

        builder.url(fowardURL);
        builder.post(body);
        Request request = builder.build();
        // The request is enqueued asynchronously, and OkHttp runs these callbacks on its own
        // worker thread, not the handler's.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "service e:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String s = response.body().string();
                Log.e(TAG, "service result:" + s);
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    try {
                        CanGetMoneyBeen been = gson.fromJson(s, CanGetMoneyBeen.class);
                        if (been == null) return;
                        CanGetMoneyBeen.Result result = been.getResult();
                        if (result == null) return;
                        // The value is stored as a string preference and posted as an event; an
                        // empty body, a null result or a parse error leaves both untouched.
                        PreferenceUtil.setPrefrence("can_get_coin", result.getCan_get_money() + "", StepService.this);
                        EventBus.getDefault().post(new CanGetMoneyEvent(result.getCan_get_money()));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
    }

    private static long lastClickTime;

    /**
     * Returns true when at least interval ms have passed since the previous call; the timestamp is
     * static, so it is shared by all callers.
     */
    public static boolean isFastClick(int interval) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= interval) {
            flag = true;
        } else {
            flag = false;
        }
        // Updated on every call, even a rejected one: with calls 900 ms apart, every call after
        // the first returns false.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Returns null when the stored JSON fails to parse or parses to null.
     */
    public User getLoginUser() {
        String userJson = PreferenceUtil.getPrefrence("user", this);
        Gson gson = new Gson();
        User user = null;
        try {
            user = gson.fromJson(userJson, User.class);
        } catch (Exception e) {
            return null;
        }
        if (user == null) {
            return null;
        }
        return user;
    }


    /**
     * Handles only what == 1, which the timer task sends, by running an upload on the handler's
     * thread.
     */
    public class MyHandler extends Handler {
        private final WeakReference<StepService> mService;

        private MyHandler(StepService service) {
            mService = new WeakReference<StepService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                uploadStep();
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one schedule is active.
     */
    private void startTimeCount() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // The TimerTask runs on the Timer's own thread; sending a message moves the upload
                // onto the handler's thread.
                mHandler.sendEmptyMessage(1);
            }
        };
        // First run after 1000 ms, then every 300000 ms.
        timer.schedule(timerTask, 1000, 1000 * 60 * 5);// 1s后启动任务，每5分钟执行一次
    }

    /**
     * Does nothing for fields that are already null; afterwards both are null, so startTimeCount
     * can create new ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
