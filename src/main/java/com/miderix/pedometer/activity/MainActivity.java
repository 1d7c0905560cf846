/*
 * Hosts the app's four bottom tabs and runs the startup sequence that decides whether they appear.
 * It checks for a stored login user, asks for permissions, gets privacy-policy consent, and then
 * queries the server for version information. Depending on that reply, it either shows an update
 * dialog or starts the video SDK login, the run-config fetch and the user-info refresh that
 * finally reveal the content and start the step service. User-info refreshes report back to the
 * fragments through EventBus events. Fragments are created lazily, one per tab, and kept in fields
 * so that switching tabs hides and shows the same instances.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miderix.modle.base.BaseActivity;
import com.miderix.modle.been.NewPersonBeen;
import com.miderix.modle.been.NewPersonStatusBeen;
import com.miderix.modle.been.RunConfigBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.VersionBeen;
import com.miderix.modle.dialog.NotifyMustDialog;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.RefreshRunConfigEvent;
import com.miderix.pedometer.been.UserInfoEvent;
import com.miderix.pedometer.dialog.NewPersonDialog;
import com.miderix.pedometer.dialog.PermisionDialog;
import com.miderix.pedometer.dialog.SecretDialog;
import com.miderix.pedometer.dialog.VersionDialog;
import com.miderix.pedometer.fragment.MakeMoneyFragment;
import com.miderix.pedometer.fragment.PersonFrament;
import com.miderix.pedometer.fragment.VedioFragment;
import com.miderix.pedometer.fragment.WalkRunFragment;
import com.miderix.pedometer.service.StepService;
import com.miderix.pedometer.util.AppUtil;
import com.miderix.pedometer.util.CrashHandler;
import com.miderix.pedometer.util.DownloadUtil;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面，承载底部各个tab对应的fragment
 */
public class MainActivity extends BaseDataActivity  {

    @BindView(R.id.img_money)
    ImageView imgMoney;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.img_run)
    ImageView imgRun;
    @BindView(R.id.txt_run)
    TextView txtRun;
    @BindView(R.id.layout_run)
    LinearLayout layoutRun;
    @BindView(R.id.img_recorder)
    ImageView imgRecorder;
    @BindView(R.id.txt_recorder)
    TextView txtRecorder;
    @BindView(R.id.layout_recorder)
    LinearLayout layoutRecorder;
    @BindView(R.id.img_person)
    ImageView imgPerson;
    @BindView(R.id.txt_person)
    TextView txtPerson;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.layout_main2)
    LinearLayout layout_main2;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Tab fragments are null until their tab is first selected; setFragment then adds them once
     * and only shows them afterwards.
     */
    private PersonFrament personFrament;
    private MakeMoneyFragment makeMoneyFragment;
    private WalkRunFragment walkRunFragment;
    private VedioFragment vedioFragment;
    /**
     * Set from the stored login in initData and replaced after each successful getUserInfo;
     * initVedio reads its result without a null check.
     */
    private User user;
    private PermisionDialog permisionDialog;
    private SecretDialog secretDialog;
    VersionDialog versionDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Sets up the loading GIF, the crash handler and the external app folders, and shows the
     * recorder tab only when isShowAd() is true.
     */
    @Override
    public void initView() {
        init();
        setStatusBgColorWhite();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        Glide.with(context).asGif().load(R.drawable.loading).into(imgLoad);

        // An existing folder only has its absolute path logged.
        File dir = this.getExternalFilesDir("兔叽运动");
        if (!dir.exists()) {
            boolean mkdirs = dir.exists();
        } else {
            log("dir.getAbsolutePath():" + dir.getAbsolutePath());
        }
        File picDir = this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!picDir.exists()) {
            boolean mkdirs = picDir.exists();
        } else {
            log("picDir.getAbsolutePath():" + picDir.getAbsolutePath());
        }


        if (isShowAd()) {
            layoutRecorder.setVisibility(View.VISIBLE);
        } else {
            layoutRecorder.setVisibility(View.GONE);
        }




    }



    /**
     * Without a stored login user the activity hands over to LoginActivity and finishes before any
     * permission request.
     */
    @Override
    public void initData() {
        user = getLoginUser();
        if (user == null) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }

        requestPermissions(new BaseActivity.PermissionCallBack() {
            @Override
            public void isAllow(boolean isAllow) {
                // A denial shows a toast and closes the activity two seconds later through
                // sHandler, so the toast is visible first.
                if (!isAllow) {
                    showToast("请允许所有权限，否则我们无法为您提供服务");
                    sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);

                } else {
                    // The "yinsi" flag records privacy consent; once it is true, later launches
                    // skip the dialog and go straight to checkVersion.
                    boolean prefrenceBool = PreferenceUtil.getPrefrenceBool("yinsi", MainActivity.this);
                    if (!prefrenceBool) {
                        secretDialog = new SecretDialog(MainActivity.this, new SecretDialog.SecretCallBack() {
                            @Override
                            public void select(int state) {
                                // Dialog states: 1 and 2 open the agreement or privacy page in
                                // WebActivity, 3 closes the app, and 4 stores consent and
                                // continues with checkVersion.
                                if (state == 1) {
                                    //用户协议
                                    Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                    intent.putExtra("tittle", "《用户协议》");
                                    intent.putExtra("url", "https://api.stepapp.example/fuwu");
                                    startActivity(intent);
                                } else if (state == 2) {
                                    //用户隐私政策
                                    Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                    intent.putExtra("tittle", "《兔叽运动隐私政策》");
                                    intent.putExtra("url", "https://api.stepapp.example/yinsi");
                                    startActivity(intent);
                                } else if (state == 3) {
                                    finish();
                                } else if (state == 4) {
                                    PreferenceUtil.setPrefrenceBool("yinsi", true, MainActivity.this);
                                    checkVersion();
                                }
                            }
                        });
                        secretDialog.show();
                        // Returning true for the back key consumes it, so the dialog can only be
                        // left through its own choices.
                        secretDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return keyCode == KeyEvent.KEYCODE_BACK;
                            }
                        });
                    } else {
                        checkVersion();
                    }
                }
            }
        });


    }

    /**
     * Sends the installed version name to the server. A null reply, a non-200 code or a missing
     * result closes the activity. A present result shows the update dialog. The main startup path
     * runs only in onError.
     */
    public void checkVersion() {
        String versionName = AppUtil.getAppVersionName(this);
        BaseController.sendRequest(this, new NetRequestSubscriber<VersionBeen>(
                new NetRequestCallback<VersionBeen>() {
                    @Override
                    public void onSuccess(VersionBeen been) {
                        super.onSuccess(been);
                        if (been == null) {
                            showToast("获取版本信息失败");
                            finish();
                            return;
                        }
                        if (been.getCode() != 200) {
                            showToast(been.getMessage());
                            finish();
                            return;
                        }
                        if (been.getResult() == null) {
                            finish();
                        } else {
                            VersionBeen.Result result = been.getResult();
                            versionDialog = new VersionDialog(MainActivity.this, result.getVersion(), false, result.getContent(), new VersionDialog.DownCallBack() {
                                @Override
                                public void down() {
                                    // Progress reaches the dialog through setProsess; a successful
                                    // download hands the file path to openAndroidFile, and a
                                    // failure does nothing.
                                    versionDialog.setDownState(false);
                                    DownloadUtil.getInstance(result.getDownload_url()).download(new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(String path) {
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

                                        }
                                    });
                                }

                                @Override
                                public void close() {
                                }
                            });
                            versionDialog.show();
                            // As with the privacy dialog, the back key is swallowed so the update
                            // dialog cannot be dismissed with it.
                            versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    return keyCode == KeyEvent.KEYCODE_BACK;
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        initVedio();
                        // The run config is fetched only when no cached copy exists.
                        boolean hasRunConfigCache = isHasRunConfigCache();
                        if (!hasRunConfigCache) {
                            getRunConfig();
                        }
                        // With a stored user, content is revealed at once and user info is
                        // refreshed with LOAD_CACHE. Without one, FIRST_REFRESH keeps the loader
                        // up until the server reply decides what to show.
                        User user2 = getLoginUser();
                        if (user2 != null) {
                            imgLoad.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            initUI();
                            getUserInfo(LOAD_CACHE);
                        } else {
                            getUserInfo(FIRST_REFRESH);
                        }
                    }
                }, MainActivity.this), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .getVersion("android", versionName));


    }


    /**
     * Refresh types passed to getUserInfo. FIRST_REFRESH reveals the UI. NORMAL_REFRESH through
     * RANDOM_TO_MONEY each post a UserInfoEvent. LOAD_CACHE matches no branch, so it only stores
     * the user.
     */
    public static final int FIRST_REFRESH = -1;
    public static final int NORMAL_REFRESH = 0;
    public static final int SIGN_SUCCESS = 1;
    public static final int STEP_TO_MONEY = 2;
    public static final int TASK_SUCCESS = 3;
    public static final int RANDOM_TO_MONEY = 4;
    public static final int LOAD_CACHE = -2;


    @BindView(R.id.img_load)
    ImageView imgLoad;

    /**
     * Creates the fragment manager and the first transaction and opens tab 0. Creating that
     * transaction is what unblocks onViewClicked.
     */
    private void initUI() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        setTabUI(0);
        requestPermissions(new BaseActivity.PermissionCallBack() {
            @Override
            public void isAllow(boolean isAllow) {
                if (isAllow) {
                    // The service is looked up by class name so a second instance is not started;
                    // from Android O on, a background start must go through
                    // startForegroundService.
                    boolean serviceRunning = isServiceRunning("com.miderix.pedometer.service.StepService");
                    if (!serviceRunning) {
                        Intent intent = new Intent(MainActivity.this, StepService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                } else {
                    showToast("请务必开启健康运动权限,否则程序无法正常运行");
                    // A denial closes the activity after three seconds, leaving time to read the
                    // toast.
                    sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }

            }
        });


    }

    NewPersonDialog newPersonDialog;

    /**
     * Returns silently on a null reply, a non-200 code, a null result or a zero can_get_money, so
     * the new-user dialog appears only when a reward is claimable.
     */
    private void isNewPerson() {
        BaseController.sendRequest(MainActivity.this, new NetRequestSubscriber<NewPersonStatusBeen>(
                new NetRequestCallback<NewPersonStatusBeen>() {
                    @Override
                    public void onSuccess(NewPersonStatusBeen been) {
                        super.onSuccess(been);
                        if (been == null) {
                            return;
                        }
                        if (been.getCode() != 200) {
                            return;
                        }
                        NewPersonStatusBeen.Result result = been.getResult();
                        if (result == null) {
                            return;
                        }
                        if (result.getCan_get_money() == 0) {
                            return;
                        }

                        newPersonDialog = new NewPersonDialog(MainActivity.this, new NewPersonDialog.GetNewPersonCallBack() {
                            @Override
                            public void getCoin(int type) {
                                // Type 2 opens the cash-advance screen instead of claiming coins.
                                if (type != 2) {
                                    getNewPersonCoin(type);
                                } else {
                                    startActivity(CashAdvanceActivity.class);
                                    newPersonDialog.dismiss();
                                }

                            }
                        });
                        newPersonDialog.show();
                    }
                }, MainActivity.this), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .getNewRedbagStatus());
    }

    /**
     * Claims the new-user reward. A null or non-200 reply dismisses the dialog. Type 0 keeps it
     * open and updates it with uploadState. Any other type dismisses it.
     */
    private void getNewPersonCoin(int type) {
        BaseController.sendRequest(MainActivity.this, new NetRequestSubscriber<NewPersonBeen>(
                new NetRequestCallback<NewPersonBeen>() {
                    @Override
                    public void onSuccess(NewPersonBeen been) {
                        super.onSuccess(been);
                        if (been == null) {
                            if (newPersonDialog != null) {
                                newPersonDialog.dismiss();
                            }
                            return;

                        }
                        if (been.getCode() != 200) {
                            showToast(been.getMessage());
                            if (newPersonDialog != null) {
                                newPersonDialog.dismiss();
                            }
                            return;
                        }

                        if (type == 0) {
                            if (newPersonDialog != null) {
                                newPersonDialog.uploadState();
                            }
                        } else {
                            if (newPersonDialog != null) {
                                newPersonDialog.dismiss();
                            }
                        }
                    }
                }, MainActivity.this, true, ""), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .getNewRedbag());

    }


    /**
     * Fetches the staged step configuration. A non-empty list is saved and broadcast as
     * RefreshRunConfigEvent; a null or empty list changes nothing.
     */
    private void getRunConfig() {
        BaseController.sendRequest(this, new NetRequestSubscriber<RunConfigBeen>(
                new NetRequestCallback<RunConfigBeen>() {
                    @Override
                    public void onSuccess(RunConfigBeen been) {
                        super.onSuccess(been);
                        if(been==null){
                            showToast("获取阶段步数配置失败");
                        }else{
                            if(been.getCode()==200){
                                List<RunConfigBeen.Result> result = been.getResult();
                                if(result==null){
                                    return;
                                }
                                if(result.size()==0){
                                    return;
                                }
                                saveRunConfig(result);
                                EventBus.getDefault().post(new RefreshRunConfigEvent(result));
                            }else{
                                showToast(been.getMessage());
                            }
                        }
                    }
                }, this), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .runConfig());
    }



    /**
     * Coming back to the activity refreshes user info with NORMAL_REFRESH, so the fragments
     * receive a UserInfoEvent with every flag false.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo(NORMAL_REFRESH);
    }


    /**
     * The "shengdian" preference is empty only before its first write here, so the
     * battery-optimization exemption is requested at most once, and only on API 23 or later.
     */
    @Override
    public void initEvent() {
        String shengdianxianzhi = PreferenceUtil.getPrefrence("shengdian", MainActivity.this);
        if (isEmpty(shengdianxianzhi)) {
            PreferenceUtil.setPrefrence("shengdian", "1", MainActivity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!isIgnoringBatteryOptimizations()) {
                    requestIgnoreBatteryOptimizations();
                }
            }
        }
    }

    /**
     * Opens the system prompt for this package; an exception such as a missing settings screen is
     * caught and only printed.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false when PowerManager is unavailable, which leads to the exemption being
     * requested.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }




    /**
     * Loads the user from the server and dispatches on refreshType. For example, STEP_TO_MONEY (2)
     * saves the user and posts a UserInfoEvent with only its second flag true. A null reply or a
     * null result sends the user back to LoginActivity.
     */
    public void getUserInfo(int refreshType) {
        imgLoad.setClickable(false);
        imgLoad.setEnabled(false);

        BaseController.sendRequest(this, new NetRequestSubscriber<User>(
                new NetRequestCallback<User>() {
                    @Override
                    public void onSuccess(User been) {
                        super.onSuccess(been);
                        if (been == null) {
                            showToast("个人信息获取失败");
                            startActivity(LoginActivity.class);
                            finish();
                        } else {
                            User.UserData result = been.getResult();
                            if (result != null) {
                                saveUser(been);
                                if (refreshType == FIRST_REFRESH) {
                                    imgLoad.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                    String openid = result.getOpenid();
                                    // An empty openid blocks the tabs behind a dialog that leads
                                    // to BindWxActivity; the UI is only initialised when an openid
                                    // exists.
                                    if (isEmpty(openid)) {
                                        showMustDialog("您未绑定微信,请前往微信绑定", "去绑定", new NotifyMustDialog.SelectCallBack() {
                                            @Override
                                            public void ok() {
                                                startActivity(BindWxActivity.class);
                                                finish();
                                            }
                                        });
                                    }else{
                                        initUI();
                                    }

                                } else if (refreshType == NORMAL_REFRESH) {
                                    EventBus.getDefault().post(new UserInfoEvent(been, false, false, false, false));
                                } else if (refreshType == SIGN_SUCCESS) {
                                    EventBus.getDefault().post(new UserInfoEvent(been, true, false, false, false));
                                } else if (refreshType == STEP_TO_MONEY) {
                                    EventBus.getDefault().post(new UserInfoEvent(been, false, true, false, false));
                                } else if (refreshType == TASK_SUCCESS) {
                                    EventBus.getDefault().post(new UserInfoEvent(been, false, false, true, false));
                                } else if (refreshType == RANDOM_TO_MONEY) {
                                    EventBus.getDefault().post(new UserInfoEvent(been, false, false, false, true));
                                }
                                user = been;
                            } else {
                                showToast(been.getMessage());
                                startActivity(LoginActivity.class);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors close the activity only on the first refresh; later
                        // refresh types keep the current data.
                        if (refreshType == FIRST_REFRESH) {
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    }
                }, this), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", null, getApplicationContext())
                .getUserInfo());

    }


    /**
     * Index 0 is walking, 1 the recorder/video tab, 2 making money and 3 the person tab. Tabs
     * other than 0 need a login, otherwise the login dialog is shown and nothing changes. Every
     * tab is reset to its unselected colour and icon before the chosen one is highlighted.
     */
    public void setTabUI(int index) {
        boolean loginState = isLogin();
        if (index != 0) {
            if (!loginState) {
                showLoginDialog();
                return;
            }
        }
        txtMoney.setTextColor(getResources().getColor(R.color.home_tab_txt_caolor_n));
        txtPerson.setTextColor(getResources().getColor(R.color.home_tab_txt_caolor_n));
        txtRun.setTextColor(getResources().getColor(R.color.home_tab_txt_caolor_n));
        txtRecorder.setTextColor(getResources().getColor(R.color.home_tab_txt_caolor_n));
        imgMoney.setImageResource(R.drawable.tab_home_money_n);
        imgPerson.setImageResource(R.drawable.tab_home_person_n);
        imgRun.setImageResource(R.drawable.tab_home_walk_n);
        imgRecorder.setImageResource(R.drawable.tab_home_note_n);
        if (index == 0) {
            txtRun.setTextColor(getResources().getColor(R.color.black));
            imgRun.setImageResource(R.drawable.tab_home_walk_p);
            setStatusBgColorWhite();
        } else if (index == 1) {
            txtRecorder.setTextColor(getResources().getColor(R.color.black));
            imgRecorder.setImageResource(R.drawable.tab_home_note_p);
            setStatusBgColorMain();
        } else if (index == 2) {
            txtMoney.setTextColor(getResources().getColor(R.color.black));
            imgMoney.setImageResource(R.drawable.tab_home_money_p);
            setStatusBgColorMakeMoney();
        } else if (index == 3) {
            txtPerson.setTextColor(getResources().getColor(R.color.black));
            imgPerson.setImageResource(R.drawable.tab_home_person_p);
            setStatusBgColorWhite();
        }
        setFragment(index);
    }

    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.txt_coin_money)
    TextView txtCoinMoney;
    @BindView(R.id.txt_notify)
    TextView txtNotify;
    @BindView(R.id.img_close)
    ImageView img_close;

    /**
     * Hides every fragment the manager holds, then adds or shows the one for the index.
     * commitAllowingStateLoss lets the switch proceed even after the instance state has been
     * saved.
     */
    private void setFragment(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            fragmentTransaction.hide(fragment);
        }
        if (index == 2) {
            if (makeMoneyFragment == null) {
                makeMoneyFragment = new MakeMoneyFragment();
                fragmentTransaction.add(contentLayout.getId(), makeMoneyFragment);
            } else {
                fragmentTransaction.show(makeMoneyFragment);
            }
        }
        if (index == 3) {
            if (personFrament == null) {
                personFrament = new PersonFrament();
                fragmentTransaction.add(contentLayout.getId(), personFrament);
            } else {
                fragmentTransaction.show(personFrament);
            }
        }

        if (index == 1) {
            if (vedioFragment == null) {
                vedioFragment = new VedioFragment();
                fragmentTransaction.add(contentLayout.getId(), vedioFragment);
            } else {
                fragmentTransaction.show(vedioFragment);
            }
        }

        if (index == 0) {
            if (walkRunFragment == null) {
                walkRunFragment = new WalkRunFragment();
                fragmentTransaction.add(contentLayout.getId(), walkRunFragment);
            } else {
                fragmentTransaction.show(walkRunFragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    @OnClick({R.id.layout_recorder, R.id.layout_run, R.id.layout_money, R.id.layout_person, R.id.layout_double_dialog, R.id.dialog2, R.id.img_load})
    public void onViewClicked(View view) {
        // The transaction exists only after initUI, so every click here, the loading image
        // included, is ignored until then.
        if (fragmentTransaction == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_money://赚钱
                setTabUI(2);
                break;
            case R.id.layout_run://运动
                setTabUI(0);
                break;
            case R.id.layout_recorder:
                setTabUI(1);
                break;
            case R.id.layout_person://我的
                setTabUI(3);
                break;
            case R.id.img_load:
                getUserInfo(FIRST_REFRESH);
                break;

        }
    }

    /**
     * Logs out of the video SDK session opened in initVedio and stops the timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLUser.getInstance().logout();
        stopTimer();

    }

    @BindView(R.id.btn_double)
    TextView btnDouble;
    @BindView(R.id.dialog2)
    RelativeLayout dialog2;
    @BindView(R.id.layout_double_dialog)
    RelativeLayout layoutDoubleDialog;
    @BindView(R.id.txt_times)
    TextView txtTimes;
    @BindView(R.id.txt_coin2)
    TextView txt_coin2;
    @BindView(R.id.txt_times2)
    TextView txtTimes2;
    @BindView(R.id.txt_notify2)
    TextView txt_notify2;
    @BindView(R.id.img_close2)
    ImageView img_close2;
    @BindView(R.id.layout_contener)
    FrameLayout layout_contener;
    @BindView(R.id.txt_my_coin)
    TextView txtMyCoin;

    /**
     * Logs into the video SDK with the user's name (after a fixed prefix), avatar, phone and id,
     * then preloads short videos.
     */
    private void initVedio() {
        YLUser.getInstance().login("兔叽运动_" + user.getResult().getName(), user.getResult().getImgurl(),
                user.getResult().getPhone(), user.getResult().getId());

        YLLittleVideoFragment.preloadVideo();
    }
}
