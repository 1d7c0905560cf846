/*
 * Drives the settings screen: it shows toggles for push and sign notifications, the cache size and
 * the app version, and reacts to taps on them. initView loads the logged-in user, syncs the push
 * flag from the system notification permission, then renders everything. Every flag change goes
 * through updateUserInfo with the changed field name, and its success callback calls setUserData,
 * which re-reads the login user and redraws. A confirmed exit finishes the screen with RESULT_OK,
 * leaving the caller to act on it.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.User;
import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.util.CleanDataUtils;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.util.AppUtil;
import com.miderix.pedometer.util.NotificationsUtils;

public class SettingActivity extends BaseDataActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_push)
    ImageView imgPush;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.layout_version)
    LinearLayout layoutVersion;

    /**
     * user is the login user whose result fields are edited before each updateUserInfo call; sign
     * keeps the sign flag from the last render and is read by the img_sign toggle.
     */
    User user;
    String sign;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBgColorWhite();
        init();
        // user must be set before updataPushState, which writes into user.getResult().
        user = getLoginUser();
        updataPushState();
        setUserData();

    }

    private void setUserData() {
        // Re-reads the login user on each call, so the screen shows the stored copy after an
        // update; "1" draws the open icon and any other value draws the closed one.
        user = getLoginUser();
        sign = user.getResult().getSign_notifications();
        if (sign.equals("1")) {
            imgSign.setImageResource(R.drawable.cb_open);
        } else {
            imgSign.setImageResource(R.drawable.cb_close);
        }

        txtVersion.setText("v" + AppUtil.getAppVersionName(this));

        // If the size lookup throws, the previous cache text stays on screen.
        try {
            txtCache.setText(CleanDataUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.btn_exit, R.id.img_push, R.id.img_sign, R.id.layout_clear, R.id.layout_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_exit:
                NotifyDialog dialog = new NotifyDialog(this, "是否确认退出登录", "取消", "退出", new NotifyDialog.SelectCallBack() {
                    @Override
                    public void where(boolean isLeft, boolean confirmed) {
                        // Only a confirmed choice closes the screen, and RESULT_OK tells the
                        // caller that exit was chosen; otherwise the screen stays open.
                        if (confirmed) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
                dialog.show();

                break;
            case R.id.img_push:
                // The push flag is not changed here; updataPushState reads the system setting
                // again when the activity restarts.
                NotificationsUtils.requestNotify(SettingActivity.this);
                break;
            case R.id.img_sign:
                // The toggle flips the value from the last render, so "1" becomes "0" and anything
                // else becomes "1"; the icon only changes after the success callback redraws.
                if (sign.equals("1")) {
                    user.getResult().setSign_notifications("0");
                } else {
                    user.getResult().setSign_notifications("1");
                }

                updateUserInfo(user, "sign_notifications", new UpdataCallBack() {
                    @Override
                    public void success(User user) {
                        setUserData();
                    }
                });

                break;
            case R.id.layout_clear:
                CleanDataUtils.clearAllCache(SettingActivity.this);

                // refresh the shown cache size once clearing has had time to finish
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUserData();
                    }
                }, 500);
                break;
            case R.id.layout_version:
                getVersionData(true);
                break;
        }
    }


    /**
     * Returning to this screen, for example from system settings, syncs the push flag with the
     * current permission.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        updataPushState();
    }

    private void updataPushState() {
        // The system permission decides the flag, and the flag is sent on every call, even when it
        // is unchanged.
        if (NotificationsUtils.isNotificationEnabled(this)) {
            imgPush.setImageResource(R.drawable.cb_open);
            user.getResult().setPush_notifications("1");
        } else {
            imgPush.setImageResource(R.drawable.cb_close);
            user.getResult().setPush_notifications("0");
        }
        updateUserInfo(user, "push_notifications", new UpdataCallBack() {
            @Override
            public void success(User user) {
                setUserData();
            }
        });
    }
}
