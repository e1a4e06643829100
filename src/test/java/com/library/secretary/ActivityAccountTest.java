/*
 * Drives the money screens through Robolectric against a stub MainServer started for each test on
 * the port MainServer.start(0) returns. Each test seeds or queries that server's Store to set up
 * data or to check what the app sent. Screens and ServiceJobsTest supply the navigation: start
 * opens a screen, loaded returns its list, and next returns the screen opened from the current
 * one. The tests cover a paid sign-up charged per member and left unpaid when the payment SDK does
 * not report success, the joined view, full, finished, moved and unchecked sign-ups, the balance
 * row without members, and a top-up confirmed by a server notification.
 */
package com.library.secretary;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.secretary.activity.fuwu.AccountBalanceAcyivity;
import com.library.secretary.activity.fuwu.ActivityChoicePayTypeActivity;
import com.library.secretary.activity.fuwu.ActivityListActivity;
import com.library.secretary.activity.fuwu.EvebtDetailsActivity;
import com.library.secretary.activity.fuwu.HistoricalActivitiesActivity;
import com.library.secretary.activity.fuwu.PrticipateActivity;
import com.library.secretary.activity.fuwu.RechargeConfirmationActivity;
import com.library.secretary.activity.fuwu.RechargePayActivity;
import com.library.secretary.activity.fuwu.ServiceInfoActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.widget.NoPkOrgDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of com.library.secretary with money in them: the recharge history of the account, a paid activity sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccountTest {
    /**
     * Data of the server this test started; tests add to it before opening screens and query it
     * afterwards to see what the app sent.
     */
    Store store;

    /** Logs in to a server of this test's own, as balances and sign-ups change. */
    @Before
    public void login() throws Exception {
        // MainServer.last is read right after start, so store belongs to this test's own server.
        Screens.login("http://127.0.0.1:" + MainServer.start(0) + "/");
        store = MainServer.last.store;
    }

    /**
     * Reads a TextView's text; the cast fails if the id names another kind of view.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paidSignUpOpensThePaymentAndAlipayLeavesTheFeeUnpaid() {
        // Gson accepts the unquoted key; only pkServicePoint is set, which is all the list screen
        // is given to load the activities of point 801.
        ServiceOrgModel point = new Gson().fromJson("{pkServicePoint:801}", ServiceOrgModel.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("mServiceOrgModel", point);
        ActivityListActivity list = Screens.start(ActivityListActivity.class, in);
        // Row 2 is the paid activity, priced at 20.0 per person as the detail screen shows.
        ServiceJobsTest.loaded(list, R.id.listview_list).performItemClick(null, 2, 2);
        EvebtDetailsActivity detail = ServiceJobsTest.next(EvebtDetailsActivity.class);
        assertEquals("20.0/每人", text(detail, R.id.tv_price));
        // The description arrives after the screen opens, so the test waits for it before tapping.
        Screens.await(() -> text(detail, R.id.tv_hdnr).startsWith("书法老师"));
        assertTrue(detail.findViewById(R.id.iv_btn_canjia).isClickable());
        Screens.click(detail, R.id.iv_btn_canjia);
        PrticipateActivity join = ServiceJobsTest.next(PrticipateActivity.class);
        // both members: the fee is charged per head
        AbsListView members = ServiceJobsTest.loaded(join, R.id.listview_cjhdry);
        members.performItemClick(null, 0, 0);
        members.performItemClick(null, 1, 1);
        assertEquals("确认支付", text(join, R.id.iv_btn_baoming));
        // Two checked members at 20.0 each: 2 × 20.0 = 40.0.
        assertEquals("￥40.0", text(join, R.id.tv_btn_price));
        Screens.click(join, R.id.iv_btn_baoming);
        ActivityChoicePayTypeActivity pay = ServiceJobsTest.next(ActivityChoicePayTypeActivity.class);
        assertEquals("¥ 40.0元", text(pay, R.id.service_total_price));
        // Reaching the payment screen has already created one order per member at the single
        // price, and one sign-up each for activity 9003, before any payment.
        List<JsonObject> orders = store.where("orders", "activityTheme", "书法兴趣班");
        assertEquals(2, orders.size());
        assertEquals(20.0, orders.get(0).get("price").getAsDouble(), 0);
        assertEquals(2, store.where("signups", "pkActivity", "9003").size());

        ((ListView) pay.findViewById(R.id.pay_type_list)).setItemChecked(0, true);
        // Pays with the first entry of pay_type_list, checked just before this tap.
        Screens.click(pay, R.id.order_pay_tv);
        // Alipay's SDK answers, and not with 9000 (paid)
        Screens.await(() -> ShadowLog.getLogsForTag("ActivityChoicePayTypeActivity").stream().anyMatch(l -> l.msg.startsWith("检查结果为")));
        // Lets the main-thread handling of that result run before the test checks that the payment
        // screen stayed open and that each order is still UnPaid.
        ShadowLooper.idleMainLooper();
        assertFalse(pay.isFinishing());
        for (JsonObject o : orders) assertEquals("UnPaid", Store.get(o, "preOrder.payStatus.key"));
    }

    @Test
    public void joinedPaidActivityShowsAsJoinedUnderMine() {
        // Seeds a sign-up of member 101 for activity 9003, so the mine list has exactly one row
        // and its details open in the joined state.
        store.add("signups", "pkActivitySignUp", MainServer.obj("key", "101/9003", "pkUser", 1, "pkMemberPool", 101, "pkActivity", 9003));
        ServiceOrgModel point = new Gson().fromJson("{pkServicePoint:801}", ServiceOrgModel.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("mServiceOrgModel", point);
        // tvsave on the activity list opens the history of the user's activities.
        Screens.click(Screens.start(ActivityListActivity.class, in), R.id.tvsave);
        HistoricalActivitiesActivity mine = ServiceJobsTest.next(HistoricalActivitiesActivity.class);
        AbsListView rows = ServiceJobsTest.loaded(mine, R.id.listview_his);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        EvebtDetailsActivity detail = ServiceJobsTest.next(EvebtDetailsActivity.class);
        assertEquals("查看报名", text(detail, R.id.iv_btn_canjia));
        Screens.await(() -> text(detail, R.id.tv_hdnr).startsWith("书法老师"));
        Screens.click(detail, R.id.iv_btn_canjia);
        PrticipateActivity join = ServiceJobsTest.next(PrticipateActivity.class);
        AbsListView members = ServiceJobsTest.loaded(join, R.id.listview_cjhdry);
        assertEquals("已参加", text(join, R.id.iv_btn_baoming));
        // Only the one seeded member is counted: 1 × 20.0.
        assertEquals("￥20.0", text(join, R.id.tv_btn_price));
        // The member list is disabled for a joined activity, yet the member who joined shows as
        // checked once the list has loaded.
        assertFalse(members.isEnabled());
        Screens.await(() -> members.isItemChecked(0));
    }

    /** The 报名 bar takes no tap (a tap goes to the row, the details) on an open activity with every place taken,
     *  nor on a finished one whose row reuses the view of an open one. */
    @Test
    public void fullOrFinishedActivityTakesNoSignUpTap() {
        // Sets the activityNumber of activity 9001, shown in row 0, to 30 before the list loads;
        // this is the state the test treats as full.
        store.one("activities", "pkActivity", 9001).addProperty("activityNumber", 30);
        ServiceOrgModel point = new Gson().fromJson("{pkServicePoint:801}", ServiceOrgModel.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("mServiceOrgModel", point);
        AbsListView rows = ServiceJobsTest.loaded(Screens.start(ActivityListActivity.class, in), R.id.listview_list);
        assertFalse(rows.getAdapter().getView(0, null, rows).findViewById(R.id.id_rLayout_status).isClickable());
        // Row 2 is open, and its view is handed to row 1 as the view to reuse, so the finished row
        // must reset the clickability it inherits instead of keeping the open row's setting.
        android.view.View open = rows.getAdapter().getView(2, null, rows);
        assertFalse(rows.getAdapter().getView(1, open, rows).findViewById(R.id.id_rLayout_status).isClickable());
    }

    /** Opens the sign-up screen of the first (free) community activity from the list and its details. */
    static PrticipateActivity joinFirstActivity() {
        // Uses the same point 801 as the other tests; row 0 is activity 9001, whose description
        // starts with 组织长者.
        ServiceOrgModel point = new Gson().fromJson("{pkServicePoint:801}", ServiceOrgModel.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("mServiceOrgModel", point);
        ServiceJobsTest.loaded(Screens.start(ActivityListActivity.class, in), R.id.listview_list).performItemClick(null, 0, 0);
        EvebtDetailsActivity detail = ServiceJobsTest.next(EvebtDetailsActivity.class);
        Screens.await(() -> text(detail, R.id.tv_hdnr).startsWith("组织长者"));
        Screens.click(detail, R.id.iv_btn_canjia);
        return ServiceJobsTest.next(PrticipateActivity.class);
    }

    /** A signed-up member swapped for another while places remain: the change is sent. */
    @Test
    public void signUpIsMovedToAnotherMember() {
        PrticipateActivity join = joinFirstActivity();
        // First pass: only member 0 is signed up for 9001.
        ServiceJobsTest.loaded(join, R.id.listview_cjhdry).performItemClick(null, 0, 0);
        Screens.click(join, R.id.iv_btn_baoming);
        // Waits for the screen that the first sign-up opens before the list is opened again.
        Screens.awaitStarted();
        join = joinFirstActivity();
        AbsListView members = ServiceJobsTest.loaded(join, R.id.listview_cjhdry);
        // Unchecks member 0 and checks member 1, which turns the sign-up into a swap.
        members.performItemClick(null, 0, 0);
        members.performItemClick(null, 1, 1);
        Screens.click(join, R.id.iv_btn_baoming);
        assertEquals(1, Screens.awaitStarted().getIntExtra("ID", 0));
        // There is still one sign-up for 9001, now of member pool 102, so the old one was moved
        // rather than added to.
        List<JsonObject> signups = store.where("signups", "pkActivity", "9001");
        assertEquals(1, signups.size());
        assertEquals("102", Store.get(signups.get(0), "pkMemberPool"));
    }

    /** A member checked and unchecked again before the button: there is nothing to send. */
    @Test
    public void uncheckedMemberSendsNothing() {
        PrticipateActivity join = joinFirstActivity();
        AbsListView members = ServiceJobsTest.loaded(join, R.id.listview_cjhdry);
        // Two clicks on the same row: checked, then unchecked.
        members.performItemClick(null, 0, 0);
        members.performItemClick(null, 0, 0);
        Screens.click(join, R.id.iv_btn_baoming);
        // Runs pending main-thread work, so a screen started by the tap would already be recorded.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** With no members, the balance row tapped once the add-member prompt is closed opens nothing. */
    @Test
    public void balanceOfNoMemberOpensNothing() {
        // Empties the server's member list, so the info screen shows the NoPkOrgDialog prompt.
        store.all("members").clear();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("KEY_PK_SERVICE_POINT", 1053);
        ServiceInfoActivity info = Screens.start(ServiceInfoActivity.class, in);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof NoPkOrgDialog);
        // tv_quxiao dismisses the prompt without adding a member.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quxiao).performClick();
        Screens.click(info, R.id.relativeLayout_ye);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void paidTopUpJoinsTheRechargeHistory() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("KEY_PK_SERVICE_POINT", 1053);
        ServiceInfoActivity info = Screens.start(ServiceInfoActivity.class, in);
        // Waits until the seeded balance of 500 is shown before tapping.
        Screens.await(() -> text(info, R.id.account_left_tv).startsWith("500"));
        Screens.click(info, R.id.relativeLayout_ye);
        // Built through a controller rather than Screens.start, so the same screen can later be
        // paused, stopped and brought back.
        ActivityController<AccountBalanceAcyivity> c = Robolectric.buildActivity(AccountBalanceAcyivity.class, Screens.awaitStarted()).setup();
        AccountBalanceAcyivity balance = c.get();
        AbsListView history = ServiceJobsTest.loaded(balance, R.id.listView_ye);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("500.00", text(balance, R.id.textView_ZongE));
        Screens.click(balance, R.id.buttonCZ);
        RechargeConfirmationActivity confirm = ServiceJobsTest.next(RechargeConfirmationActivity.class);
        Screens.type(confirm, R.id.edit_JinE, "100");
        Screens.click(confirm, R.id.button_ChongZhi);
        RechargePayActivity pay = ServiceJobsTest.next(RechargePayActivity.class);
        // The newest accountFlows entry is the trade that the confirm step just created; its code
        // is the one the notification names.
        String code = Store.get(store.all("accountFlows").get(store.all("accountFlows").size() - 1), "code");
        ((ListView) pay.findViewById(R.id.pay_type_list)).setItemChecked(0, true);
        Screens.click(pay, R.id.order_pay_tv);
        // this test plays Alipay's server: the trade was paid
        HttpURLConnection n = (HttpURLConnection) new URL(BaseConfig.SERVER_PATH + "api/alipay/notify").openConnection();
        n.setDoOutput(true);
        // A form body that names that trade as succeeded; the stub server must answer 200.
        n.getOutputStream().write(("out_trade_no=" + code + "&trade_status=TRADE_SUCCESS").getBytes());
        assertEquals(200, n.getResponseCode());
        // Closes the payment and confirm screens and returns the balance screen to the foreground
        // through its lifecycle callbacks; the history is then awaited to show two rows.
        pay.finish();
        confirm.finish();
        c.pause().stop().restart().start().resume();
        Screens.await(() -> history.getAdapter().getCount() == 2);
        android.view.View top = history.getAdapter().getView(0, null, history);
        // The new top-up is row 0, labelled 本月, with the 100 paid and the payment type.
        assertEquals("本月", ((TextView) top.findViewById(R.id.textView_dateBs)).getText().toString());
        assertEquals("￥100.0", ((TextView) top.findViewById(R.id.textView_je)).getText().toString());
        assertEquals("支付宝", ((TextView) top.findViewById(R.id.textView_fk_type)).getText().toString());
        // 500 + 100 = 600.00, for both the balance and the total.
        assertEquals("600.00", text(balance, R.id.textView_YuE));
        assertEquals("600.00", text(balance, R.id.textView_ZongE));
    }
}
