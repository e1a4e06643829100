/*
 * Walks the kiosk's screens end to end against a local HTTP server whose records the tests seed
 * and read back through a Store, logging a member in by putting a card number to the card reader.
 * Each test begins in start(), which points CoreLibrary at a new server, opens RiZhaoMainActivity
 * and waits for the static login in ActivityRiZhaoMainPresenter.rzLogin. close() tears down every
 * screen that open() made and restores the previous server. Screens are chained with follow(),
 * dialogs are driven with dialogWith() and tap(), and list rows are reached through row(). Most
 * waits go through await(), which alternates simulated looper time with real sleeps so network
 * replies can land.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.device.CardReader;
import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.MainServer.obj;

/**
 * The kiosk from RiZhaoMainActivity against the backend stand-in; cards are put to
 * the card-reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {
    /**
     * app keeps whichever server MainServer.last named before this test, so close() can put it
     * back; server is the one started here and store holds its records.
     */
    MainServer app, server;
    Store store;
    RiZhaoMainActivity main;
    /**
     * Every controller made by open(), so close() can pause, stop and destroy each screen.
     */
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = MainServer.last;
        // The base URL uses the port that start returns, and MainServer.last is read only after
        // start so that it names this test's server.
        CoreLibrary.baseUrl = "http://127.0.0.1:" + MainServer.start(0) + "/";
        server = MainServer.last;
        store = server.store;
        // Resets the client after the base URL changes, so requests from this test reach the new
        // server.
        RetrofitClientUtil.reset();
        // rzLogin is static and outlives a test; clearing it first means the await below passes
        // only on a login made in this test.
        ActivityRiZhaoMainPresenter.rzLogin = null;
        main = open(RiZhaoMainActivity.class, null);
        // the member puts the card to the reader
        CardReader.put("1314266627");
        await(() -> ActivityRiZhaoMainPresenter.rzLogin != null);
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
        MainServer.last = app;
        ActivityRiZhaoMainPresenter.rzLogin = null;
    }

    /**
     * Polls up to 400 rounds, each advancing the main looper by 50 ms of simulated time and then
     * sleeping 10 ms of real time: at most 20 s on the looper clock and about 4 s of real sleep.
     * The final assertion fails the test if the condition is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; the
        // controller is kept for teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Starts the next screen (declared in the manifest) with its intent handed over through a Parcel, as the platform does. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the launch from the shadow's queue, so each launch can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Resolving against the package manager fails the test when the target screen is not
        // declared in the manifest.
        assertNotNull(from.getPackageManager().resolveActivity(next, 0));
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        // Rewinds the parcel before reading it back; extras that cannot be written and read again
        // fail here rather than on a device.
        p.setDataPosition(0);
        return open(cls, Intent.CREATOR.createFromParcel(p));
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if root has
     * no view with the id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text starts with
     * prefix, or null. Buttons match too, since they extend TextView, and an empty prefix matches
     * the first TextView found.
     */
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

    static View row(RecyclerView rv, int position) {
        // measure(0, 0) passes unspecified specs of size zero, and layout gives a 720 by 1280
        // frame, so the RecyclerView binds holders only for rows that fit; a position outside that
        // frame has no holder, and this throws NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog on top, once it shows a view with the id. */
    static Dialog dialogWith(int id) throws InterruptedException {
        // Only the newest dialog is looked at, so a dialog opened on top of the wanted one makes
        // this wait time out.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button with the label in the dialog on top, once that shows the text. */
    static void tap(String shows, String label) throws InterruptedException {
        // Both lookups search the dialog window's whole decor view by text prefix; if no view
        // starts with the label after the wait, performClick throws NullPointerException.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shows) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    double balance() {
        // Reads the card record by member number on each call, so it shows the store after the
        // server has applied a payment or refund.
        return store.one("cards", "memberNumer", "1314266627").get("balance").getAsDouble();
    }

    @Test
    public void aCardLogsInAfterALogoutAndAnUnknownCardIsRefused() throws Exception {
        // Logging out from MyActivity clears rzLogin, and the name label falls back to its default
        // text.
        main.findViewById(R.id.my).performClick();
        follow(main, MyActivity.class).findViewById(R.id.exit).performClick();
        await(() -> ActivityRiZhaoMainPresenter.rzLogin == null);
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.user_name));

        // An unknown card number gives a toast and no login; putting the known card afterwards
        // logs the member in again.
        CardReader.put("99999");
        await(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ActivityRiZhaoMainPresenter.rzLogin);

        CardReader.put("1314266627");
        await(() -> ActivityRiZhaoMainPresenter.rzLogin != null);
        assertEquals("张伟", text(main.getWindow().getDecorView(), R.id.user_name));
    }

    @Test
    public void aKioskStartsWithNoMemberUntilACardIsPut() throws Exception {
        // A second kiosk opened with no login; the card put in start() is not put again, so
        // nothing should log in.
        ActivityRiZhaoMainPresenter.rzLogin = null;
        RiZhaoMainActivity kiosk = open(RiZhaoMainActivity.class, null);
        // A fixed wait instead of await, since the expectation is that nothing happens: 100 rounds
        // give 5 s of looper time and 2 s of real sleep.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNull(ActivityRiZhaoMainPresenter.rzLogin);
        assertEquals("我的", text(kiosk.getWindow().getDecorView(), R.id.user_name));
    }

    @Test
    public void healthTileOpensTheMembersReport() throws Exception {
        main.findViewById(R.id.health).performClick();
        Activity health = follow(main, RiZhaoHealthActivity.class);
        RecyclerView rv = health.findViewById(R.id.recyclerView);
        // Waits for the two report entries, then lays the list out by hand so the holder at
        // position 1 exists.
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
        // Index 0 of fragments is the personal page and index 1 the time-coin list; each view
        // exists only once its fragment has been created.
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
        // With nothing in the cart, opening it only gives a toast.
        hall.findViewById(R.id.shopping_cart).performClick();
        assertEquals("请添加菜品", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) hall.findViewById(R.id.radio_group)).check(1);
        // The dish list belongs to the fragment at the pager's current page.
        View day = hall.fragmentList.get(((ViewPager) hall.findViewById(R.id.viewPager)).getCurrentItem()).getView();
        RecyclerView dishes = day.findViewById(R.id.recyclerView);
        dishes.measure(0, 0);
        dishes.layout(0, 0, 720, 1280);
        View add = dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dining_hall_menu_add);
        // The add button must be enabled for the day shown before it is clicked.
        assertTrue(add.isEnabled());
        add.performClick();
        await(() -> "1".equals(text(hall.getWindow().getDecorView(), R.id.shopping_cart_number)));
        // and a dish of the next day's menu
        ViewPager pager = hall.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // Idling lets the pager create the next page's fragment before its list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        row(hall.fragmentList.get(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.dining_hall_menu_add).performClick();
        await(() -> "2".equals(text(hall.getWindow().getDecorView(), R.id.shopping_cart_number)));

        // Cart, then checkout, then confirm pays for both dishes from the card.
        hall.findViewById(R.id.shopping_cart).performClick();
        Activity cart = follow(hall, ShoppingCartActivity.class);
        withText(cart.getWindow().getDecorView(), "结算").performClick();
        Activity bill = follow(cart, ShoppingCartBalanceActivity.class);
        bill.findViewById(R.id.confirm).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订餐成功"));
        // each meal kept on its own day
        assertEquals(2, store.all("meals").size());
        // 86400000 ms is one day; with the one-hour delta, any gap from 23 to 25 hours passes.
        assertEquals(86400000L, store.all("meals").get(1).get("date").getAsLong() - store.all("meals").get(0).get("date").getAsLong(), 3600000L);

        // the personal centre shows what the card holds now
        main.findViewById(R.id.my).performClick();
        MyActivity my = follow(main, MyActivity.class);
        // balance() is a double, so the expected label uses Double.toString, for example 183.5 or
        // 183.0 rather than 183.
        await(() -> my.fragments.get(0).getView() != null
                && ("余额：" + balance() + "元").equals(text(my.fragments.get(0).getView(), R.id.balance_tv)));
    }

    @Test
    public void aSeatIsBookedFromItsDetailsAndPaidFromTheCard() throws Exception {
        main.findViewById(R.id.chess).performClick();
        ChessActivity chess = follow(main, ChessActivity.class);
        RecyclerView rv = chess.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // Clicking the row body, not a button, opens the details screen.
        row(rv, 0).performClick();
        Activity details = follow(chess, ChessDetailsActivity.class);
        withText(details.getWindow().getDecorView(), "预定").performClick();
        // today, the first table, the morning
        dialogWith(R.id.tableSpinner);
        // Booking, payment and confirmation are separate dialogs, and each is waited for by its
        // text before its button is tapped.
        tap("预定", "支付");
        tap("支付", "确认支付");
        tap("支付成功", "完成");
        assertEquals(195.0, balance(), 0);
        assertEquals("am", store.all("seatReserves").get(0).get("reserveTime").getAsString());
    }

    @Test
    public void aSeatBookedAfterPickingATableAndThenAnotherDayIsTheTableAndHalfDayShown() throws Exception {
        // tomorrow the first table is taken in the morning
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Seeded for another member (102), so it is the first seatReserves record and the booking
        // made here is the second.
        store.add("seatReserves", "pkSeatReserve", obj("pkMember", 102, "pkChess", 1, "pkSeat", 1, "seatName", "1号桌", "reserveDay", tomorrow,
                "reserveTime", "am", "reserveMoney", 5.0, "createDt", System.currentTimeMillis()));
        main.findViewById(R.id.chess).performClick();
        ChessActivity chess = follow(main, ChessActivity.class);
        RecyclerView rv = chess.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // the list row's own booking button
        row(rv, 0).findViewById(R.id.reserve).performClick();
        Dialog booking = dialogWith(R.id.tableSpinner);
        Spinner day = booking.findViewById(R.id.scheduled_time), table = booking.findViewById(R.id.tableSpinner), period = booking.findViewById(R.id.periodTimeSpinner);
        // Table first, then day; idling after each change lets the dialog react before the next
        // one.
        table.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        day.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected table and half day are read after the day change, so the test checks that
        // the booking matches whatever the dialog shows when paying.
        String seatName = String.valueOf(table.getSelectedItem()), half = ChessActivity.pm.equals(period.getSelectedItem()) ? "pm" : "am";
        tap("预定", "支付");
        tap("支付", "确认支付");
        tap("支付成功", "完成");
        JsonObject booked = store.all("seatReserves").get(1);
        assertEquals(seatName, booked.get("seatName").getAsString());
        assertEquals(half, booked.get("reserveTime").getAsString());
    }

    @Test
    public void aDailyActivityIsSignedInOnlyOneAtATimeAndSignedOut() throws Exception {
        main.findViewById(R.id.dailyActivities).performClick();
        DailyActivitiesActivity daily = follow(main, DailyActivitiesActivity.class);
        RecyclerView rv = daily.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        // Signing in turns the row's button into the sign-out label and stores one comSigns
        // record.
        row(rv, 0).findViewById(R.id.activity_sign_in).performClick();
        await(() -> "签退".equals(text(row(rv, 0), R.id.activity_sign_in)));
        assertEquals(1, store.all("comSigns").size());

        // While row 0 is signed in, signing in to row 1 is refused with a dialog.
        row(rv, 1).findViewById(R.id.activity_sign_in).performClick();
        tap("当前已有签到活动", "确定");

        row(rv, 0).findViewById(R.id.activity_sign_in).performClick();
        // a stay shorter than the limit earns no time coins
        tap("你的活动时间低于2分钟", "确定签退");
        await(() -> "签到".equals(text(row(rv, 0), R.id.activity_sign_in)));
        // Signing out leaves one comSignLog record.
        assertEquals(1, store.all("comSignLog").size());

        // Tapping the row body, not its button, opens the details.
        row(rv, 1).performClick();
        follow(daily, DailyActivitiesDetailsActivity.class);
    }

    @Test
    public void aPhysiotherapyIsBookedWithAnAttendantAndPaidFromTheCard() throws Exception {
        main.findViewById(R.id.physicalTherapy).performClick();
        PhysicalTherapyActivity physio = follow(main, PhysicalTherapyActivity.class);
        RecyclerView rv = physio.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.physicalTherapys_sign_reservation).performClick();
        Dialog booking = dialogWith(R.id.reservation_staff);
        // start_time opens a TimePickerDialog; setting 09:30 and pressing the positive button
        // fills in the start.
        booking.findViewById(R.id.start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the item's unit gives the length of a session
        assertEquals("10:00", text(booking.getWindow().getDecorView(), R.id.stop_time));
        booking.findViewById(R.id.confirm).performClick();
        tap("支付", "确认支付");
        tap("支付成功", "完成");
        assertEquals(170.0, balance(), 0);
        JsonObject r = store.all("reservations").get(0);
        // 1800000 ms is 30 minutes, the 09:30 to 10:00 span the dialog showed.
        assertEquals(1800000, r.get("reservationEndTime").getAsLong() - r.get("reservationStartTime").getAsLong());
        assertEquals("王护士", r.get("attendant").getAsString());
    }

    @Test
    public void aFullThemeActivityRefusesASignUpAndAnOpenOneTakesIt() throws Exception {
        main.findViewById(R.id.themeActivities).performClick();
        ThemeActivitiesActivity themes = follow(main, ThemeActivitiesActivity.class);
        RecyclerView rv = themes.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        JsonObject activity = store.one("activities", "pkActivity", 9001);
        // With activityNumber at 30 on the record that store.one returns, the sign-up is refused
        // by a toast and the details screen stays open; at 3 below, the sign-up goes through.
        activity.addProperty("activityNumber", 30);
        row(rv, 0).performClick();
        Activity full = follow(themes, ThemeActivitiesDetailsActivity.class);
        // Waits until the status label is filled from the server before signing up.
        await(() -> "报名中".equals(text(full.getWindow().getDecorView(), R.id.activityStatus)));
        withText(full.getWindow().getDecorView(), "立即报名").performClick();
        await(() -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(full.isFinishing());

        activity.addProperty("activityNumber", 3);
        // past the screens' guard against a double start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row(rv, 0).performClick();
        Activity open = follow(themes, ThemeActivitiesDetailsActivity.class);
        withText(open.getWindow().getDecorView(), "立即报名").performClick();
        // A sign-up that goes through closes the details screen and shows a toast.
        await(open::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // the list is loaded again with the new count
        await(() -> text(row(rv, 0), R.id.myTheme_registration_number).equals("已报名：4/30"));
    }

    /** Turns MyActivity to a tab and waits for its one row. */
    static RecyclerView tab(MyActivity my, int button, int index) throws InterruptedException {
        // The index is the tab's position in MyActivity.fragments; the wait for exactly one row
        // expects one record per seeded collection for this member.
        my.findViewById(button).performClick();
        await(() -> my.fragments.get(index).getView() != null
                && ((RecyclerView) my.fragments.get(index).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        return my.fragments.get(index).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myCentreAppraisesAThemeAndReturnsOrCancelsTheCardsBookingsWithRefunds() throws Exception {
        // later is midnight two days ahead in the system zone, so every seeded booking lies in the
        // future; all seeded records belong to member 101.
        long later = LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), now = System.currentTimeMillis();
        store.add("themeSignups", "pkActivitySignUp", obj("pkActivity", 9001, "pkMember", 101, "showAppraise", true));
        store.add("seatReserves", "pkSeatReserve", obj("pkMember", 101, "pkChess", 1, "pkSeat", 1, "seatName", "1号桌", "reserveDay", later,
                "reserveTime", "am", "reserveMoney", 5.0, "createDt", now));
        store.add("meals", "pkMealRecord", obj("pkMember", 101, "date", later, "createTime", now, "price", 12.0, "menuStatus", "午餐",
                "cancelBuy", false, "detailsList", MainServer.json(Collections.singletonList(obj("name", "红烧肉", "count", 1)))));
        store.add("reservations", "pkReservationService", obj("pkMember", 101, "pkAttendant", 1, "serviceItem", "颈椎理疗", "attendant", "王护士",
                "paymentAmount", 30.0, "reservationStartTime", later + 9 * 3600000L, "reservationEndTime", later + 9 * 3600000L + 1800000, "createTime", now, "status", "Reserved"));
        main.findViewById(R.id.my).performClick();
        MyActivity my = follow(main, MyActivity.class);

        RecyclerView themes = tab(my, R.id.my_theme_activity, 2);
        // The status button opens the appraisal dialog; after it is confirmed, the button hides
        // and the grade is stored on the signup record.
        row(themes, 0).findViewById(R.id.registration_status).performClick();
        tap("评价", "确定");
        await(() -> row(themes, 0).findViewById(R.id.registration_status).getVisibility() == View.GONE);
        assertEquals("GreatSatisfaction", store.all("themeSignups").get(0).get("appraiseGrade").getAsString());

        RecyclerView seats = tab(my, R.id.mahjong_service, 3);
        // Cancelling a seat booking changes the button's label in place.
        row(seats, 0).findViewById(R.id.cancel_reservation).performClick();
        await(() -> "已退订".equals(text(row(seats, 0), R.id.cancel_reservation)));

        RecyclerView meals = tab(my, R.id.my_food, 4);
        // The meal row shows its cancel label once the list is bound, and the label changes again
        // after cancelling.
        await(() -> "取消预定".equals(text(row(meals, 0), R.id.cancel_reservation)));
        row(meals, 0).findViewById(R.id.cancel_reservation).performClick();
        await(() -> "已取消".equals(text(row(meals, 0), R.id.cancel_reservation)));

        RecyclerView physio = tab(my, R.id.my_physical_therapy, 5);
        // cancelling closes six hours before the start at 09:00
        await(() -> text(row(physio, 0), R.id.cancel_time).startsWith((later + 3 * 3600000L - System.currentTimeMillis()) / 3600000 + "小时"));
        row(physio, 0).findViewById(R.id.cancel_reservation).performClick();
        await(() -> "已取消".equals(text(row(physio, 0), R.id.cancel_reservation)));
        // The balance the store holds after the cancellations above.
        assertEquals(247.0, balance(), 0);
    }

    @Test
    public void myCentreTabLeftBeforeItsListArrivesShowsItOnReturn() throws Exception {
        store.add("themeSignups", "pkActivitySignUp", obj("pkActivity", 9001, "pkMember", 101, "showAppraise", true));
        main.findViewById(R.id.my).performClick();
        MyActivity my = follow(main, MyActivity.class);
        // Leaves the theme tab right after opening it, before its list arrives, then gives 2 s of
        // looper time and 0.4 s of real sleep for the reply to land while another tab is shown.
        my.findViewById(R.id.my_theme_activity).performClick();
        my.findViewById(R.id.personal_center).performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // On return the tab must show the one signup row; tab() fails by timeout otherwise.
        tab(my, R.id.my_theme_activity, 2);
    }

    /** The page a screen's X5 web view shows (it runs on the system web view here). */
    static String page(Activity a) {
        // getView() returns the inner view, which is cast to the platform WebView so its shadow
        // can report the data last passed to loadDataWithBaseURL.
        View x5 = ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webView)).getView();
        return shadowOf((WebView) x5).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void staticTilesOpenTheCoursesThePagesFromAssetsAndTheCardDebugScreen() throws Exception {
        main.findViewById(R.id.elderlyUniversity).performClick();
        Activity university = follow(main, ElderlyUniversityActivity.class);
        RecyclerView courses = university.findViewById(R.id.recyclerView);
        // Checked without waiting, so the 12 courses must be in the list as soon as the screen is
        // set up.
        assertEquals(12, courses.getAdapter().getItemCount());
        row(courses, 1).performClick();
        // Row 1 leads to the no-data screen, which shows the course's name.
        assertTrue(withText(follow(university, TemporarilyNoDataActivity.class).getWindow().getDecorView(), "歌咏") != null);

        main.findViewById(R.id.doorService).performClick();
        Activity page = follow(main, RiZhaoH5LoadActivity.class);
        assertTrue(page(page).contains("<h3>党建活动</h3>"));
        // Same wait as in the theme test, so the second tile press is not swallowed by the
        // double-start guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.dayCare).performClick();
        page = follow(main, RiZhaoH5LoadActivity.class);
        assertTrue(page(page).contains("<h3>文体活动</h3>"));

        // A long press on the personal tile, unlike a click, opens the card debug screen, which
        // shows the number the reader sends.
        main.findViewById(R.id.my).performLongClick();
        Activity debug = follow(main, DebugCardInfoActivity.class);
        CardReader.put("1314266627");
        await(() -> withText(debug.getWindow().getDecorView(), "读取的卡号：1314266627") != null);
    }
}
