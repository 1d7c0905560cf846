/*
 * A single shared instance holds a plain list: add appends and removeActivity removes the first
 * matching entry. Nothing removes duplicates, so an activity added twice needs two removals.
 */
package com.miderix.modle.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in creation order.
 */
public class ActivityManagerTool {

    private static final ActivityManagerTool instance = new ActivityManagerTool();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerTool getActivityManager() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
