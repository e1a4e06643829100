/*
 * Uploads local files to OSS. The caller checks isNeedInitOSSClient, builds the shared client with
 * initOSSClient from fresh STS credentials, then calls upLoadFile. Each path becomes its own async
 * put request. Progress and result callbacks are posted to the main thread, where a shared map and
 * counter collect the outcomes until every file has ended.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.xsl.corelibrary.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads local files to Aliyun OSS with the STS credentials from api/member/getOssSTS; each file
 * gets one remote URL.
 */
public class OSSClientUtils {

    private static final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    private static final String bucketName = "szeling-master";
    /**
     * Prefix of every object key; upLoadFile appends the current time in milliseconds and the file
     * name.
     */
    private static final String uploadObject = "nanhaijiankang/";
    // STS credentials are renewed before they expire (one hour)
    private static final long STS_VALID_TIME = 50 * 60 * 1000;

    /**
     * Shared client used by upLoadFile; it stays null until initOSSClient runs, so initOSSClient
     * must be called before any upload.
     */
    private static OSS oss;
    private static long initTime;
    /**
     * Every listener call runs through this main-thread handler, so the success map and the ended
     * counter are only touched on one thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Progress receives the object key and byte counts; UploadSuccessSingle fires once for each
     * file that arrived, before the final UploadSuccess.
     */
    public interface UpLoadListener {
        void Progress(String objectKey, long currentSize, long totalSize);

        /** All uploads ended: local path to remote URL of each file that arrived. */
        void UploadSuccess(Map<String, String> success);

        void UploadSuccessSingle(String localPath, String url);
    }

    /**
     * True before the first init, or once more than 50 minutes have passed since the last one; the
     * caller should then fetch new credentials and call initOSSClient again.
     */
    public static boolean isNeedInitOSSClient() {
        return oss == null || System.currentTimeMillis() - initTime > STS_VALID_TIME;
    }

    /**
     * Builds the client with 15 s connection and socket timeouts, at most 5 concurrent requests
     * and 2 retries. It uses the application context so the client does not hold on to an
     * activity.
     */
    public static void initOSSClient(Context context, String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        initTime = System.currentTimeMillis();
    }

    /**
     * Returns at once: each path gets one async put, and the results arrive later through the
     * listener.
     */
    public static void upLoadFile(Context context, final UpLoadListener listener, final String... paths) {
        final Map<String, String> success = new HashMap<>();
        // A one-element array lets the anonymous callbacks increment a shared count; both
        // successes and failures count toward it.
        final int[] ended = {0};
        for (final String path : paths) {
            // For example, the path /sdcard/a.jpg uploaded at time 123 gets the key
            // "nanhaijiankang/123_a.jpg".
            final String objectKey = uploadObject + System.currentTimeMillis() + "_" + new File(path).getName();
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, path);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.Progress(objectKey, currentSize, totalSize);
                        }
                    });
                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The remote URL is built from the bucket and the object key, not read from
                    // the result.
                    final String url = "http://" + bucketName + ".oss-cn-shenzhen.aliyuncs.com/" + objectKey;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            success.put(path, url);
                            listener.UploadSuccessSingle(path, url);
                            end();
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failed file is logged and left out of the success map, but it still counts
                    // as ended, so the final callback is not blocked.
                    L.e("OSS upload failed: " + path + " " + (clientException != null ? clientException.getMessage() : serviceException));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            end();
                        }
                    });
                }

                // UploadSuccess fires once, when the count reaches the number of paths. For
                // example, with 3 paths and 1 failure, the map holds 2 entries.
                private void end() {
                    if (++ended[0] == paths.length) {
                        listener.UploadSuccess(success);
                    }
                }
            });
        }
    }
}
