package com.miderix.pedometer.checkin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miderix.backend.Backend;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

/** What the check-in tests share: the backend's time of day, the signed-in user's API, and what is on screen. */
final class Check {
    private Check() {
    }

    /** A host with the permissions granted, ads on and the check-in user signed in. */
    static AppHost signedIn() throws Exception {
        AppHost host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000003");
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, RuntimeEnvironment.getApplication());
        return host;
    }

    /** Puts the backend replacement at hh:mm:ss today (the app's own clock stays the JVM's). */
    static void at(int hh, int mm, int ss) {
        ZoneId z = ZoneId.systemDefault();
        Backend.setClock(Clock.fixed(LocalDate.now().atTime(hh, mm, ss).atZone(z).toInstant(), z));
    }

    /** The app's own API as the stored user calls it. */
    static ApiService api() {
        return BaseServiceUtil.createService(ApiService.class, RuntimeEnvironment.getApplication());
    }

    static int coins() {
        return Integer.parseInt(api().getUserInfo().blockingFirst().getResult().getWallet_balance_fee());
    }

    /** The text of the app's last toast (its own toast view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The texts the latest dialog shows. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    /** The visible texts under v, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
