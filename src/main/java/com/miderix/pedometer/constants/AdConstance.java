/*
 * Reads from preferences the ad network chosen for an ad slot key. The four public methods differ
 * only in name, and each returns getAdType's result for the key it is given.
 */
package com.miderix.pedometer.constants;

import android.content.Context;
import android.text.TextUtils;

import com.miderix.modle.util.PreferenceUtil;

/**
 * 广告渠道选择：每个广告位的 key 存放 "csj"(穿山甲) 或 "gdt"(广点通)，未设置时默认 "csj"。
 */
public class AdConstance {

    public static final String CSJ = "csj";
    public static final String GDT = "gdt";

    /**
     * 开屏广告
     */
    public static String showAd(Context context, String key) {
        return getAdType(context, key);
    }

    /**
     * Banner广告
     */
    public static String showBannerAd(Context context, String key) {
        return getAdType(context, key);
    }

    /**
     * 信息流广告
     */
    public static String showNativeAd(Context context, String key) {
        return getAdType(context, key);
    }

    /**
     * 激励视频广告
     */
    public static String showVedioAd(Context context, String key) {
        return getAdType(context, key);
    }

    private static String getAdType(Context context, String key) {
        String type = PreferenceUtil.getPrefrence(key, context);
        // A missing or empty value falls back to CSJ. Any other stored string, including values
        // other than csj and gdt, is returned unchanged, so callers have to handle unknown values.
        if (TextUtils.isEmpty(type)) {
            return CSJ;
        }
        return type;
    }
}
