/*
 * Reports and clears the app's internal and external cache folders. getAllCacheSize walks both
 * folders recursively and turns the byte total into a readable string, and clearAllCache empties
 * both folders.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtils {

    public static String getAllCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // getFolderSize counts a null folder as 0 bytes.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // A plain file adds its own length, so the recursion ends at files.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Only the contents are removed: the folder passed in is never deleted itself, so the cache
     * folders remain and can be reused.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A subfolder is emptied first because File.delete fails on a folder that still
                // has entries.
                if (f.isDirectory()) deleteDir(f);
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // The first unit whose limit the size is below is used, with two decimals, e.g. 1536 bytes
        // gives "1.50KB" and 3145728 gives "3.00MB".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
