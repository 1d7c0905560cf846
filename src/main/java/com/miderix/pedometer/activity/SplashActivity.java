/*
 * Launch screen that routes the user after a short delay. It first checks for a step-counter
 * sensor; if there is none, it shows a toast and closes itself after 2 seconds. Otherwise it
 * writes the "is_show_ad" preference based on the logged-in user's phone, and after 1 second it
 * opens either an ad splash screen or MainActivity. Which ad screen opens depends on what
 * AdConstance.showAd returns for the "ad_kp_show" key. The extra "type" is set to 0 on whichever
 * screen opens, and the splash screen then finishes.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;

import com.miderix.modle.been.User;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.constants.AdConstance;

public class SplashActivity extends BaseDataActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        init();
    }

    @Override
    public void initData() {
        super.initData();
        //判断是否可计步
        if (!isSupportStepCountSensor(this)) {
            showToast("抱歉!您的设备不支持计步");
            // The delay leaves the toast visible before the activity closes, and the return skips
            // routing entirely.
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2 * 1000);
            return;
        }
        //是否展示广告
        User user = getLoginUser();

        // The null check on the user comes before getResult() is dereferenced in the other branch.
        if (user == null) {
            PreferenceUtil.setPrefrenceBool("is_show_ad", true, this);
        } else {
            String phone=user.getResult().getPhone();
            // An empty phone number is tested before equals is called on it.
            if (isEmpty(phone)) {
                PreferenceUtil.setPrefrenceBool("is_show_ad", true, this);
            }else{
                if(phone.equals("10000000000")){
                    PreferenceUtil.setPrefrenceBool("is_show_ad", true, this);
                }else{
                    PreferenceUtil.setPrefrenceBool("is_show_ad", true, this);
                }
            }
        }

        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {


                Intent intent = new Intent();
                if (isShowAd()) {
                    // This first target is always replaced by one of the two branches below it.
                    intent.setClass(SplashActivity.this, SplashAdActivity.class);
                    String type = AdConstance.showAd(SplashActivity.this, "ad_kp_show");
                    // Only a GDT result selects the GDT splash screen, and every other value falls
                    // back to the default ad screen.
                    if (type.equals(AdConstance.GDT)) {
                        intent.setClass(SplashActivity.this, SplashGdtAdActivity.class);
                    } else {
                        intent.setClass(SplashActivity.this, SplashAdActivity.class);
                    }
                } else {
                    intent.setClass(SplashActivity.this, MainActivity.class);
                }
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
                // removeCallbacks(this) clears any further pending posts of this same runnable
                // from the handler.
                if (null != sHandler) {
                    sHandler.removeCallbacks(this);
                }
            }
        }, 1 * 1000);
    }
}
