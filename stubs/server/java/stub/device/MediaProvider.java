// Stand-in for the phone's media store (authority "media"), as far as the app and the apps it opens reach it.
package stub.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The media scanner gives a file an entry (MediaStore.scanFile: the platform does so for a camera's file:// output),
 * the entry opens its file, and the pictures that exist are what a query of the images lists (or of one entry, its own).
 */
public class MediaProvider extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            File f = new File(arg);
            if (!files.contains(f)) {
                files.add(f);
            }
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.indexOf(f) + 1));
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files.get(id - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
        MatrixCursor c = new MatrixCursor(columns);
        String id = uri.getLastPathSegment();
        for (int i = files.size() - 1; i >= 0; i--) {
            File f = files.get(i);
            // one entry (its id ends the URI), or all the pictures there are
            if (!f.exists() || id != null && id.matches("\\d+") && Integer.parseInt(id) != i + 1) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) {
                switch (columns[k]) {
                    case MediaStore.Images.Media._ID:
                        row[k] = i + 1;
                        break;
                    case MediaStore.Images.Media.DATA:
                        row[k] = f.getPath();
                        break;
                    case MediaStore.Images.Media.DISPLAY_NAME:
                        row[k] = f.getName();
                        break;
                    case MediaStore.Images.Media.DATE_ADDED:
                        row[k] = f.lastModified() / 1000;
                        break;
                    default:
                }
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
