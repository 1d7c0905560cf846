package com.miderix.pedometer.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.fragment.PersonFrament;
import com.miderix.pedometer.fragment.WalkRunFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** What the me-tab tests share: reaching the me page, switching the stored user, the backend's admin calls. */
final class Me {
    private Me() {
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own client, as the stored user. */
    static ApiService api() {
        return BaseServiceUtil.createService(ApiService.class, ctx());
    }

    /** Makes u the stored (logged-in) user again, as the app's login stores it. */
    static void use(User u) {
        PreferenceUtil.setPrefrence("token", u.getResult().getToken(), ctx());
        PreferenceUtil.setPrefrence("user", new Gson().toJson(u), ctx());
    }

    /** Signs in n new users who enter the invitation code (each pays the inviter its reward); the stored user stays. */
    static void invitees(AppHost host, User inviter, int n, String firstPhone) {
        long phone = Long.parseLong(firstPhone);
        for (int i = 0; i < n; i++) {
            host.signIn("" + (phone + i));
            api().inputInvite(inviter.getResult().getMy_invitation_code()).blockingFirst();
        }
        use(inviter);
    }

    /** The app after its start, on the "我的" tab. */
    static MainActivity openMe(AppHost host) {
        PreferenceUtil.setPrefrenceBool("yinsi", true, ctx());
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, ctx());
        MainActivity main = host.launch(MainActivity.class, new Intent());
        for (int i = 0; i < 100 && !built(main); i++) host.run(100);
        main.findViewById(R.id.layout_person).performClick();
        for (int i = 0; i < 50 && main.findViewById(R.id.img_set) == null; i++) host.run(100);
        host.run(1000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The me page's own views (other tabs reuse some ids). */
    static View page(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonFrament) return f.getView();
        throw new AssertionError("no me page");
    }

    private static boolean built(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WalkRunFragment) return true;
        return false;
    }

    /** Starts the activity the given one asked for last. */
    static Activity next(AppHost host, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        try {
            return host.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Does the action, then lets the app run until it shows a toast (at most 5 s), and returns that toast. */
    static String toastAfter(AppHost host, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        int i = 0;
        do host.run(100); while (++i < 50 && ShadowToast.shownToastCount() == shown);
        return toast();
    }

    /** An admin call of the backend replacement (loopback only), e.g. "admin/cash_out?id=1&status=1". */
    static void admin(AppHost host, String call) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + host.backend.port() + "/api/" + call).openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) throw new AssertionError(call + ": HTTP " + c.getResponseCode());
        c.getInputStream().close();
    }
}
