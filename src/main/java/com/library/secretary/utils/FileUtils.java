/*
 * Returns the cache folder under BaseConfig.MY_ICON, creating it and any missing parent folders
 * first; the Context argument is not read.
 */
package com.library.secretary.utils;

import android.content.Context;

import com.library.secretary.base.BaseConfig;

import java.io.File;

public class FileUtils {

    public static File getFileCacheDirectory(Context context) {
        File appCacheDir = new File(BaseConfig.MY_ICON +"/cache/");
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    public static void clearCache(String deleteThisPath) {
    }


}
