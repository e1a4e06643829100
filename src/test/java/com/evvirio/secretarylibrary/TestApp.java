package com.evvirio.secretarylibrary;

import java.lang.reflect.Field;

import stub.server.MainServer;

/**
 * The host's part of every start under Robolectric (which takes TestApp in place of App): the
 * backend stand-in runs on a loopback port, and the app's stored base-URL setting
 * (sp_celery_base_url, as BaseUrlSettingActivity stores it) points at it before App starts, unless one is stored.
 */
public class TestApp extends App {

    private static String baseUrl;
    private static MainServer server;

    public static synchronized String baseUrl() {
        if (baseUrl == null) {
            try {
                baseUrl = "http://127.0.0.1:" + MainServer.start(0) + "/";
                server = MainServer.last;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    @Override
    public void onCreate() {
        // each test is a fresh start of the app, but ARouter's statics outlive it in the JVM
        try {
            for (String c : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(c).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            // and FileProvider's roots, kept from the folders of an earlier test
            Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // and the loading dialog an earlier test's screen left showing (its window went with that test's looper)
            Field loading = Class.forName("com.example.xsl.corelibrary.widgets.LoadingDialog").getDeclaredField("dialog");
            loading.setAccessible(true);
            loading.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a restart keeps the base URL the user set
        if (getSharedPreferences("celery_sp", MODE_PRIVATE).getString("sp_celery_base_url", null) == null) {
            getSharedPreferences("celery_sp", MODE_PRIVATE).edit().putString("sp_celery_base_url", baseUrl()).commit();
        }
        // a test that started a server of its own has ended: MainServer.last is the app's again
        MainServer.last = server;
        // a phone's process has the system's handler of uncaught exceptions before the app starts, and Bugly hands on to it;
        // with none Bugly ends the process with System.exit, here the tests' whole JVM
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                System.err.print("Exception in thread \"" + t.getName() + "\" ");
                e.printStackTrace();
            });
        }
        super.onCreate();
    }
}
