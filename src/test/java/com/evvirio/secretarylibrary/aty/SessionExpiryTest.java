/*
 * Runs MainActivity with a stored session cookie that the server no longer accepts and checks that
 * the app leaves the screen. The first request, the version check, must end with the main screen
 * finishing, a toast and a launch of LoginActivity. The test mixes simulated looper time with real
 * sleeps, and it undoes the static RxBus registration and response-body interceptor afterwards so
 * they cannot affect later tests.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Looper;

import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /** A request with a session the server no longer knows gets its login page; the app goes back to login. */
    @Test
    public void anExpiredSessionReturnsToLogin() throws Exception {
        CelerySpUtils.putString("Cookie", "JSESSIONID=EXPIRED");
        CelerySpUtils.putString("UserAgent", "Android");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        // Drops launches made during create, so the only started activity read below is the one
        // caused by the rejected session.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            // the version check 3 s after start is the first request
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Waits at most 10 s of wall-clock time, sleeping in real time so work on other
            // threads can finish and then draining whatever it posted to the main looper; on
            // timeout the loop just ends and the assertion below fails.
            long end = System.currentTimeMillis() + 10_000;
            while (!main.get().isFinishing() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(main.get().isFinishing());
            assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity takes the oldest launch recorded since the clear above.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // the screen stays registered; later tests must not reach it
            RxBus.getInstance().unRegister(main.get());
            // The interceptor is set through a static setter, so setting it back to null keeps
            // this screen's response handling away from other tests.
            CoreLibrary.setResponseBodyInterceptor(null);
        }
    }
}
