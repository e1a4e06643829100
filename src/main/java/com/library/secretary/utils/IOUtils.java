package com.library.secretary.utils;

import android.os.Environment;

public class IOUtils {

    /** Root of the external storage, or null when it is not mounted. */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }
}
