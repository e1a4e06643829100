package com.evvirio.secretarylibrary;

import stub.server.MainServer;

/**
 * The host's part of every start under Robolectric (which takes TestApp in place of App): the
 * backend stand-in runs on a loopback port, and the app's stored base-URL setting
 * (sp_celery_base_url, as BaseUrlSettingActivity stores it) points at it before App starts.
 */
public class TestApp extends App {

    private static String baseUrl;

    public static synchronized String baseUrl() {
        if (baseUrl == null) {
            try {
                baseUrl = "http://127.0.0.1:" + MainServer.start(0) + "/";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("celery_sp", MODE_PRIVATE).edit().putString("sp_celery_base_url", baseUrl()).commit();
        super.onCreate();
    }
}
