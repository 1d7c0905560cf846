package com.miderix.pedometer.run;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: on a device getRunningServices hands back an ArrayList (the run screens cast it to one);
 * Robolectric's own shadow hands back its CopyOnWriteArrayList.
 */
@Implements(ActivityManager.class)
public class RunningServices extends ShadowActivityManager {
    @Implementation
    @Override
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return new ArrayList<>(super.getRunningServices(maxNum));
    }
}
