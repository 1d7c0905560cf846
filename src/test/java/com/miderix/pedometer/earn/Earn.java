package com.miderix.pedometer.earn;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.fragment.MakeMoneyFragment;
import com.miderix.pedometer.fragment.WalkRunFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the earn-tab tests share: the host with a user who agreed to the privacy terms and sees ads (as the
 * splash screen sets), MainActivity reached until its tabs are built, and what the tab and its dialogs show.
 */
abstract class Earn {
    AppHost host;
    Application app;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = RuntimeEnvironment.getApplication();
        host.grantPermissions();
        PreferenceUtil.setPrefrenceBool("yinsi", true, app);
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, app);
        // the coin sound (asset music_coin.mp3) as the device's player would take it
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A user who logged in with WeChat only (no phone), stored as the app's login stores it. */
    void signInWx() {
        User user = api().loginWz("o-earn-wx", "u-earn-wx", "微信用户", "").blockingFirst();
        PreferenceUtil.setPrefrence("token", user.getResult().getToken(), app);
        PreferenceUtil.setPrefrence("user", new Gson().toJson(user), app);
    }

    /** Today's sign-in is already done and remembered by the tab. */
    void signedToday() {
        PreferenceUtil.setPrefrence("makesign", DataUtils.getSystemDay(), app);
    }

    /** Launches MainActivity until its tabs are built, then drains the screens it asked for on the way. */
    MainActivity openMain() {
        main = host.launch(MainActivity.class, new Intent());
        until(() -> tab(WalkRunFragment.class) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first run's battery-optimisation request
        }
        return main;
    }

    /** Opens the earn tab from MainActivity's tab bar and waits until its tasks are loaded. */
    MakeMoneyFragment openEarnTab() {
        openMain();
        main.findViewById(R.id.layout_money).performClick();
        until(() -> earn() != null && earn().getView() != null && text(R.id.txt_vedio_down_num).endsWith("/5")
                && !text(R.id.txt_lucky_num).equals("今日剩余0次"));
        host.run(500);
        return earn();
    }

    <T extends Fragment> T tab(Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    MakeMoneyFragment earn() {
        return tab(MakeMoneyFragment.class);
    }

    String text(int id) {
        return ((TextView) earn().getView().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the tab (its clicks are debounced to one per frame) and lets the app answer. */
    void click(int id) {
        host.run(100);
        earn().getView().findViewById(id).performClick();
        host.run(1500);
    }

    String nextScreen() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    ApiService api() {
        return BaseServiceUtil.createService(ApiService.class, app);
    }

    int coins() {
        return Integer.parseInt(api().getUserInfo().blockingFirst().getResult().getWallet_balance_fee());
    }

    /** The dialog on top, once one of the given class shows. */
    <T extends Dialog> T dialog(Class<T> cls) {
        until(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    long shown(Class<? extends Dialog> cls) {
        return ShadowDialog.getShownDialogs().stream().filter(cls::isInstance).count();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (its own toast view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) host.run(100);
        assertTrue("timed out", done.getAsBoolean());
    }
}
