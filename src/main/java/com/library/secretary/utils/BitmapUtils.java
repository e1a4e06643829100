package com.library.secretary.utils;

import android.graphics.Bitmap;

import com.library.secretary.base.BaseConfig;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG (at most about 100 KB) under BaseConfig.MY_ICON and returns its path;
     * an empty name gets a time-stamped one. "" when it can't be written.
     */
    public static String getimage(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(BaseConfig.MY_ICON);
        dir.mkdirs();
        File file = new File(dir, (name == null || name.length() == 0) ? System.currentTimeMillis() + ".jpg" : name);
        try {
            int quality = 100;
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > 100 * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bytes.writeTo(out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
