/*
 * Signs the user in either with a phone number and SMS code or through WeChat authorization, and
 * both paths end in loginSubscriber, which saves the user, opens MainActivity and closes this
 * screen. The phone path runs from onViewClicked through checkPhone, then sendMsg, which disables
 * the send button for a 60-second countdown, and then login. The WeChat path starts in wxAuth. The
 * authorization result comes back as a WxCodeBeen event on the main thread in wxCode. There
 * getWxUserInfo swaps the code for an access token, then fetches the user profile, and then calls
 * loginWz. onDestroy cancels the countdown.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.SendMsgBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.WxAccessTokenBeen;
import com.miderix.modle.been.WxLoginBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.WxCodeBeen;
import com.miderix.pedometer.weight.TimeCounter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：微信授权登录或手机号验证码登录，成功后保存用户并进入主界面
 */
public class LoginActivity extends BaseDataActivity {

    /**
     * 微信开放平台的 AppSecret，与 PedometerApplication.APP_ID 配对
     */
    static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * These four views are filled in by LoginActivity_ViewBinding, which also sends their clicks
     * to onViewClicked through a debounced listener.
     */
    @BindView(R.id.layout_login)
    RelativeLayout layoutLogin;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_rivacy)
    TextView txtRivacy;
    @BindView(R.id.layout_phone_login)
    LinearLayout layoutPhoneLogin;

    /**
     * These views are looked up by hand in initView rather than bound. layoutPhone is the
     * phone-login panel that a tap on layoutPhoneLogin shows or hides.
     */
    private LinearLayout layoutPhone;
    private EditText editPhone;
    private EditText editCode;
    private TextView txtSendCode;
    /**
     * Stays null until a code has been sent successfully, which is why onDestroy checks it.
     */
    private TimeCounter timeCounter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        layoutPhone = findViewById(R.id.layout_phone);
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        txtSendCode = findViewById(R.id.txt_send_code);
        // txt_send_code and btn_login are not in @OnClick, so they are wired here with plain
        // listeners that have no debouncing. They still land in the same switch as the bound
        // views.
        txtSendCode.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_login).setOnClickListener(this::onViewClicked);
    }

    @OnClick({R.id.layout_login, R.id.txt_agreement, R.id.txt_rivacy, R.id.layout_phone_login})
    public void onViewClicked(View view) {
        // The case is chosen by the clicked view's id, so one method serves the four bound views
        // and the two views wired in initView.
        switch (view.getId()) {
            case R.id.layout_login:
                wxAuth(this);
                break;
            case R.id.txt_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("tittle", "《用户协议》");
                intent.putExtra("url", "https://api.stepapp.example/fuwu");
                startActivity(intent);
                break;
            case R.id.txt_rivacy:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("tittle", "《兔叽运动隐私政策》");
                intent2.putExtra("url", "https://api.stepapp.example/yinsi");
                startActivity(intent2);
                break;
            case R.id.layout_phone_login:
                // Each tap flips the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
                // VISIBLE.
                layoutPhone.setVisibility(layoutPhone.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.txt_send_code:
                String phone = editPhone.getText().toString().trim();
                if (checkPhone(phone)) {
                    sendMsg(phone);
                }
                break;
            case R.id.btn_login:
                String phoneNum = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                // checkPhone has already shown the reason in a toast, so this only stops.
                if (!checkPhone(phoneNum)) {
                    return;
                }
                if (isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                login(phoneNum, code);
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        // The number must be exactly 11 digits starting with 1, so "13812345678" passes, while
        // "+8613812345678" and a 10-digit number fail.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendMsg(String phone) {
        // The button is disabled before the request so a second tap cannot send a second code.
        // Every failure branch turns it back on, while success leaves it off until the countdown
        // ends.
        txtSendCode.setEnabled(false);
        BaseController.sendRequest(this, new NetRequestSubscriber<SendMsgBeen>(new NetRequestCallback<SendMsgBeen>() {
            @Override
            public void onSuccess(SendMsgBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("验证码发送失败");
                    txtSendCode.setEnabled(true);
                } else if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    txtSendCode.setEnabled(true);
                } else {
                    showToast("验证码已发送");
                    // 60秒内不可重复发送
                    timeCounter = new TimeCounter(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            txtSendCode.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the label goes back to its starting text
                            // and sending is allowed again.
                            txtSendCode.setText("获取验证码");
                            txtSendCode.setEnabled(true);
                        }
                    };
                    timeCounter.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("验证码发送失败");
                txtSendCode.setEnabled(true);
            }
        }, this), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext()).sendMsg(phone));
    }

    private void login(String phone, String code) {
        // The response is handled by the same loginSubscriber as the WeChat path.
        BaseController.sendRequest(this, loginSubscriber(), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext()).login(phone, code));
    }

    /**
     * 微信授权回调(WXEntryActivity)，code 换取微信用户信息后登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxCode(WxCodeBeen wxCodeBeen) {
        // getWxUserInfo calls back only after both WeChat requests succeed. Each failure has
        // already shown its own toast, so nothing more is needed here.
        getWxUserInfo(this, wxCodeBeen.getCode(), new WxUserCallBack() {
            @Override
            public void success(WxLoginBeen wxUser) {
                // The WeChat openid, unionid, nickname and head image URL are sent to the
                // backend's loginWz, and the reply goes through loginSubscriber.
                BaseController.sendRequest(LoginActivity.this, loginSubscriber(), BaseServiceUtil.createService(ApiService.class,
                        "https://api.stepcoin.example/api/", null, getApplicationContext())
                        .loginWz(wxUser.getOpenid(), wxUser.getUnionid(), wxUser.getNickname(), wxUser.getHeadimgurl()));
            }
        });
    }

    /**
     * 手机号登录和微信登录共用：成功后保存用户并进入主界面
     */
    private NetRequestSubscriber<User> loginSubscriber() {
        // A new subscriber is built for each login request, so the phone and WeChat paths do not
        // share state.
        return new NetRequestSubscriber<User>(new NetRequestCallback<User>() {
            @Override
            public void onSuccess(User been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("登录失败");
                } else if (been.getCode() != 200 || been.getResult() == null) {
                    showToast(been.getMessage());
                } else {
                    // The user is saved before MainActivity starts. finish then takes this login
                    // screen off the back stack.
                    saveUser(been);
                    showToast("登录成功");
                    startActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("登录失败");
            }
        }, this, true, "登录中");
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops later ticks from writing to txtSendCode after the
        // activity is gone.
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        super.onDestroy();
    }

    /**
     * 拉起微信授权，结果由 WXEntryActivity 以 WxCodeBeen 发出
     */
    static void wxAuth(BaseDataActivity activity) {
        // This is the API object that PedometerApplication.onCreate created and registered.
        IWXAPI api = PedometerApplication.getApi();
        if (!api.isWXAppInstalled()) {
            activity.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, which the later user-info call needs. The state
        // value is fixed.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * Called only with a user whose errcode is 0. On any failure in the chain it is never called.
     */
    public interface WxUserCallBack {
        void success(WxLoginBeen wxUser);
    }

    /**
     * 授权 code 换取 access_token，再获取微信用户信息
     */
    static void getWxUserInfo(final BaseDataActivity activity, String code, final WxUserCallBack callBack) {
        // A single service instance serves both the token request and the user-info request.
        final ApiService apiService = BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, activity.getApplicationContext());
        BaseController.sendRequest(activity, new NetRequestSubscriber<WxAccessTokenBeen>(new NetRequestCallback<WxAccessTokenBeen>() {
            @Override
            public void onSuccess(WxAccessTokenBeen token) {
                super.onSuccess(token);
                // An errcode of 0 means the exchange worked. Any other value, or a null reply,
                // stops the chain after a toast.
                if (token == null || token.getErrcode() != 0) {
                    activity.showToast("微信授权失败");
                    return;
                }
                // This second request runs only inside the first one's success, because it needs
                // the access token, openid and unionid from that reply. It asks for the profile in
                // zh_CN.
                BaseController.sendRequest(activity, new NetRequestSubscriber<WxLoginBeen>(new NetRequestCallback<WxLoginBeen>() {
                    @Override
                    public void onSuccess(WxLoginBeen wxUser) {
                        super.onSuccess(wxUser);
                        if (wxUser == null || wxUser.getErrcode() != 0) {
                            activity.showToast("获取微信信息失败");
                            return;
                        }
                        callBack.success(wxUser);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.showToast("获取微信信息失败");
                    }
                }, activity), apiService.getWxUserInfo(token.getAccess_token(), token.getOpenid(), token.getUnionid(), "zh_CN"));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error on the token exchange ends the chain here, and the callback is
                // never called.
                activity.showToast("微信授权失败");
            }
        }, activity), apiService.getWxAccessToken(PedometerApplication.APP_ID, WX_SECRET, code, "authorization_code"));
    }
}
