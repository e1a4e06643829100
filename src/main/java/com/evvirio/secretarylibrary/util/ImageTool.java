/*
 * Resolves a gallery Uri to a filesystem path: file Uris give their own path, and other Uris are
 * looked up in the content provider's DATA column.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of an image picked from the gallery.
 */
public class ImageTool {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds the path, so no query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            // Returns null when the query finds no row; the finally block closes the cursor on
            // every path.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
