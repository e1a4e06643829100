/*
 * A started (not bound) service that polls the connection every three seconds on a background
 * thread while MainActivity.serviceOpen is true. A connected result posts message 2, which the
 * handler ignores. On the first check with no usable connection, the thread posts message 1 if the
 * app is in the foreground, and then stops polling. The handler turns message 1 into a launch of
 * SweepActivity.
 */
package com.library.secretary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.SweepActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.utils.Util;

/**
 * 监听网络状态
 */
public class WifiService extends Service {

    /**
     * Created in the constructor, so it runs on the looper of the thread that builds the service.
     * It carries the polling thread's result back to that thread.
     */
    private Handler handler;
    private boolean isWifi = true;     //是否开启wifi连接

    public WifiService() {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context.
        // Other messages fall through, and returning false leaves them to Handler's default
        // handling.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    Intent intent = new Intent(getApplicationContext(), SweepActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command creates a separate polling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (MainActivity.serviceOpen) {
                    try {
                        // An interrupt is only printed. The check after it still runs.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    TelephonyManager teleTManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    NetworkInfo info = cManager.getActiveNetworkInfo();
                    // Counts any active network with background data allowed as connected, not
                    // only Wi-Fi.
                    if (info != null
                            && cManager.getBackgroundDataSetting()) {
                        isWifi = true;
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        // The activity is opened only while the app is in the foreground.
                        if (!Util.isApplicationBroughtToBackground(MyApplication.getContext())) {
                            isWifi = false;
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                        // The loop ends on the first lost connection whether or not a message was
                        // sent, so polling resumes only on a later start command.
                        break;
                    }
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
