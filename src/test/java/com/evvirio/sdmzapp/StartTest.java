/*
 * Robolectric tests of the phone app's start screens. The first test builds SplashActivity and
 * expects the privacy dialog; its confirm button starts Guide2Activity, and a button on the guide
 * starts LoginActivity. Each step takes the next started Intent from the application's queue and
 * builds the following screen from it, so the steps only work in this order. The second test
 * resolves an ARouter path and checks which screen it starts.
 */
package com.evvirio.sdmzapp;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.SplashActivity;
import com.library.secretary.activity.my.Guide2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The dialog's title and confirm ids come from the secretarylibrary module's R class, not this
     * app's.
     */
    private static final int TITLE = com.evvirio.secretarylibrary.R.id.title;
    private static final int CONFIRM = com.evvirio.secretarylibrary.R.id.confirm;

    @Test
    public void firstStartShowsPrivacyThenGuideThenLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) privacy.findViewById(TITLE)).getText().toString());

        privacy.findViewById(CONFIRM).performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Guide2Activity.class.getName(), guide.getComponent().getClassName());

        Guide2Activity guide2 = Robolectric.buildActivity(Guide2Activity.class, guide).setup().get();
        // Runs the messages the guide posted during its setup before the tap, so the tap lands on
        // a fully set up screen.
        ShadowLooper.idleMainLooper();
        guide2.findViewById(com.library.secretary.R.id.tv_zhdl).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void routesRegisteredAtStartOpenTheirScreens() {
        // Only the started Intent is checked; no LoginActivity is built.
        ARouter.getInstance().build("/library/登录").navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
