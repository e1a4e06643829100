/*
 * Shows a chooser with two choices, camera or gallery, and starts the matching activity for a
 * result. The page that passed itself in handles request codes 17 and 18 in onActivityResult.
 */
package com.evvirio.secretarylibrary.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

/**
 * 选择图片来源：相册（请求码17）或拍照存到 imageUri（请求码18），结果回到页面的 onActivityResult
 */
public class AvatarDialog {

    private static final int REQUEST_ALBUM = 17;
    private static final int REQUEST_CAMERA = 18;

    /**
     * The dialog is built and shown as soon as the object is constructed; no method needs to be
     * called afterwards.
     */
    public AvatarDialog(final Activity activity, String title, final Uri imageUri) {
        new AlertDialog.Builder(activity)
                .setTitle(title == null ? "选择图片" : title)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, "拍照" (camera); any other index opens the
                        // gallery.
                        if (which == 0) {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera app writes the photo to imageUri, so the page reads the
                            // image from that Uri after REQUEST_CAMERA.
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            // Lets the camera app write to imageUri when it is a content Uri owned
                            // by this app.
                            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(camera, REQUEST_CAMERA);
                        } else {
                            Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(album, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
