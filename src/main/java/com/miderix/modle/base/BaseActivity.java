/*
 * Base class for the app's activities: onCreate fixes the setup order (layout, presenter,
 * registration with ActivityManagerTool and EventBus, then the
 * parseData/initView/initData/initEvent hooks and a network receiver), and onDestroy undoes each
 * of these. The network receiver stores the last connection type in NetChangeUtil and posts a
 * ReLoadEvent when it changes, which makes every registered subclass rerun initData through
 * reLoad. It also offers permission checks that can escalate to a blocking dialog, a one-second
 * countdown timer, dialog helpers, and Bundle-based navigation.
 */
package com.miderix.modle.base;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.dialog.NotifyMustDialog;
import com.miderix.modle.event.ReLoadEvent;
import com.miderix.modle.util.ActivityManagerTool;
import com.miderix.modle.util.IMEUtil;
import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.NetChangeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P> extends RxActivity {
    public Context context;
    public P presenter;
    public MyHandler sHandler = new MyHandler(this, null);
    private NotifyDialog notifyDialog;
    private NotifyMustDialog mustDialog;
    Window window;
    private Timer timer;
    private TimerTask timerTask;
    private TimeListener timeListener;
    private int timeLeft = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getContentViewId());
        presenter = onCreatePresenter();
        ActivityManagerTool.getActivityManager().add(this);
        EventBus.getDefault().register(this);
        parseData();
        initView();
        initData();
        initEvent();
        initReceiver();
    }


    /**
     * Subclasses override this to supply a presenter; by default the presenter field stays null.
     */
    public P onCreatePresenter() {
        return null;
    }

    public void parseData() {

    }

    public void initView() {

    }

    public void initData() {

    }

    public void initEvent() {

    }

    /**
     * 检测并申请权限
     */
    public void requestPermissions(PermissionCallBack permissionCallBack) {
        // Storage, fine location, phone state, activity recognition and notification policy are
        // asked for in one batch; the callback is told false only on the escalation path in
        // requestMustPermissions.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_NOTIFICATION_POLICY}), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                permissionCallBack.isAllow(true);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                // From Q on, a denial only leads to the must-dialog when the step permission is
                // missing. If other permissions were refused but that one is held, it goes on as
                // allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isHasWalkPermission()) {
                        requestMustPermissions(permissionCallBack);
                    } else {
                        permissionCallBack.isAllow(true);
                    }
                } else {
                    permissionCallBack.isAllow(true);
                }
            }
        });
    }

    // 申请计步所需的“健身运动”权限，返回键无法关闭弹窗
    public void requestMustPermissions(PermissionCallBack permissionCallBack) {
        // Only the "设置" button starts a second request, this time for ACTIVITY_RECOGNITION alone.
        // The key listener returns true for the back key, which consumes it so the dialog cannot
        // be dismissed that way.
        this.showMustDialog("为了可以更精准的计算您的步数,请务必允许小兔叮访问您的\u201C健身运动\u201D权限否则程序无法正常计步", "设置", () -> SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACTIVITY_RECOGNITION), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                permissionCallBack.isAllow(true);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                permissionCallBack.isAllow(false);
            }
        })).setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public boolean isHasWalkPermission() {
        // Asks PackageManager whether the package named here holds ACTIVITY_RECOGNITION, rather
        // than going through SoulPermission.
        return (PackageManager.PERMISSION_GRANTED == this.getPackageManager().checkPermission(Manifest.permission.ACTIVITY_RECOGNITION, "com.miderix.pedometer"));
    }

    public interface PermissionCallBack {
        void isAllow(boolean allow);
    }

    /**
     * Several actions are registered, but onReceive acts only on CONNECTIVITY_ACTION; the others
     * arrive and are ignored.
     */
    private void initReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        mFilter.addAction("android.net.ethernet.STATE_CHANGE");
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 监听wifi连接与断开 (用于连接wifi网络)
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, mFilter);
    }


    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Types are compared as strings, where "0" is TYPE_MOBILE and "1" is TYPE_WIFI. For
            // example, a stored "-1" (no network) followed by wifi "1" posts a ReLoadEvent. An
            // empty stored state, as on the first broadcast, posts nothing and only records the
            // type.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    int type = info.getType();
                    String lastNetState = NetChangeUtil.getInstance().getLastNetState();
                    if (!TextUtils.isEmpty(lastNetState)) {
                        if (!TextUtils.equals(lastNetState, String.valueOf(type)) && (TextUtils.equals(String.valueOf(type), "0") || TextUtils.equals(String.valueOf(type), "1"))) {
                            EventBus.getDefault().post(new ReLoadEvent());
                        }
                    }
                    // Only wifi and mobile are recorded; any other type, such as ethernet, leaves
                    // the stored state as it was.
                    switch (type) {
                        case ConnectivityManager.TYPE_WIFI:
                            NetChangeUtil.getInstance().setLastNetState(String.valueOf(ConnectivityManager.TYPE_WIFI));
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            NetChangeUtil.getInstance().setLastNetState(String.valueOf(ConnectivityManager.TYPE_MOBILE));
                            break;
                    }
                } else { // 网络不可用
                    NetChangeUtil.getInstance().setLastNetState("-1");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Nulling the receiver after unregistering stops a second unregister from throwing if
        // onDestroy runs again.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        stopTimer();
        // Pending handler messages are dropped before the handler reference is released, so none
        // of them run after the activity is gone.
        sHandler.removeCallbacksAndMessages(null);
        sHandler = null;
        ActivityManagerTool.getActivityManager().removeActivity(this);
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        IMEUtil.closeIME(this);
        super.onStop();
    }

    /**
     * Subclasses return their layout resource here; onCreate passes the value straight to
     * setContentView.
     */
    public int getContentViewId() {
        return 0;
    }

    /**
     * Runs on the main thread for every ReLoadEvent, including ones this same activity's receiver
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoad(ReLoadEvent event) {
        initData();
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * The extras are wrapped under the key "bundle"; getActivityIntent reads them back with the
     * same key.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public Bundle getActivityIntent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getBundleExtra("bundle");
    }

    public boolean isEmpty(String data) {
        return TextUtils.isEmpty(data);
    }

    public void showNotifyDialog(String msg, String left, String right, NotifyDialog.SelectCallBack callBack) {
        notifyDialog = new NotifyDialog(this, msg, left, right, callBack);
        notifyDialog.show();
    }

    /**
     * The dialog is returned so callers can chain on it, as requestMustPermissions does with
     * setOnKeyListener.
     */
    public NotifyMustDialog showMustDialog(String msg, String left, NotifyMustDialog.SelectCallBack callBack) {
        mustDialog = new NotifyMustDialog(this, msg, left, callBack);
        mustDialog.show();
        return mustDialog;
    }

    /**
     * Applies only to the dialog from the latest showNotifyDialog call; before any has been shown
     * it does nothing.
     */
    public void setNotifyTxtColor(int msgColor, int rightColor, int leftColor) {
        if (notifyDialog == null) {
            return;
        }
        notifyDialog.setTextColor(msgColor, rightColor, leftColor);
    }

    //设置状态栏颜色
    public void setStatusBarCorlor(int color) {
        if (window == null)
            window = getWindow();
        window.setStatusBarColor(color);
    }

    /**
     * The listener is saved before stopTimer runs, and stopTimer does not clear it.
     */
    public void startTimer(int time, TimeListener listener) {
        timeListener = listener;
        stopTimer();
        // Must follow stopTimer, which resets timeLeft to 3.
        timeLeft = time;
        timer = new Timer();
        // Ticks run on the Timer's own background thread, so the listener is not called on the
        // main thread. For time 3 the calls are end(2,false), end(1,false), then end(0,true), one
        // second apart. A time of 0 or less ends on the first tick with a negative count.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timeLeft--;  //一直减
                if (timeLeft <= 0) {
                    timeListener.end(timeLeft, true);
                    stopTimer();
                } else {
                    timeListener.end(timeLeft, false);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Safe to call when no timer is running; it also resets the count to its default of 3.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timeLeft = 3;
    }

    public interface TimeListener {
        void end(int time, boolean ended);
    }

    //判断当前app是否在前台运行
    public boolean isAppOnForeground() {
        // Returns true only if a process named exactly like this package is at
        // IMPORTANCE_FOREGROUND; a null process list counts as background.
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void log(String value) {
    }

}
