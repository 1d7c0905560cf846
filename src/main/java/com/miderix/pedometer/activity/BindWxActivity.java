/*
 * Runs a chain started by the bind button. LoginActivity.wxAuth starts WeChat authorization, the
 * code arrives in wxCode, and getWxUserInfo turns it into the WeChat profile. bindWx then posts
 * the openid, unionid, avatar and nickname; only on code 200 does it go on to claim the bind
 * reward. Whatever that returns, refreshUser fetches the user, stores it when present and replaces
 * this screen with MainActivity. A failed bind stops the chain with a toast and leaves the user
 * here.
 */
package com.miderix.pedometer.activity;

import android.view.View;

import com.miderix.modle.been.BindWechatCoinBeen;
import com.miderix.modle.been.EditUserInfoBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.WxLoginBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.WxCodeBeen;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定微信：未绑定微信的用户由 MainActivity 转来，绑定并领取绑定奖励后回到主界面
 */
public class BindWxActivity extends BaseDataActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        findViewById(R.id.btn_bind_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.wxAuth(BindWxActivity.this);
            }
        });
    }

    /**
     * 微信授权回调(WXEntryActivity)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxCode(WxCodeBeen wxCodeBeen) {
        // The code is exchanged for the WeChat user through the same LoginActivity helper used for
        // login, and only its success result reaches bindWx.
        LoginActivity.getWxUserInfo(this, wxCodeBeen.getCode(), new LoginActivity.WxUserCallBack() {
            @Override
            public void success(WxLoginBeen wxUser) {
                bindWx(wxUser);
            }
        });
    }

    /**
     * A fresh service is built for each request, always against the same base URL and with no
     * extra headers.
     */
    private ApiService getApiService() {
        return BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext());
    }

    private void bindWx(WxLoginBeen wxUser) {
        BaseController.sendRequest(this, new NetRequestSubscriber<EditUserInfoBeen>(new NetRequestCallback<EditUserInfoBeen>() {
            @Override
            public void onSuccess(EditUserInfoBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("绑定失败");
                } else if (been.getCode() != 200) {
                    showToast(been.getMessage());
                } else {
                    // The reward request runs only after the bind succeeded, so no reward is
                    // claimed for a failed bind.
                    bindWechatCoin();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("绑定失败");
            }
        }, this, true, "绑定中"), getApiService()
                .bindWx(wxUser.getOpenid(), wxUser.getUnionid(), wxUser.getHeadimgurl(), wxUser.getNickname()));
    }

    /**
     * 领取绑定微信奖励，无论结果如何都刷新用户信息
     */
    private void bindWechatCoin() {
        BaseController.sendRequest(this, new NetRequestSubscriber<BindWechatCoinBeen>(new NetRequestCallback<BindWechatCoinBeen>() {
            @Override
            public void onSuccess(BindWechatCoinBeen been) {
                super.onSuccess(been);
                // The coin amount is shown only when the body, a 200 code and the result are all
                // present. Otherwise the plain success text still appears, because the bind itself
                // already succeeded.
                if (been != null && been.getCode() == 200 && been.getResult() != null) {
                    showToast("绑定成功,获得" + been.getResult().getTu_money() + "兔币");
                } else {
                    showToast("绑定成功");
                }
                refreshUser();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("绑定成功");
                refreshUser();
            }
        }, this), getApiService().bindWechatCoin());
    }

    private void refreshUser() {
        BaseController.sendRequest(this, new NetRequestSubscriber<User>(new NetRequestCallback<User>() {
            @Override
            public void onSuccess(User been) {
                super.onSuccess(been);
                // A missing user result skips saving but still moves on, so a completed bind
                // always leaves this screen.
                if (been != null && been.getResult() != null) {
                    saveUser(been);
                }
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error here also opens MainActivity, giving the same exit as success.
                startActivity(MainActivity.class);
                finish();
            }
        }, this), getApiService().getUserInfo());
    }
}
