package com.miderix.pedometer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miderix.backend.Backend;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.http.util.CommonInterceptor;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.dialog.GetCoinDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, and no more: the device (a step-counter sensor, granted permissions),
 * the backend replacement with the setting that points the app at it, and an Android that starts the
 * activities the app asks for, prints each screen and can save what a screen shows as a PNG.
 */
public class AppHost {
    public final Backend backend;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppHost() throws Exception {
        backend = Backend.start(0);
        System.setProperty(CommonInterceptor.SERVER, "http://127.0.0.1:" + backend.port());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        // ButterKnife's click debouncer re-enables clicks by a main-looper post, which Robolectric drops when
        // a test ends right after a click: each test starts with clicks enabled.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The user's answer to every runtime permission the app asks for. */
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.ACTIVITY_RECOGNITION",
                "android.permission.ACCESS_NOTIFICATION_POLICY");
    }

    /**
     * A returning user: signs in by phone through the app's own ApiService against the backend replacement
     * and stores the user as the app's login does (the "token" and "user" preferences).
     */
    public User signIn(String phone) {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ApiService api = BaseServiceUtil.createService(ApiService.class, ctx);
        api.sendMsg(phone).blockingFirst();
        User user = api.login(phone, backend.smsCode(phone)).blockingFirst();
        PreferenceUtil.setPrefrence("token", user.getResult().getToken(), ctx);
        PreferenceUtil.setPrefrence("user", new Gson().toJson(user), ctx);
        return user;
    }

    /** The phone loses its network (every request fails to connect), or has it again. */
    public void offline(boolean off) {
        System.setProperty(CommonInterceptor.SERVER, "http://127.0.0.1:" + (off ? 1 : backend.port()));
    }

    /** From now on the screen's reward videos fail to play: each of its VedioAd fields reports an error. */
    public static void videosFail(Activity a) throws IllegalAccessException {
        for (Field f : a.getClass().getDeclaredFields())
            if (f.getType() == VedioAd.class) {
                f.setAccessible(true);
                f.set(a, new VedioAd(a, "fails") {
                    @Override
                    public void playAd(int coin, String userId, String ads, Context context, PlayCallBack callBack, boolean mustClick) {
                        new Handler(Looper.getMainLooper()).post(() -> callBack.erro("视频加载失败"));
                    }
                });
            }
    }

    /** Whether the coin-loading spinner is on screen. */
    public static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GetCoinDialog && d.isShowing()) return true;
        return false;
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : started) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        System.clearProperty(CommonInterceptor.SERVER);
        backend.stop();
        Backend.setClock(null);
    }

    /** Starts an activity as the launcher or another app would. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        print(c.get());
        return c.get();
    }

    /** Lets the app run (its main looper and its network replies) for about ms milliseconds. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Follows the app: runs it and starts each activity it asks for from the given one, until an activity
     * of class stopAt is on top or ms pass. Returns the activity on top.
     */
    public Activity follow(Activity from, Class<? extends Activity> stopAt, long ms) {
        Activity top = from;
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !stopAt.isInstance(top)) {
            run(100);
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    top = launch(cls, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return top;
    }

    /** Prints the screen's name and the texts it shows. */
    public static void print(Activity a) {
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        System.out.println("[screen] " + a.getClass().getSimpleName() + (sb.length() > 0 ? ": " + sb : ""));
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
