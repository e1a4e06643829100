/*
 * Runs as a started service that publishes a post: it compresses the local images a DynamicBean
 * lists, fetches temporary OSS credentials from the app server, uploads each image to an OSS
 * bucket, and then submits the post with the uploaded URLs. Control goes from onStartCommand
 * through getOssTsT and the OSS callbacks to the main-thread handler, which builds the URL list
 * and calls sendDynamic. A post without images skips straight to that handler step. The handler,
 * the progress field and the per-post URL buffers in uploadImages are shared by these callbacks,
 * and each success or failure path ends in updateStatus, which clears the progress notification
 * and stores the bean's status and URLs through DbManager.
 */
package com.evvirio.lyqlibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.db.DbManager;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.DynamicBean;
import com.evvirio.lyqlibrary.model.OssTsTBean;
import com.evvirio.lyqlibrary.model.SuccessBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendDynamicServiceOss extends Service {
    /**
     * Serves two roles: the handler message code that finishes a post's URL list and sends it, and
     * the id of the progress notification, which is why failure paths cancel notification 2.
     */
    public static final int TYPE_Progress = 2;
    private Bitmap bitmap_largeIcon;
    private NotificationManager manger;

    private Context context;

    /**
     * Replaced by initOss every time credentials arrive, so each send uploads with the client
     * built from its own credential response.
     */
    private OSS oss;
    private String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    private String bucketName = "szeling-master";
    /**
     * Key prefix for uploaded objects; the object key is this prefix followed by the image's file
     * name.
     */
    private String uploadObject = "nanhaijiankang/";
    /**
     * Each send's uploaded URLs, by its DynamicBean, so a send that starts while an earlier one
     * still uploads neither clears nor joins the earlier one's.
     */
    private Map<DynamicBean, StringBuffer> uploadImages = new WeakHashMap<>();

    /**
     * Upload percentage from 0 to 100 that sendDownLoadNotification shows; updated by upload
     * callbacks and reset to 0 on failure and in updateStatus.
     */
    private int progress = 0;

    /**
     * 将原来Bitmap图片压缩到指定大小并转化为文件
     */
    public static File compressImageToFile(String filePath) {
        // GIF paths return before decoding, so animated images are uploaded unchanged.
        Bitmap bitmap = null;
        File file = new File(filePath);
        try {
            if (ToolsUtil.exChangeLower(filePath).endsWith(".gif")) {
                return file;
            }
            // If the file cannot be decoded, decodeFile returns null, the getWidth call below
            // throws, and the outer catch returns the file untouched.
            bitmap = BitmapFactory.decodeFile(filePath);
            // Only images at least 2560 wide or 2656 high are halved, e.g. 4000x3000 is drawn into
            // a 2000x1500 bitmap; smaller ones keep their size and are only re-encoded.
            if (bitmap.getWidth() >= 2560 || bitmap.getHeight() >= 2656) {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(newBitmap
                );
                Rect rect = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

                canvas.drawBitmap(bitmap, null, rect, null);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // Both branches re-encode as JPEG at quality 80 and write back over the same path,
                // so the file that gets uploaded is the compressed one at the original location.
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                try {
                    writeToFile(file, stream.toByteArray());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                try {
                    writeToFile(file, stream.toByteArray());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns the same File for filePath, whether or not compression succeeded.
        return file;
    }

    /**
     * Writes the data to a temporary file beside the target and then replaces the target, so the
     * target keeps its old content if the write does not complete.
     */
    private static void writeToFile(File file, byte[] data) throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        // Stays false if the write throws or renameTo reports failure, so the finally block
        // removes the leftover temp file in either case.
        boolean done = false;
        try {
            FileOutputStream fos = new FileOutputStream(tmp);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }
            done = tmp.renameTo(file);
        } finally {
            if (!done) {
                tmp.delete();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the anonymous callbacks below can show toasts and call HttpUtils.checkCode with
        // the service as the context.
        context = this;
        bitmap_largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.image_default);
        manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Paired with the unRegister call in onDestroy.
        RxBus.getInstance().register(this);
    }

    /**
     * Built on the thread that creates the service, so its handleMessage runs there and serialises
     * notification updates, URL assembly and failure handling coming from network callback
     * threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 only redraws the progress notification with the current progress
                // value.
                case 1:
                    sendDownLoadNotification();
                    break;
                case TYPE_Progress:
                    DynamicBean dynamicBean = (DynamicBean) msg.obj;
                    StringBuffer uploadImage = uploadImages.get(dynamicBean);
                    // The buffer ends with a backtick after the last URL; it is trimmed in place
                    // here, so updateStatus later finds no trailing separator. For a post without
                    // images the buffer is empty and imageurls becomes empty.
                    if (!TextUtils.isEmpty(uploadImage.toString())) {
                        dynamicBean.imageurls = uploadImage.deleteCharAt(uploadImage.length() - 1).toString();
                    } else {
                        dynamicBean.imageurls = "";
                    }
                    sendDynamic(dynamicBean);
                    break;
                // Message 3 is posted by a failed upload; it reports the failure and marks the
                // post with status 2 through updateStatus.
                case 3:
                    DynamicBean dynamicBean1 = (DynamicBean) msg.obj;
                    RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                    updateStatus(dynamicBean1, 2);
                    progress = 0;
                    manger.cancel(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The system can redeliver a null intent when restarting the service; there is no command
        // to run then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (intent.getStringExtra("service_command_tag").equals(getString(R.string.NOTICE_SEND_DYNAMIC))) {
            // On entry imageurls holds local file paths joined by backticks; the send path later
            // overwrites it with the uploaded URLs.
            final DynamicBean dynamicBean = (DynamicBean) intent.getSerializableExtra("service_command_data");//从Intent中拿到DynamicBean
            // Each send command starts its own URL buffer (and getOssTsT its own success count),
            // so results from another send are not carried over.
            uploadImages.put(dynamicBean, new StringBuffer(""));
            // Announces the post before any upload starts, carrying the bean itself.
            RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_READY), dynamicBean));
            // After 550 ms the progress notification is shown and the post is routed by whether it
            // has images.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                    if (TextUtils.isEmpty(dynamicBean.getImageurls())) {
                        Message message = handler.obtainMessage();
                        message.what = TYPE_Progress;
                        message.obj = dynamicBean;
                        message.sendToTarget();
                    } else {
                        // Splits the local paths on backticks, e.g. "a.jpg`b.jpg" gives two
                        // uploads.
                        final String path[] = dynamicBean.getImageurls().split("`");

                        getOssTsT(path, dynamicBean);
                    }

                }
            }, 550);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化oss客户端
     *
     * @param accessKeyId     OSS_AuthoriyAccessKey
     * @param accessKeySecret OSS_AuthorizeSecret
     */
    private void initOss(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        // Allows up to five uploads at once; getOssTsT starts all of a post's uploads without
        // waiting between them.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 获取oss授权
     */
    private void getOssTsT(final String[] path, final DynamicBean dynamicBean) {
        HashMap<String, String> params = new HashMap<>();
        // The server returns STS credentials for the token stored in preferences under lyqToken.
        params.put("token", CelerySpUtils.getString("lyqToken"));

        HttpUtils.apiService.doGetOssTsT(params).enqueue(new Callback<OssTsTBean>() {
            @Override
            public void onResponse(Call<OssTsTBean> call, Response<OssTsTBean> response) {
                OssTsTBean data = response.body();
                // A null body or a code rejected by checkCode takes the failure branch below
                // instead of uploading.
                if (data != null && HttpUtils.checkCode(context, data.getCode(), data.getMessage())) {
                    initOss(data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken());
                    // Per-send success counter starting at -1, so after n successful uploads it
                    // reaches n-1; held in an array so the callbacks can change it.
                    final int[] current = {-1};
                    // Fetched once per send, so every callback of this send appends to the buffer
                    // registered for this bean in onStartCommand.
                    final StringBuffer uploadImage = uploadImages.get(dynamicBean);
                    for (final String imgPath : path) {
                        File file = compressImageToFile(imgPath);
                        // 构造上传请求
                        final String pathName = uploadObject + imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                        final PutObjectRequest put = new PutObjectRequest(bucketName, pathName, file.getPath().toString());

                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Only a negative size resets the bar to 0; normal byte progress
                                // does not move it, and progress advances per finished image in
                                // onSuccess.
                                if (currentSize < 0) {
                                    progress = 0;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Log.e("上传成功", "http:/" + bucketName + ".oss-cn-shenzhen.aliyuncs.com/" + pathName);
                                // Success callbacks can run on several SDK threads at once, so the
                                // counter, progress and buffer are updated under the service's
                                // lock.
                                synchronized (SendDynamicServiceOss.this) {
                                current[0]++;
                                if (current[0] < path.length) {
                                    // With three images the successes give current values 0, 1 and
                                    // 2 and progress 0, 33 and 66 percent, using integer
                                    // truncation.
                                    SendDynamicServiceOss.this.progress = (int) ((((float) current[0]) / path.length) * 100);
                                    SendDynamicServiceOss.this.handler.sendEmptyMessage(1);
                                    // URLs are appended in the order the uploads finish, not the
                                    // order of path, each followed by a backtick separator.
                                    uploadImage.append("http://" + bucketName + ".oss-cn-shenzhen.aliyuncs.com/" + pathName).append("`");
                                    // The success that brings the counter to path.length-1 is the
                                    // last one and hands the bean to the handler to send the post.
                                    if (current[0] == path.length - 1) {
                                        Message message = handler.obtainMessage();
                                        message.what = TYPE_Progress;
                                        message.obj = dynamicBean;
                                        message.sendToTarget();
                                    }
                                }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                }
                                // Each failed upload posts its own message 3, so several failures
                                // in one post report several times.
                                Message message = handler.obtainMessage();
                                message.what = 3;
                                message.obj = dynamicBean;
                                message.sendToTarget();
                            }
                        });
                    }
                } else {
                    // A rejected credential response fails the whole post before any upload
                    // starts.
                    RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                    updateStatus(dynamicBean, 2);
                    progress = 0;
                    manger.cancel(2);
                }
            }

            @Override
            public void onFailure(Call<OssTsTBean> call, Throwable t) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    L.e(t.getMessage());
                }
                // A network failure on the credential request is handled the same way as a
                // rejected response.
                RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                updateStatus(dynamicBean, 2);
                progress = 0;
                manger.cancel(2);
            }
        });
    }

    /**
     * 发送进度通知
     */
    private void sendDownLoadNotification() {
        NotificationCompat.Builder builder;
        // Android 8.0 and later need a notification channel; creating one with an existing id
        // leaves the channel in place, so calling this on every update is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "channel_3";
            String channelName = "发送进度通知";
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.GREEN);
            //设置是否显示角标
            mChannel.setShowBadge(true);
            //设置铃声
            mChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            //设置震动
            mChannel.setVibrationPattern(null);
            manger.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, channelId);
        } else builder = new NotificationCompat.Builder(this, "channel_3");

        builder.setSmallIcon(R.mipmap.image_default);
        builder.setLargeIcon(bitmap_largeIcon);
        builder.build().sound = null;
        builder.build().vibrate = null;
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancel, so the user cannot swipe it away; it is removed only by
        // manger.cancel(2).
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setContentTitle("发送中..." + progress + "%");
        builder.setProgress(100, progress, false);
        Notification notification = builder.build();//获取构建好的Notification
        // Reusing one id makes each call replace the previous progress notification instead of
        // adding another.
        manger.notify(SendDynamicServiceOss.TYPE_Progress, notification);
    }


    private void sendDynamic(final DynamicBean dynamicBean) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", CelerySpUtils.getString("lyqToken"));
        params.put("circleId", dynamicBean.getCirclelist());
        params.put("content", dynamicBean.getContent());
        // By now imageurls holds the uploaded URLs joined by backticks, or is empty when there
        // were no images.
        params.put("img", dynamicBean.getImageurls());
        params.put("title", dynamicBean.getTitle());

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // toasts and the database update happen.
        HttpUtils.apiService.doSendDynamic(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        if (successBean != null) {
                            if (HttpUtils.checkCode(context, successBean.getCode(), successBean.getMessage())) {
                                // Status 1 marks a post the server accepted; every other outcome
                                // in this class stores status 2.
                                updateStatus(dynamicBean, 1);
                                Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                                RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_SUCCESS), ""));
                            } else {
                                updateStatus(dynamicBean, 2);
                                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                            }
                        } else {
                            updateStatus(dynamicBean, 2);
                            Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                            RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors are reported the same way as a rejected
                        // response.
                        updateStatus(dynamicBean, 2);
                        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_SEND_DYNAMIC_FAIL), ""));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void updateStatus(DynamicBean dynamicBean, int status) {
        // Clearing progress and the notification here means every outcome leaves no stale progress
        // bar.
        progress = 0;
        manger.cancel(2);
        dynamicBean.status = status;
        StringBuffer uploadImage = uploadImages.get(dynamicBean);
        // 只去掉末尾的分隔符，已去掉时保持原样
        if (uploadImage.length() > 0 && uploadImage.charAt(uploadImage.length() - 1) == '`') {
            uploadImage.deleteCharAt(uploadImage.length() - 1);
        }
        // Stores the uploaded URLs, or an empty string if none finished, so the saved record
        // reflects what reached OSS rather than the local paths.
        dynamicBean.imageurls = uploadImage.toString();
        // Persists both the new status and the URL list for the bean.
        DbManager.updateDynamic(context, dynamicBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RxBus from keeping a reference to the destroyed service.
        RxBus.getInstance().unRegister(this);
    }
}
