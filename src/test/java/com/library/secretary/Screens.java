package com.library.secretary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvirio.secretarylibrary.TestApp;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.HttpUtilsWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the com.library.secretary screen tests: a logged-in session and waiting for replies. */
class Screens {

    /** Idles the main looper until the condition holds (replies come back from a worker thread). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static Intent awaitStarted() {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What a new process starts with: statics of the shared sandbox set for this test's Application. */
    static void fresh() {
        BaseConfig.setPath(TestApp.baseUrl());
        // read once at class load, maybe while another test's own (now stopped) server was stored
        BaseConfig.SERVER_PATH1 = BaseConfig.getBaseServerPath();
        MyApplication.bean = null;
        try {
            // ARouter keeps the first Application, HttpUtilsWrapper the first one's cookie store
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
            f = HttpUtilsWrapper.class.getDeclaredField("httpUtils");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user in through the login screen, as the app does after the start. */
    static void login() {
        login(TestApp.baseUrl());
    }

    /** The same, against the server stand-in at url. */
    static void login(String url) {
        fresh();
        BaseConfig.setPath(url);
        com.library.secretary.activity.LoginActivity a = start(com.library.secretary.activity.LoginActivity.class, null);
        type(a, R.id.editaccount, "13800138000");
        type(a, R.id.editpwd, "Test@1234");
        click(a, R.id.button_login);
        await(a::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    static void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
    }
}
