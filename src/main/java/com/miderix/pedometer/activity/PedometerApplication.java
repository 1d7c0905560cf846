/*
 * Runs once for each process, before any activity. It stores the application context, creates and
 * registers the WeChat API object, and then initialises the ad manager and the permission library.
 * getApi and getContext return the static fields set here, so they are null if read before
 * onCreate.
 */
package com.miderix.pedometer.activity;

import android.app.Application;
import android.content.Context;

import com.miderix.pedometer.ad.csj.adconfig.TTAdManagerHolder;
import com.qw.soul.permission.SoulPermission;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：注册微信 SDK，初始化穿山甲广告和权限库
 */
public class PedometerApplication extends Application {

    /**
     * 微信开放平台的 AppID，与 wx/AppRegister 相同
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The third argument tells the WeChat SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        TTAdManagerHolder.init(this);
        SoulPermission.init(this);
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static Context getContext() {
        return context;
    }
}
