/*
 * Stand-in for the SoulPermission runtime-permission helper: checks the asked permissions and asks
 * the user for the missing ones through the foreground Activity, then reports the real result.
 * init(Application) must run first (from the Application's onCreate) so the foreground Activity is
 * known.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private Application application;
    private Activity foreground;
    private int requestCount;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                INSTANCE.foreground = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                INSTANCE.foreground = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (INSTANCE.foreground == activity) {
                    INSTANCE.foreground = null;
                }
            }
        });
    }

    /**
     * Answers at once when everything is granted; otherwise after the user has answered the
     * system dialog. Without a foreground ComponentActivity the missing ones count as refused.
     */
    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final Context context = foreground != null ? foreground : application;
        if (context == null) {
            throw new IllegalStateException("SoulPermission.init(Application) has not been called");
        }
        final String[] names = permissions.getNames();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        // Only a foreground ComponentActivity can show the system dialog here, because the request
        // goes through its result registry. The SoulPermission library instead asks through a
        // fragment it attaches to the Activity, so a plain Activity also gets the dialog there.
        if (missing.isEmpty() || !(foreground instanceof ComponentActivity)) {
            report(context, names, Collections.<String, Boolean>emptyMap(), listener);
            return;
        }
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) foreground).getActivityResultRegistry().register(
                "soul_permission_" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    report(context, names, result, listener);
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private static boolean isGranted(Context context, String name) {
        return context.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static void report(Context context, String[] names, Map<String, Boolean> result,
                               CheckRequestPermissionsListener listener) {
        Permission[] all = new Permission[names.length];
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            boolean granted = Boolean.TRUE.equals(result.get(names[i])) || isGranted(context, names[i]);
            all[i] = new Permission(names[i], granted);
            if (!granted) {
                refused.add(all[i]);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
