/*
 * Gathers helpers that every screen shares on top of BaseActivity. The login lives in preferences
 * as a Gson-encoded User under "user", with its token under "token". saveUser writes both,
 * getLoginUser and isLogin read them, and showLoginDialog clears them before opening
 * LoginActivity. updateUserInfo and getVersionData send their requests through BaseController. On
 * success the first saves the edited user, and the second opens the version dialog, whose finished
 * download ends in openAndroidFile. lastClickTime is static, so one value is shared by every
 * activity.
 */
package com.miderix.pedometer.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.miderix.modle.base.BaseActivity;
import com.miderix.modle.been.EditUserInfoBeen;
import com.miderix.modle.been.RunConfigBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.VersionBeen;
import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.dialog.GetCoinDialog;
import com.miderix.pedometer.dialog.VersionDialog;
import com.miderix.pedometer.util.AppUtil;
import com.miderix.pedometer.util.DownloadUtil;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

/**
 * Shared base of the app's screens: ButterKnife and the custom toast (init), the stored login,
 * ad flag, coin loading dialog, status bar colours, the run-config cache, profile updates and the
 * update check. Subclasses call init() in initView before touching bound views or showToast.
 */
public class BaseDataActivity extends BaseActivity {

    /**
     * 修改用户信息成功回调
     */
    public interface UpdataCallBack {
        /**
         * Receives the same User object that was passed to updateUserInfo, after saveUser has
         * stored it.
         */
        void success(User user);
    }

    /**
     * @about
     * Toast
     */
    private Toast mToast = null;
    /**
     * Inflated once in init and reused by every showToast call, so each toast shows this one view
     * with new text.
     */
    private View toastView;
    private TextView txt_msg;

    /**
     * @about
     * Knife
     */
    private Unbinder unbinder;

    /**
     * 领取金币加载框
     */
    private GetCoinDialog getCoinDialog;

    /**
     * 版本更新对话框
     */
    private VersionDialog versionDialog;

    /**
     * Static, so a single timestamp is shared by all activities and by every interval passed to
     * isFastClick.
     */
    private static long lastClickTime;

    /**
     * 初始化Knife和Toast，在setContentView之后(initView中)调用
     */
    public void init() {
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // current layout. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // Inflated without a parent, because the Toast supplies its own window for the view.
        toastView = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        txt_msg = (TextView) toastView.findViewById(R.id.txt_msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null when a subclass never called init, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 自定义Toast
     * @param msg
     */
    public void showToast(String msg) {
        // A new Toast is built on every call, and mToast keeps only the latest one. If init was
        // not called, toastView and txt_msg are null here.
        mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // setView replaces the default message view with the inflated layout, which is why the
        // text has to be set on txt_msg as well.
        mToast.setView(toastView);
        txt_msg.setText(msg);
        mToast.show();
    }

    /**
     * @return true 表示距上次调用已超过 interval 毫秒，可以继续操作
     */
    public static boolean isFastClick(int interval) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // With interval 500, calls at 1000 ms and 1300 ms return false for the second one (300 <
        // 500). A later call at 1900 ms returns true, because 600 >= 500 counted from 1300.
        if ((currentClickTime - lastClickTime) >= interval) {
            flag = true;
        } else {
            flag = false;
        }
        // The timestamp moves on even when a call is rejected, so a run of quick taps keeps
        // pushing the window forward.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * @return 获取用户登录信息，没有或解析失败时为 null
     */
    public User getLoginUser() {
        // Reads the JSON written by saveUser. Gson returns null for a null string and a parse
        // error is caught, so callers only need a null check.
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
     * @param user
     * @about 保存登录信息
     */
    public void saveUser(User user) {
        Gson gson = new Gson();
        String s = gson.toJson(user);
        // The token is stored apart from the user JSON. user.getResult() must not be null here, or
        // this line throws.
        PreferenceUtil.setPrefrence("token", user.getResult().getToken(), this);
        PreferenceUtil.setPrefrence("user", s, this);
    }

    /**
     * 是否登录
     * @return
     */
    public boolean isLogin() {
        User user = getLoginUser();
        if (user == null) {
            return false;
        } else if (user.getResult() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog() {

        new NotifyDialog(this, "用户未登录,是否登录", "取消", "登录", new NotifyDialog.SelectCallBack() {
            @Override
            public void where(boolean is_left, boolean is_right) {
                if (is_right) {
                    // Clearing user and token before opening LoginActivity means the login screen
                    // starts with no session. finish then removes this screen from the back stack.
                    PreferenceUtil.setPrefrence("user", "", BaseDataActivity.this);
                    PreferenceUtil.setPrefrence("token", "", BaseDataActivity.this);
                    startActivity(new Intent(BaseDataActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }).show();
    }

    /**
     * @about 是否显示广告
     * @return
     */
    public boolean isShowAd() {

        return PreferenceUtil.getPrefrenceBool("is_show_ad", this);
    }

    /**
     * 显示加载中
     */
    public void showgetCoinLoading() {

        // Any earlier dialog is cancelled first, so only one coin dialog is shown and the field
        // always refers to the visible one.
        if (getCoinDialog != null) {
            getCoinDialog.cancel();
            getCoinDialog = null;
        }
        getCoinDialog = new GetCoinDialog(this);
        getCoinDialog.show();

        // Consuming BACK keeps the dialog up until disgetCoinLoading dismisses it.
        getCoinDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @about 结束loading
     */
    public void disgetCoinLoading() {

        // Does nothing when no dialog is showing. Resetting the field to null pairs with the check
        // in showgetCoinLoading.
        if (getCoinDialog != null) {
            getCoinDialog.dismiss();
            getCoinDialog = null;
        }
    }

    /**
     * 白色状态栏，深色图标
     */
    public void setStatusBgColorWhite() {
        // Icons are switched to dark together with the white background, so they stay readable.
        // The colour itself is set by BaseActivity's setStatusBarCorlor.
        setStatusBarCorlor(Color.WHITE);
        setStatusBarDarkIcon(true);
    }

    /**
     * 黑色状态栏
     */
    public void setStatusBgColorBlack() {
        setStatusBarCorlor(Color.BLACK);
        setStatusBarDarkIcon(false);
    }

    /**
     * 主题色状态栏
     */
    public void setStatusBgColorMain() {
        setStatusBarCorlor(Color.parseColor("#0ec7bc"));
        setStatusBarDarkIcon(false);
    }

    /**
     * 赚钱页状态栏
     */
    public void setStatusBgColorMakeMoney() {
        setStatusBarCorlor(Color.parseColor("#ff9a53"));
        setStatusBarDarkIcon(false);
    }

    private void setStatusBarDarkIcon(boolean dark) {
        // Light status bar icons exist only from API 23, so on older devices the icons stay as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only the LIGHT_STATUS_BAR bit changes, and any other system UI flags already set on
            // the decor view are kept.
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * @return 状态栏高度(px)
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name. getIdentifier gives 0 when it is not found, and
        // then 0 px is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 是否有计步传感器
     */
    public boolean isSupportStepCountSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no step counter hardware, so both a
        // missing SensorManager and a missing sensor give false.
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /**
     * 判断Service是否开启
     *
     * @param serviceName 服务的完整类名
     * @return
     */
    public boolean isServiceRunning(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are fetched, and each is compared by its full class name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已缓存阶段步数配置
     */
    public boolean isHasRunConfigCache() {
        List<RunConfigBeen.Result> runConfig = AppUtil.getRunConfig(this);
        // Returns true only for a non-empty cached list; both null and an empty list count as no
        // cache.
        return runConfig != null && runConfig.size() != 0;
    }

    /**
     * 缓存阶段步数配置，由 AppUtil.getRunConfig 读取
     */
    public void saveRunConfig(List<RunConfigBeen.Result> runConfigList) {
        Gson gson = new Gson();
        // Stored under the same key that AppUtil.getRunConfig reads, so the two must stay in step.
        PreferenceUtil.setPrefrence(AppUtil.RUN_CONFIG, gson.toJson(runConfigList), this);
    }

    /**
     * 修改用户信息，成功后保存用户并回调
     *
     * @param user  已改好对应字段的用户
     * @param field "targetStep"、"sign_notifications" 或 "push_notifications"
     */
    public void updateUserInfo(final User user, String field, final UpdataCallBack updataCallBack) {
        ApiService apiService = BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext());
        User.UserData data = user.getResult();
        Observable<EditUserInfoBeen> observable;
        // field picks both the endpoint and which value of the already-edited data is sent. Any
        // other string returns at once, with no request and no callback.
        if ("targetStep".equals(field)) {
            observable = apiService.targetStep(data.getTaget_step());
        } else if ("sign_notifications".equals(field)) {
            observable = apiService.signNotifications(data.getSign_notifications());
        } else if ("push_notifications".equals(field)) {
            observable = apiService.editpushNotifications(data.getPush_notifications());
        } else {
            return;
        }
        BaseController.sendRequest(this, new NetRequestSubscriber<EditUserInfoBeen>(
                new NetRequestCallback<EditUserInfoBeen>() {
                    @Override
                    public void onSuccess(EditUserInfoBeen been) {
                        super.onSuccess(been);
                        // Both failure cases only show a toast. The user is saved and the callback
                        // fired only for code 200, so local storage changes only when the server
                        // accepted the edit.
                        if (been == null) {
                            showToast("修改失败");
                            return;
                        }
                        if (been.getCode() != 200) {
                            showToast(been.getMessage());
                            return;
                        }
                        // Storing the edited user is what makes the change visible to later
                        // getLoginUser calls.
                        saveUser(user);
                        if (updataCallBack != null) {
                            updataCallBack.success(user);
                        }
                    }
                }, this), observable);
    }

    /**
     * 检查版本更新，有新版本时弹出更新对话框
     *
     * @param manual 用户手动检查：显示加载框和结果提示，更新对话框可关闭
     */
    public void getVersionData(final boolean manual) {
        String versionName = AppUtil.getAppVersionName(this);
        BaseController.sendRequest(this, new NetRequestSubscriber<VersionBeen>(
                new NetRequestCallback<VersionBeen>() {
                    @Override
                    public void onSuccess(VersionBeen been) {
                        super.onSuccess(been);
                        // When manual is false, every outcome other than an available update is
                        // silent; only a manual check reports back to the user.
                        if (been == null) {
                            if (manual) {
                                showToast("获取版本信息失败");
                            }
                            return;
                        }
                        if (been.getCode() != 200) {
                            if (manual) {
                                showToast(been.getMessage());
                            }
                            return;
                        }
                        // A code 200 answer with a null result is read as already on the latest
                        // version.
                        if (been.getResult() == null) {
                            if (manual) {
                                showToast("已是最新版本");
                            }
                            return;
                        }
                        // manual doubles as canClose, so a dialog opened by an automatic check
                        // cannot be dismissed with BACK.
                        showVersionDialog(been.getResult(), manual);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (manual) {
                            // the server answers "no newer version" with HTTP 404 (MainActivity goes on only then)
                            boolean latest = e instanceof retrofit2.HttpException && ((retrofit2.HttpException) e).code() == 404;
                            showToast(latest ? "已是最新版本" : "获取版本信息失败");
                        }
                    }
                }, this, manual, "请稍后"), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .getVersion("android", versionName));
    }

    private void showVersionDialog(final VersionBeen.Result result, final boolean canClose) {
        // versionDialog is a field so that the download callbacks can reach the dialog that
        // started them.
        versionDialog = new VersionDialog(this, result.getVersion(), canClose, result.getContent(), new VersionDialog.DownCallBack() {
            @Override
            public void down() {
                // Turned back by setDownState(true) in onDownloadFailed, so the user can start the
                // download again.
                versionDialog.setDownState(false);
                DownloadUtil.getInstance(result.getDownload_url()).download(new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        // The downloaded file goes straight to the package installer.
                        openAndroidFile(path);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        if (versionDialog != null) {
                            versionDialog.setProsess(progress);
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        if (versionDialog != null) {
                            versionDialog.setDownState(true);
                        }
                        showToast("下载失败,请重试");
                    }
                });
            }

            @Override
            public void close() {
                versionDialog.dismiss();
            }
        });
        versionDialog.show();
        versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes BACK only when the dialog may not be closed. With
                // canClose true, BACK reaches the dialog's default handling.
                return !canClose && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * 安装下载好的安装包。7.0 及以上通过 FileProvider(授权 包名.fileprovider)提供文件
     *
     * @param apk 安装包路径
     */
    public void openAndroidFile(String apk) {
        File file = new File(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer open in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The APK MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
