package com.evvirio.secretarylibrary.aty.rizhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.device.CardReader;
import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kiosk from RiZhaoMainActivity (jobs 37, 41, 43, 44) against the backend stand-in; cards are put to
 * the card-reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {
    MainServer app, server;
    Store store;
    RiZhaoMainActivity main;
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = MainServer.last;
        CoreLibrary.baseUrl = "http://127.0.0.1:" + MainServer.start(0) + "/";
        server = MainServer.last;
        store = server.store;
        RetrofitClientUtil.reset();
        ActivityRiZhaoMainPresenter.rzLogin = null;
        main = open(RiZhaoMainActivity.class, null);
        // past the kiosk's own start-up login of its test card
        await(() -> ActivityRiZhaoMainPresenter.rzLogin != null);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
        MainServer.last = app;
        ActivityRiZhaoMainPresenter.rzLogin = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Starts the next screen with its intent handed over through a Parcel, as the platform does. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        p.setDataPosition(0);
        return open(cls, Intent.CREATOR.createFromParcel(p));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View withText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), prefix);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aCardLogsInAfterALogoutAndAnUnknownCardIsRefused() throws Exception {
        main.findViewById(R.id.my).performClick();
        follow(main, MyActivity.class).findViewById(R.id.exit).performClick();
        await(() -> ActivityRiZhaoMainPresenter.rzLogin == null);
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.user_name));

        CardReader.put("99999");
        await(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ActivityRiZhaoMainPresenter.rzLogin);

        CardReader.put("1314266627");
        await(() -> ActivityRiZhaoMainPresenter.rzLogin != null);
        assertEquals("张伟", text(main.getWindow().getDecorView(), R.id.user_name));
    }

    @Test
    public void healthTileOpensTheMembersReport() throws Exception {
        main.findViewById(R.id.health).performClick();
        Activity health = follow(main, RiZhaoHealthActivity.class);
        RecyclerView rv = health.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity mine = follow(health, RiZhaoHealthMyReportActivity.class);
        assertEquals("张伟", text(mine.getWindow().getDecorView(), R.id.name_tv));
    }

    @Test
    public void myCentreShowsTheCardAndItsTimeCoins() throws Exception {
        main.findViewById(R.id.my).performClick();
        MyActivity my = follow(main, MyActivity.class);
        await(() -> my.fragments.get(0).getView() != null);
        assertEquals("卡号：1314266627", text(my.fragments.get(0).getView(), R.id.card_tv));

        my.findViewById(R.id.my_time_coin).performClick();
        await(() -> my.fragments.get(1).getView() != null
                && ((RecyclerView) my.fragments.get(1).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aMealIsPutInTheCartAndPaidFromTheCard() throws Exception {
        main.findViewById(R.id.diningHall).performClick();
        DiningHallActivity hall = follow(main, DiningHallActivity.class);
        // the pager turns to today's menu
        await(() -> hall.findViewById(R.id.nextWeek).getVisibility() == View.VISIBLE);
        hall.findViewById(R.id.shopping_cart).performClick();
        assertEquals("请添加菜品", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) hall.findViewById(R.id.radio_group)).check(1);
        View day = hall.fragmentList.get(((ViewPager) hall.findViewById(R.id.viewPager)).getCurrentItem()).getView();
        RecyclerView dishes = day.findViewById(R.id.recyclerView);
        dishes.measure(0, 0);
        dishes.layout(0, 0, 720, 1280);
        View add = dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dining_hall_menu_add);
        assertTrue(add.isEnabled());
        add.performClick();
        await(() -> "1".equals(text(hall.getWindow().getDecorView(), R.id.shopping_cart_number)));

        hall.findViewById(R.id.shopping_cart).performClick();
        Activity cart = follow(hall, ShoppingCartActivity.class);
        withText(cart.getWindow().getDecorView(), "结算").performClick();
        Activity bill = follow(cart, ShoppingCartBalanceActivity.class);
        bill.findViewById(R.id.confirm).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订餐成功"));
        assertEquals(1, store.all("meals").size());
    }
}
