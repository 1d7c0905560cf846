/*
 * Each accessor reopens the same private SharedPreferences file by name, so values written through
 * any Context in the app are read back through any other. Writes use apply, which updates the
 * in-memory copy at once and saves to disk in the background.
 */
package com.miderix.modle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preferences file. Unset values read as "", false and 0.
 */
public class PreferenceUtil {

    private static final String NAME = "pedometer";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key returns the empty string, which CommonInterceptor's token check treats as no
     * token.
     */
    public static String getPrefrence(String key, Context context) {
        return getSp(context).getString(key, "");
    }

    public static void setPrefrence(String key, String value, Context context) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefrenceBool(String key, Context context) {
        return getSp(context).getBoolean(key, false);
    }

    public static void setPrefrenceBool(String key, boolean value, Context context) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefrenceInt(String key, Context context) {
        return getSp(context).getInt(key, 0);
    }

    public static void setPrefrenceInt(String key, int value, Context context) {
        getSp(context).edit().putInt(key, value).apply();
    }
}
