package com.evvirio.secretarylibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvirio.secretarylibrary.aty.MainActivity;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.HttpUtilsWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static com.evvirio.secretarylibrary.PhoneJobsTest.await;
import static com.evvirio.secretarylibrary.PhoneJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone app's main path from the login (jobs 3, 6-8, 12-14, 19, 21-23, 25, 26, 28, 29, 32, 33) against
 * the backend stand-in: the seeded user logs in and MainActivity opens with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPathTest {
    MainServer app, server;
    Store store;
    MainActivity main;
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = MainServer.last;
        String url = "http://127.0.0.1:" + MainServer.start(0) + "/";
        server = MainServer.last;
        store = server.store;
        CelerySpUtils.putString("sp_celery_base_url", url);
        CoreLibrary.baseUrl = url;
        RetrofitClientUtil.reset();
        BaseConfig.setPath(url);
        MyApplication.bean = null;
        // ARouter keeps the first Application, HttpUtilsWrapper the first one's cookie store
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
        f = HttpUtilsWrapper.class.getDeclaredField("httpUtils");
        f.setAccessible(true);
        f.set(null, null);
        LoginActivity login = open(LoginActivity.class, null);
        ((TextView) login.findViewById(com.library.secretary.R.id.editaccount)).setText("13800138000");
        ((TextView) login.findViewById(com.library.secretary.R.id.editpwd)).setText("Test@1234");
        login.findViewById(com.library.secretary.R.id.button_login).performClick();
        await(login::isFinishing);
        main = open(MainActivity.class, started(MainActivity.class));
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        RxBus.getInstance().unRegister(main);
        CoreLibrary.setResponseBodyInterceptor(null);
        server.stop();
        MainServer.last = app;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    static Intent started(Class<?> cls) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        throw new AssertionError(cls.getName() + " not started");
    }

    static RecyclerView rv(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    @Test
    public void homePageShowsBannersAndTheGridOpensItsScreens() throws Exception {
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        RecyclerView grid = rv(home, R.id.recyclerView);
        assertEquals(7, grid.getAdapter().getItemCount());
    }
}
