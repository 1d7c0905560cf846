/*
 * Walks the internal and external cache directories recursively. getTotalCacheSize adds up the
 * file lengths and formats the total in 1024-based units, while clearAllCache deletes everything
 * beneath both directories. An external cache directory that is null or missing counts as zero and
 * is skipped.
 */
package com.miderix.modle.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and removal of the app's cache directories (internal and external).
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Recursion stops at plain files, and a directory whose listing fails adds 0 instead of
     * throwing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties dir; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Children are emptied first because File.delete fails on a non-empty directory, and a
        // failed delete is ignored.
        for (File child : children) {
            deleteDir(child);
            child.delete();
        }
    }

    /**
     * Each unit step divides by 1024, so 1536 bytes give 1.5 KB, printed as "1.50KB". Locale.US
     * keeps the decimal separator a dot.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
