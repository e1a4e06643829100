/*
 * Shows a two-item list dialog for choosing a new avatar. The chosen item hands the activity to
 * PictureFromSysUtil, and cancel only closes the dialog.
 */
package com.example.xsl.corelibrary.widgets.alertdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.example.xsl.corelibrary.utils.PictureFromSysUtil;

/**
 * Choice of the avatar source: camera or album; the result comes to the activity's
 * onActivityResult (PictureFromSysUtil request codes).
 */
public class AvatarDialog {

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item. Any other index, which here can only be 1,
                        // goes to the album.
                        if (which == 0) {
                            PictureFromSysUtil.startCamera(activity);
                        } else {
                            PictureFromSysUtil.startAlbum(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
