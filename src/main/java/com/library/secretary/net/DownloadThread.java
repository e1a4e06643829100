/*
 * Downloads the update apk and starts its installer, driving a button and a progress bar from a
 * background thread. The connection check and the file setup run on this thread, while view
 * changes are posted to the UI thread. RequestManager.isDownload is set to true before the request
 * and back to false in both callbacks.
 */
package com.library.secretary.net;

import android.app.Activity;
import android.widget.Button;
import android.widget.ProgressBar;

import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.library.secretary.toast.T;
import com.library.secretary.utils.NetWorkUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Downloads the new apk of the forced update and opens the installer for it.
 */
public class DownloadThread extends Thread {
    private final Activity activity;
    private final String downloadUrl;
    private final Button button;
    private final ProgressBar progressBar;

    public DownloadThread(Activity activity, String downloadUrl, Button button, ProgressBar progressBar) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // When offline, only the 101 toast is shown and nothing else changes.
        if (!NetWorkUtil.isNetworkConnected(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.show(101, activity);
                }
            });
            return;
        }
        RequestManager.isDownload = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Disabling the button blocks another tap until a callback enables it again.
                button.setEnabled(false);
                progressBar.setIndeterminate(true);
            }
        });
        File target = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "update.apk");
        // Any earlier update.apk is deleted so the download starts from an empty file.
        target.delete();
        RequestManager.downloadFileRequest(activity, downloadUrl, target.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                RequestManager.isDownload = false;
                progressBar.setIndeterminate(false);
                progressBar.setProgress(progressBar.getMax());
                button.setEnabled(true);
                // The downloaded file in responseInfo.result is handed to the installer.
                CeleryToolsUtils.installApk(activity, responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                RequestManager.isDownload = false;
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
                button.setEnabled(true);
                // The toast is chosen by the exception's code, and the bar resets to 0.
                T.show(error.getExceptionCode(), activity);
            }
        });
    }
}
