/*
 * When it receives any broadcast, it creates a WeChat API instance without an app id and then
 * registers the app with the WeChat SDK under PedometerApplication.APP_ID.
 */
package com.miderix.pedometer.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miderix.pedometer.activity.PedometerApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(PedometerApplication.APP_ID);
    }
}
