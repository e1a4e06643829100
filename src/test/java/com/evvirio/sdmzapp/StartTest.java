package com.evvirio.sdmzapp;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void routesRegisteredAtStartOpenTheirScreens() {
        // ARouter keeps the first Application of a shared sandbox: navigate from this test's own
        ARouter.getInstance().build("/lyqlibrary/我的发帖").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPostDynamicActivity.class.getName(), next.getComponent().getClassName());
    }
}
