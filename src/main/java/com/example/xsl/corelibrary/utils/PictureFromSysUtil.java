/*
 * Starts the album picker or the camera for a picture, then the system crop screen for a 300 by
 * 300 square, with static fields carrying the camera file and the crop target between calls. The
 * Activity must pass each result on: REQUEST_CAMERA to carmeraOnActivityResultStartPhotoZoom,
 * REQUEST_ALBUM to albumOnActivityResultStartPhotoZoom, and read outPutUri on REQUEST_CROP.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Picture from camera (request 274) or album (273), then cropped (275) to a square into outPutUri.
 */
public class PictureFromSysUtil {

    public static final int REQUEST_ALBUM = 273;
    public static final int REQUEST_CAMERA = 274;
    public static final int REQUEST_CROP = 275;

    /** The cropped picture (a file URI). */
    public static Uri outPutUri;
    /**
     * Set by startCamera and read when the camera returns.
     */
    private static File cameraFile;

    public static void startAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void startCamera(Activity activity) {
        cameraFile = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void carmeraOnActivityResultStartPhotoZoom(Activity activity, Intent data) {
        // Does nothing unless startCamera ran earlier in this process; data is not read because
        // the camera wrote the photo to cameraFile.
        if (cameraFile != null) {
            startPhotoZoom(activity, fileUri(activity, cameraFile));
        }
    }

    public static void albumOnActivityResultStartPhotoZoom(Activity activity, Intent data) {
        if (data != null && data.getData() != null) {
            startPhotoZoom(activity, data.getData());
        }
    }

    private static void startPhotoZoom(Activity activity, Uri source) {
        // A new file for each crop; outPutUri is a plain file URI on every API level.
        outPutUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the crop is written to outPutUri instead of being returned in the
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private static Uri fileUri(Activity activity, File file) {
        // From API 24 the URI comes from a FileProvider whose authority is the package name plus
        // ".provider".
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }
}
