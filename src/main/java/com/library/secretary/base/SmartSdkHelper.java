package com.library.secretary.base;

import android.content.Context;

/**
 * Setup of the chat SDK used for video calls, done once with the application context.
 */
public class SmartSdkHelper {
    private static SmartSdkHelper instance;
    private Context appContext;

    public static synchronized SmartSdkHelper getInstance() {
        if (instance == null) {
            instance = new SmartSdkHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
