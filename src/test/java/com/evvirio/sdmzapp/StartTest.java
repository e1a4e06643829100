package com.evvirio.sdmzapp;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void routesAreRegisteredAtStart() {
        Postcard postcard = ARouter.getInstance().build("/lyqlibrary/我的发帖");
        LogisticsCenter.completion(postcard);
        assertNotNull(postcard.getDestination());
    }
}
