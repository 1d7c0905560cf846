/*
 * Reads the app version name and keeps two lists in shared preferences as Gson JSON strings: the
 * music album, which is both saved and read here, and the stage step config, which is only read
 * here. Reads never throw. A missing or unparsable value becomes an empty list for the album but
 * null for the config, so callers must handle the two cases differently.
 */
package com.miderix.pedometer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miderix.modle.been.RunConfigBeen;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.been.MusicItemBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本号，以及保存在偏好里的音乐专辑和阶段步数配置
 */
public class AppUtil {

    /**
     * 阶段步数配置的缓存 key，BaseDataActivity.saveRunConfig 写入
     */
    public static final String RUN_CONFIG = "run_config";

    /**
     * Preference key under which saveMusicAlbum stores the album JSON and getMusicAlbum reads it
     * back.
     */
    private static final String MUSIC_ALBUM = "music_album";

    /**
     * 当前应用版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 保存的音乐专辑，没有时为空列表
     */
    public static List<MusicItemBeen> getMusicAlbum(Context context) {
        String s = PreferenceUtil.getPrefrence(MUSIC_ALBUM, context);
        List<MusicItemBeen> list = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds MusicItemBeen objects rather than maps.
                list = new Gson().fromJson(s, new TypeToken<List<MusicItemBeen>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        // Covers a blank preference, bad JSON, and the JSON text "null", which Gson turns into
        // null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void saveMusicAlbum(List<MusicItemBeen> list, Context context) {
        PreferenceUtil.setPrefrence(MUSIC_ALBUM, new Gson().toJson(list), context);
    }

    /**
     * 缓存的阶段步数配置，没有缓存时返回 null
     */
    public static List<RunConfigBeen.Result> getRunConfig(Context context) {
        String s = PreferenceUtil.getPrefrence(RUN_CONFIG, context);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return new Gson().fromJson(s, new TypeToken<List<RunConfigBeen.Result>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
