package com.miderix.pedometer.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.miderix.modle.been.User;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.fragment.WalkRunFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the account and shell tests share: WeChat's reply, the stored user, the started main screen. */
final class Account {
    private Account() {
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The logged-in user as the app stored it, or null. */
    static User stored() {
        return new Gson().fromJson(PreferenceUtil.getPrefrence("user", ctx()), User.class);
    }

    /** Runs the app until cond holds or ms pass; returns whether it held. */
    static boolean until(AppHost host, long ms, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        boolean held;
        while (!(held = cond.getAsBoolean()) && System.currentTimeMillis() < end) host.run(100);
        return held;
    }

    /** The next activity the given one asked for, or null. */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String nextClass(Activity from) {
        Intent i = next(from);
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * What WeChat sends back: the reply bundled by the SDK and sent the SDK's way (MMessageActV2, which adds
     * the checksum that IWXAPI.handleIntent checks), with WeChat's token; returns the intent it starts.
     */
    static Intent wechatSends(BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ctx().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        MMessageActV2.send(ctx(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static SendAuth.Resp auth(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        return resp;
    }

    /** A stored user's start of the main screen after consent (privacy agreed), waiting for the tabs. */
    static MainActivity openMain(AppHost host) {
        PreferenceUtil.setPrefrenceBool("yinsi", true, ctx());
        MainActivity main = host.launch(MainActivity.class, new Intent());
        until(host, 10000, () -> built(main));
        return main;
    }

    static boolean built(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WalkRunFragment) return true;
        return false;
    }

    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    /** A tap; then the main looper runs what is due (ButterKnife ignores a second tap until it has). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static final int RIGHT = R.id.txt_right;
}
