package com.miderix.pedometer.walk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.StepBeen;
import com.miderix.pedometer.fragment.WalkFragment2;
import com.miderix.pedometer.service.StepService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the walk-tab tests share: the host with a signed-in user who agreed to the privacy terms, today's
 * row in the app's step database, the walk tab reached through MainActivity, and the step service.
 */
abstract class WalkTab {
    AppHost host;
    Application app;
    MainActivity main;
    ServiceController<StepService> service;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = RuntimeEnvironment.getApplication();
        host.grantPermissions();
        host.signIn("13800000001");
        PreferenceUtil.setPrefrenceBool("yinsi", true, app);
        DBManager.getInstance(app).getWritableDatabase().delete("step", null, null);
        // the device plays the app's sounds (the coin sound)
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        host.stop();
    }

    /** Stores a day's row as the step service keeps it: steps counted and the counter's base. */
    void stepRow(String day, long steps, long base) {
        StepBeen row = new StepBeen();
        row.setData(day);
        row.setStep(steps);
        row.setTodayFirstStep(base);
        DBManager.getInstance(app).addStepOfToday(row);
    }

    long todaySteps() {
        return DBManager.getInstance(app).queryTodayStep(DataUtils.getSystemDay()).get(0).getStep();
    }

    /** Launches the app's main screen and waits until the walk tab has built its rankings pager. */
    WalkFragment2 openWalkTab() {
        main = host.launch(MainActivity.class, new Intent());
        until(() -> walk() != null && walk().getView() != null
                && walk().getView().findViewById(R.id.view_page2).getVisibility() == View.VISIBLE, 20000);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first run's battery-optimisation request
        }
        return walk();
    }

    WalkFragment2 walk() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                if (f instanceof WalkFragment2) return (WalkFragment2) f;
        return null;
    }

    String text(int id) {
        return ((TextView) walk().getView().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the walk tab; the tab ignores clicks less than 500 ms apart. */
    void click(int id) {
        host.run(550);
        walk().getView().findViewById(id).performClick();
    }

    /**
     * Pulls the walk tab down with a finger, which starts its refresh. The layout tells its listener when
     * its spinner's view animation ends, and Robolectric does not run view animations, so that end is
     * delivered here.
     */
    void pullToRefresh() throws Exception {
        SwipeRefreshLayout swip = walk().getView().findViewById(R.id.swip);
        long t = SystemClock.uptimeMillis();
        swip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 1500; y += 100)
            swip.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        swip.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(swip.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
    }

    /** The app's own API client, acting for whoever is signed in now. */
    ApiService api() {
        return BaseServiceUtil.createService(ApiService.class, app);
    }

    /** Acts as another user signed in on another phone; this phone's sign-in stays as it was. */
    void asOther(String phone, Consumer<ApiService> act) {
        String token = PreferenceUtil.getPrefrence("token", app), user = PreferenceUtil.getPrefrence("user", app);
        host.signIn(phone);
        act.accept(api());
        PreferenceUtil.setPrefrence("token", token, app);
        PreferenceUtil.setPrefrence("user", user, app);
    }

    static String now() {
        return "" + System.currentTimeMillis() / 1000;
    }

    void until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) host.run(100);
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Starts the step service and waits until it listens to the step counter and its timer's first upload
     * (1 s after the start) lies more than a second back, so that the next screen event uploads again.
     */
    StepService startService() {
        service = Robolectric.buildService(StepService.class).create();
        until(() -> !shadowOf(sensors()).getListeners().isEmpty(), 5000);
        host.run(2100);
        return service.get();
    }

    /** The screen goes off: the service saves and uploads today's steps. */
    void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    }

    SensorManager sensors() {
        return (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /** The step counter reports its total since boot. */
    void counter(float total) {
        Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{total}).setTimestamp(1).build());
    }

    /** The dialog on top, once one of the given class shows. */
    <T extends Dialog> T dialog(Class<T> cls) {
        until(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, in order. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
