/*
 * Downloads an APK asynchronously with OkHttp into the app's download folder, writing first to a
 * ".part" file and renaming it to the final name once the whole body has been read. Progress is
 * posted on OkHttp's callback thread, at most once per whole percent below 100. The final event
 * follows the rename. An HTTP error or a failed rename is logged and posts no final event.
 */
package com.example.xsl.corelibrary.utils;

import android.content.Context;
import android.os.Environment;

import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.notify.ProgressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an app update in the background. Progress goes over RxBus as
 * EventBase("下载进度通知", ProgressInfo); the 100% event comes once the file is complete.
 */
public class ApkUtils {

    public static final String TAG_PROGRESS = "下载进度通知";

    /**
     * Created on the first download and reused for later ones.
     */
    private static OkHttpClient client;

    public static void downLoad(Context context, String version, final String url) {
        // Falls back to internal storage when external storage is unavailable; the name carries
        // the version, e.g. "<package>_1.2.apk".
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        final File apk = new File(dir, context.getPackageName() + "_" + version + ".apk");
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("下载失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    L.e("下载失败：" + response.code());
                    response.close();
                    return;
                }
                long length = response.body().contentLength();
                File part = new File(apk.getPath() + ".part");
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Whole percent by integer division, e.g. 4096 of 8192 bytes gives 50; an
                        // unknown length gives -1, equal to the start value, so nothing is posted
                        // until the final event.
                        int percent = length > 0 ? (int) (done * 100 / length) : -1;
                        // 100 is held back here, so it is only posted after the file is in place.
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            post(url, apk, done, length);
                        }
                    }
                }
                // An older file of the same version is removed so the rename can take its name.
                if (apk.exists()) {
                    apk.delete();
                }
                if (!part.renameTo(apk)) {
                    L.e("下载失败：" + apk);
                    return;
                }
                // With an unknown length the byte count stands in as the length, so getPercent
                // returns 100.
                post(url, apk, done, length > 0 ? length : done);
            }
        });
    }

    private static void post(String url, File apk, long done, long length) {
        RxBus.getInstance().post(new EventBase(TAG_PROGRESS, new ProgressInfo(url, apk.getPath(), done, length)));
    }
}
