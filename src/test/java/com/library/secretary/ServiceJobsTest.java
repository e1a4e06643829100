/*
 * Robolectric flows through service ordering, payment, account top-up, bookings, community
 * activities and reports, each run after a fresh login. Shared helpers chain screens: next waits
 * for the started intent, checks its class and builds that screen. confirm picks elder row 0 and
 * address row 0 through pickElder and pickAddress, handing each chooser's result back with
 * receiveResult, then submits and lands on ChoicePayTypeActivity. Tests read the orders,
 * accountFlows, bespeaks and other lists of MainServer.last.store, mostly the last record, and put
 * back records they change. Paid states are written into the store by the tests themselves; the
 * payment screens are only driven as far as the unpaid state.
 */
package com.library.secretary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.fuwu.AccountBalanceAcyivity;
import com.library.secretary.activity.fuwu.AccoutDetailActivity;
import com.library.secretary.activity.fuwu.ActivityListActivity;
import com.library.secretary.activity.fuwu.EvebtDetailsActivity;
import com.library.secretary.activity.fuwu.HouseCleanActivity;
import com.library.secretary.activity.fuwu.InspectionReportActivity;
import com.library.secretary.activity.fuwu.PrticipateActivity;
import com.library.secretary.activity.fuwu.RechargeConfirmationActivity;
import com.library.secretary.activity.fuwu.RechargePayActivity;
import com.library.secretary.activity.fuwu.RegistrationResultsActivity;
import com.library.secretary.activity.fuwu.ServiceAgenciesActivity;
import com.library.secretary.activity.fuwu.ServiceInfoActivity;
import com.library.secretary.activity.fuwu.ServiceInfoPayActivity;
import com.library.secretary.activity.fuwu.homeservice.ChoicePayTypeActivity;
import com.library.secretary.activity.fuwu.homeservice.HomeServiceActivity;
import com.library.secretary.activity.fuwu.homeservice.HomeServiceDetailActivity;
import com.library.secretary.activity.fuwu.homeservice.OldManActivity;
import com.library.secretary.activity.fuwu.homeservice.OrderConfirmActivity;
import com.library.secretary.activity.fuwu.homeservice.PreOrderActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackageActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackageDetailActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackageOrderConfirmActivity;
import com.library.secretary.activity.fuwu.homeservice.ServicePackagePreOrderActivity;
import com.library.secretary.activity.mine.AllOrderActivity;
import com.library.secretary.activity.mine.ChoiceAddressActivity;
import com.library.secretary.activity.mine.OrderEvaluateActivity;
import com.library.secretary.activity.mine.OrderManageActivity;
import com.library.secretary.activity.mine.OrdertopayActivity;
import com.library.secretary.activity.mine.PreOrderHistoryActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.HadPayModel;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.fragment.order.OrderFinishFragment;
import com.library.secretary.fragment.order.OrderProcessingFragment;
import com.library.secretary.fragment.order.OrderWaitPraiseFragment;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In com.library.secretary: service account, orders and payment, packages, bookings, activities, reports. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Every test starts logged in, with MainServer.last pointing at the server used.
     */
    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Waits for the next started intent, fails if it targets another class, and builds that screen
     * from it so its extras reach onCreate.
     */
    static <T extends Activity> T next(Class<T> cls) {
        Intent in = Screens.awaitStarted();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return Screens.start(cls, in);
    }

    /**
     * Waits for an adapter with at least one row; callers click or read rows of the returned view.
     */
    static AbsListView loaded(Activity a, int id) {
        AbsListView l = a.findViewById(id);
        Screens.await(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        return l;
    }

    /**
     * The newest order is taken as the one at the end of the store's list; an empty list makes get
     * throw.
     */
    static JsonObject lastOrder() {
        List<JsonObject> all = MainServer.last.store.all("orders");
        return all.get(all.size() - 1);
    }

    /** Picks the elder of the given row on an order-confirm screen. */
    static void pickElder(Activity confirm, int row) {
        // Opens the elder chooser; its intent is kept so the chooser's result can be delivered
        // back as the answer to that request.
        Screens.click(confirm, R.id.choice_old_man_rl);
        Intent pick = Screens.awaitStarted();
        OldManActivity old = Screens.start(OldManActivity.class, pick);
        // Marks the elder row checked; save then sets the chooser's result code and intent.
        loaded(old, R.id.listview_oldman).setItemChecked(row, true);
        Screens.click(old, R.id.tvsave);
        // Copies the chooser's result onto the confirm screen, which runs its onActivityResult as
        // a real return would.
        shadowOf(confirm).receiveResult(pick, shadowOf(old).getResultCode(), shadowOf(old).getResultIntent());
    }

    /** Picks the address of the given row in the address chooser of a screen. */
    static void pickAddress(Activity screen, int row) {
        Screens.click(screen, R.id.change_service_address_tv);
        Intent pick = Screens.awaitStarted();
        ChoiceAddressActivity where = Screens.start(ChoiceAddressActivity.class, pick);
        AbsListView rows = loaded(where, R.id.listview_address);
        // The row's member area is clicked on a view built by getView, which is bound to the same
        // adapter, so the tap acts on that position's selection.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.rl_address_member).performClick();
        rows.getAdapter().getView(row, null, rows);
        // Saving sets the chooser's result, which is then handed back to the calling screen.
        Screens.click(where, R.id.mine_save_address);
        shadowOf(screen).receiveResult(pick, shadowOf(where).getResultCode(), shadowOf(where).getResultIntent());
    }

    /** Picks the elder and the service address on an order-confirm screen and sends the order. */
    static ChoicePayTypeActivity confirm(Intent in, Class<? extends Activity> cls) {
        Activity confirm = Screens.start(cls, in);
        pickElder(confirm, 0);
        pickAddress(confirm, 0);
        // order_pay_tv submits the order; the next screen must be ChoicePayTypeActivity, otherwise
        // next fails.
        Screens.click(confirm, R.id.order_pay_tv);
        return next(ChoicePayTypeActivity.class);
    }

    /** Orders the first home service of class 1 up to the choice of payment. */
    static ChoicePayTypeActivity orderHomeService() {
        // Extras give service class 1, the title and service point 801; the first row of the list
        // loaded for them is bought.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeServiceActivity.class)
                .putExtra("PkServiceClass", 1).putExtra("mTitle", "居家生活").putExtra("KEY_SERVICE_POINT_PK", 801);
        HomeServiceActivity home = Screens.start(HomeServiceActivity.class, in);
        AbsListView services = loaded(home, R.id.listview_list);
        services.performItemClick(null, 0, 0);
        HomeServiceDetailActivity detail = next(HomeServiceDetailActivity.class);
        Screens.click(detail, R.id.buy_service_tv);
        // The buy button's intent is passed on, so confirm builds OrderConfirmActivity with the
        // chosen service.
        return confirm(Screens.awaitStarted(), OrderConfirmActivity.class);
    }

    /** An elder with no default address does not take over the address of the elder picked before. */
    @Test
    public void anotherElderDropsTheFirstOnesAddress() {
        // Address 602 is switched from default to normal so the second elder has no default
        // address; the finally block restores DefaultAddress.
        JsonObject mothers = MainServer.last.store.one("addresses", "pkContactAddress", 602);
        mothers.add("addressStatus", MainServer.en("Normal", "正常"));
        try {
            // The preorder action opens the confirm screen without a chosen service; only the
            // elder and address fields are exercised.
            Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).setAction("ACTION_SERVICE_ENTER_PREORDER");
            OrderConfirmActivity confirm = Screens.start(OrderConfirmActivity.class, in);
            TextView address = confirm.findViewById(R.id.tv_address);
            pickElder(confirm, 0);
            // Picking elder 0 fills an address ending in 金榜路8号.
            Screens.await(() -> address.getText().toString().endsWith("金榜路8号"));
            pickElder(confirm, 1);
            // Picking elder 1 must empty the field rather than keep the first elder's address.
            Screens.await(() -> address.getText().toString().isEmpty());
        } finally {
            mothers.add("addressStatus", MainServer.en("DefaultAddress", "默认地址"));
        }
    }

    @Test
    public void homeServiceOrderedAndAlipayLeavesItUnpaid() {
        ChoicePayTypeActivity pay = orderHomeService();
        JsonObject order = lastOrder();
        // The new order's service type must be the first home service of class 1.
        assertEquals("上门助浴", order.getAsJsonObject("serviceType").get("name").getAsString());
        ((ListView) pay.findViewById(R.id.pay_type_list)).setItemChecked(0, true);
        // With pay type row 0 checked, paying shows a fragment; the await waits until no fragment
        // is left.
        Screens.click(pay, R.id.order_pay_tv);
        Screens.await(() -> pay.getSupportFragmentManager().getFragments().isEmpty());
        // An extra idle lets any late start be queued before asserting that none happened.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Nothing in the test pays, so the order must stay UnPaid.
        assertEquals("UnPaid", order.getAsJsonObject("preOrder").getAsJsonObject("payStatus").get("key").getAsString());
    }

    /**
     * Opens service point 1053, waits for a balance of 500, goes to the balance screen and presses
     * its top-up button, returning the recharge screen.
     */
    RechargeConfirmationActivity topUp() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("KEY_PK_SERVICE_POINT", 1053);
        ServiceInfoActivity info = Screens.start(ServiceInfoActivity.class, in);
        TextView left = info.findViewById(R.id.account_left_tv);
        Screens.await(() -> left.getText().toString().startsWith("500"));
        Screens.click(info, R.id.relativeLayout_ye);
        AccountBalanceAcyivity balance = next(AccountBalanceAcyivity.class);
        assertTrue(((TextView) balance.findViewById(R.id.textView_YuE)).getText().toString().startsWith("500"));
        loaded(balance, R.id.listView_ye);
        Screens.click(balance, R.id.buttonCZ);
        return next(RechargeConfirmationActivity.class);
    }

    @Test
    public void accountBalanceAndTopUpLeftUnpaidByAlipay() {
        RechargeConfirmationActivity c = topUp();
        Screens.type(c, R.id.edit_JinE, "100");
        Screens.click(c, R.id.button_ChongZhi);
        RechargePayActivity pay = next(RechargePayActivity.class);
        // The top-up of 100 must have created an account flow, the last one in the list.
        List<JsonObject> flows = MainServer.last.store.all("accountFlows");
        JsonObject flow = flows.get(flows.size() - 1);
        assertEquals(100.0, flow.get("money").getAsDouble(), 0);
        ((ListView) pay.findViewById(R.id.pay_type_list)).setItemChecked(0, true);
        Screens.click(pay, R.id.order_pay_tv);
        Screens.await(() -> pay.getSupportFragmentManager().getFragments().isEmpty());
        // The flow stays UnPaid and the first account's balance stays at 500.
        assertEquals("UnPaid", flow.getAsJsonObject("payStatus").get("key").getAsString());
        assertEquals(500.0, MainServer.last.store.all("accounts").get(0).get("balance").getAsDouble(), 0);
    }

    @Test
    public void aSecondPointInTheTopUpAmountIsRefused() {
        EditText amount = topUp().findViewById(R.id.edit_JinE);
        // The text already holds a point; appending another must leave 12.5 unchanged, which the
        // assertion checks.
        amount.setText("12.5");
        // the keyboard hands the typed point over as a spannable
        amount.append(new SpannableString("."));
        assertEquals("12.5", amount.getText().toString());
    }

    @Test
    public void refusedTopUpOpensNoPayment() {
        RechargeConfirmationActivity c = topUp();
        // Flow count before the refused top-up, so an added flow would show.
        int flows = MainServer.last.store.all("accountFlows").size();
        // An amount of 0: no payment screen may start and no flow may be added.
        Screens.type(c, R.id.edit_JinE, "0");
        Screens.click(c, R.id.button_ChongZhi);
        Screens.await(() -> c.getSupportFragmentManager().getFragments().isEmpty());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(flows, MainServer.last.store.all("accountFlows").size());
    }

    @Test
    public void healthReportOfAMember() {
        // pkOrg 1053 lists the service agencies; the first row opens an inspection report expected
        // to have one row.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServiceAgenciesActivity.class).putExtra("pkOrg", 1053);
        ServiceAgenciesActivity a = Screens.start(ServiceAgenciesActivity.class, in);
        loaded(a, R.id.listview_service_bg).performItemClick(null, 0, 0);
        InspectionReportActivity r = next(InspectionReportActivity.class);
        AbsListView rows = loaded(r, R.id.listview_inspection);
        assertEquals(1, rows.getAdapter().getCount());
        // a breathing rate of 16 a minute is normal
        assertEquals("正常", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_zhengchangqingkuan6)).getText().toString());
    }

    @Test
    public void signsUpForACommunityActivity() {
        // Gson reads this unquoted-key JSON into a model that only has pkServicePoint 801, which
        // is what the activity list is given.
        ServiceOrgModel point = new com.google.gson.Gson().fromJson("{pkServicePoint:801}", ServiceOrgModel.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("mServiceOrgModel", point);
        ActivityListActivity list = Screens.start(ActivityListActivity.class, in);
        loaded(list, R.id.listview_list).performItemClick(null, 0, 0);
        EvebtDetailsActivity detail = next(EvebtDetailsActivity.class);
        TextView about = detail.findViewById(R.id.tv_hdnr);
        // The activity text comes from a reply, hence the wait for the exact text.
        Screens.await(() -> "组织长者重阳登高。".equals(about.getText().toString()));
        Screens.click(detail, R.id.iv_btn_canjia);
        PrticipateActivity join = next(PrticipateActivity.class);
        // Signup count before joining; signing up must add one record.
        int before = MainServer.last.store.all("signups").size();
        // Row 0 of the people list is tapped to choose who takes part before signing up.
        loaded(join, R.id.listview_cjhdry).performItemClick(null, 0, 0);
        Screens.click(join, R.id.iv_btn_baoming);
        Intent done = Screens.awaitStarted();
        assertEquals(RegistrationResultsActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(before + 1, MainServer.last.store.all("signups").size());
    }

    /** Orders the first service package up to the choice of payment. */
    static ChoicePayTypeActivity orderServicePackage() {
        // Service class 0 at point 801; the first package of the list is bought.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServicePackageActivity.class)
                .putExtra("KEY_SERVICE_CLASS", 0).putExtra("KEY_SERVICE_POINT_PK", 801).putExtra("TITLE", "服务套餐");
        ServicePackageActivity packs = Screens.start(ServicePackageActivity.class, in);
        loaded(packs, R.id.listview_service).performItemClick(null, 0, 0);
        ServicePackageDetailActivity detail = next(ServicePackageDetailActivity.class);
        Screens.click(detail, R.id.buy_service_tv);
        return confirm(Screens.awaitStarted(), ServicePackageOrderConfirmActivity.class);
    }

    @Test
    public void buysAServicePackage() {
        orderServicePackage();
        JsonObject order = lastOrder();
        // The package order carries the package name and the price 180.
        assertEquals("居家照料套餐", order.getAsJsonObject("servicePackage").get("name").getAsString());
        assertEquals(180.0, order.get("price").getAsDouble(), 0);
    }

    /** A refresh that finds no packages any more leaves no row that indexes the emptied list. */
    @Test
    public void refreshWithNoPackagesLeftShowsNoRows() {
        // Started with no extras; the list still loads rows from the store.
        ServicePackageActivity packs = Screens.start(ServicePackageActivity.class, null);
        AbsListView rows = loaded(packs, R.id.listview_service);
        List<JsonObject> all = MainServer.last.store.all("servicePackages");
        // A copy of the packages so the list can be refilled in finally after it is emptied.
        List<JsonObject> kept = new ArrayList<>(all);
        all.clear();
        try {
            ((AbPullToRefreshView) packs.findViewById(R.id.abpullrefresh_service)).headerRefreshing();
            // headerRefreshing runs the pull-to-refresh; with no packages in the store the adapter
            // must end with zero rows.
            Screens.await(() -> rows.getAdapter().getCount() == 0);
        } finally {
            all.addAll(kept);
        }
    }

    @Test
    public void unpaidOrderIsListedToPayAgain() {
        orderHomeService();
        String code = lastOrder().get("code").getAsString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class);
        // Built with visible() so the activity's window and views are attached before rows are
        // read.
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class, in).setup().visible().get();
        AbsListView rows = loaded(a, R.id.listview);
        View row = rows.getAdapter().getView(0, null, rows);
        // the order is named after the service bought
        assertEquals("上门助浴", ((TextView) row.findViewById(R.id.wait_pay_service_tv)).getText().toString());
        // The row's pay button starts an ACTION_WAIT_PAY intent carrying the WaitPayModel of that
        // order, whose code must match.
        row.findViewById(R.id.wait_pay_order_pre_order).performClick();
        Intent pay = Screens.awaitStarted();
        assertEquals("ACTION_WAIT_PAY", pay.getAction());
        assertEquals(code, ((WaitPayModel) pay.getSerializableExtra("KEY_WAIT_PAY_MODEL")).getPreOrder().getCode());
    }

    /** A row the list reuses from a package order shows the next, plain order's remaining count and no package end date. */
    @Test
    public void plainOrderInAReusedPackageRowShowsItsOwnCount() {
        orderHomeService();
        orderServicePackage();
        // Two orders now exist, so the list shows the package order first.
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class).setup().visible().get();
        AbsListView rows = loaded(a, R.id.listview);
        // newest first: the package, then the service
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_ll_servicePackage).getVisibility());
        // Passing row 0's view as convertView binds the plain order into it; the package section
        // must hide and the remaining-count views show.
        rows.getAdapter().getView(1, row, rows);
        assertEquals(View.GONE, row.findViewById(R.id.id_ll_servicePackage).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.wait_pay_order_left_num_title).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.wait_pay_order_left_num_text).getVisibility());
    }

    /** All orders offer the unpaid one for payment. */
    @Test
    public void unpaidOrderIsPaidFromAllOrders() {
        orderHomeService();
        String code = lastOrder().get("code").getAsString();
        AbsListView rows = loaded(Screens.start(AllOrderActivity.class, null), R.id.listview);
        TextView pay = rows.getAdapter().getView(0, null, rows).findViewById(R.id.wait_pay_order_pre_order);
        assertEquals("去付款", pay.getText().toString());
        // Intents started while ordering are cleared so awaitStarted returns the pay intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pay.performClick();
        Intent in = Screens.awaitStarted();
        assertEquals("ACTION_WAIT_PAY", in.getAction());
        assertEquals(code, ((WaitPayModel) in.getSerializableExtra("KEY_WAIT_PAY_MODEL")).getPreOrder().getCode());
    }

    /** Paging on after a pull to refresh lists every order once. */
    @Test
    public void pagingOnAfterARefreshListsEveryOrderOnce() {
        // The orders are replaced by 19 copies of the first order; kept holds the originals for
        // finally.
        List<JsonObject> all = MainServer.last.store.all("orders"), kept = new ArrayList<>(all);
        all.clear();
        for (int i = 0; i < 19; i++) all.add(kept.get(0).deepCopy());
        try {
            AllOrderActivity a = Screens.start(AllOrderActivity.class, null);
            ListView rows = a.findViewById(R.id.listview);
            // Pages hold five rows: 5 after the first load, 10 after one onFooterLoad, 10 again
            // after a refresh, then 15, and 19 once the last page adds four; repeated rows would
            // push the count past 19.
            Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
            a.onFooterLoad(null);
            Screens.await(() -> rows.getAdapter().getCount() == 10);
            // The adapter before the refresh, so the wait can tell a new one from the old.
            Object before = rows.getAdapter();
            a.onHeaderRefresh(null);
            Screens.await(() -> rows.getAdapter() != before && rows.getAdapter().getCount() == 10);
            a.onFooterLoad(null);
            Screens.await(() -> rows.getAdapter().getCount() == 15);
            a.onFooterLoad(null);
            Screens.await(() -> rows.getAdapter().getCount() == 19);
        } finally {
            all.clear();
            all.addAll(kept);
        }
    }

    /** The first row of one state tab of the order management screen. */
    static View firstOrderOfTab(int tab, Class<? extends Fragment> cls) {
        // A new order management screen whose pager is then moved to the wanted tab.
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class).setup().visible().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling lets the pager create the tab's fragment and its view.
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        // Keeps the last fragment of the wanted class; if none matches, page stays null and the
        // next line throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) page = f;
        AbsListView rows = page.getView().findViewById(R.id.listview);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // A new view of row 0, whose buttons fire the tab adapter's listeners.
        return rows.getAdapter().getView(0, null, rows);
    }

    @Test
    public void paidServiceIsBookedAndShownInTheHistory() {
        orderHomeService();
        JsonObject pre = lastOrder().getAsJsonObject("preOrder");
        // the payment itself is the wallet's: this test says it was paid
        pre.add("payStatus", MainServer.en("Paid", "已支付"));
        // Paid with status NoStart places the order in the ongoing tab, index 1.
        pre.add("status", MainServer.en("NoStart", "待服务"));
        View row = firstOrderOfTab(1, OrderProcessingFragment.class);
        row.findViewById(R.id.wait_pay_order_pre_order).performClick();
        PreOrderActivity book = next(PreOrderActivity.class);
        Screens.click(book, R.id.pre_order_confirm);
        // Confirming before a time is chosen only shows this toast.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // Reset so the next awaitToast sees only the success toast.
        ShadowToast.reset();
        Screens.click(book, R.id.choice_pre_order_time_rl);
        // The time dialog's sure button accepts its preset time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvsure).performClick();
        Screens.click(book, R.id.pre_order_confirm);
        assertEquals("预约成功!", Screens.awaitToast());
        // The same row's history button opens the bookings list, which must hold the one booking.
        row.findViewById(R.id.pre_order_history).performClick();
        PreOrderHistoryActivity history = next(PreOrderHistoryActivity.class);
        assertEquals(1, loaded(history, R.id.listview).getAdapter().getCount());
    }

    /** Marks the last order paid and opens its booking from the ongoing tab. */
    static <T extends Activity> T bookLastOrder(Class<T> cls) {
        JsonObject order = lastOrder();
        order.getAsJsonObject("preOrder").add("payStatus", MainServer.en("Paid", "已支付"));
        order.getAsJsonObject("preOrder").add("status", MainServer.en("NoStart", "待服务"));
        order.addProperty("surplus", 6);
        // The pay button of the ongoing tab's first row opens the booking screen, which must be of
        // the class given.
        firstOrderOfTab(1, OrderProcessingFragment.class).findViewById(R.id.wait_pay_order_pre_order).performClick();
        return next(cls);
    }

    /** Books at the chooser's second address (the order was made at the first) and says where the booking went. */
    static String bookAtTheSecondAddress(Activity book) {
        // Row 1 of the address chooser while the order used row 0, so the booking's address shows
        // which one was used.
        pickAddress(book, 1);
        Screens.click(book, R.id.choice_pre_order_time_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvsure).performClick();
        Screens.click(book, R.id.pre_order_confirm);
        assertEquals("预约成功!", Screens.awaitToast());
        List<JsonObject> all = MainServer.last.store.all("bespeaks");
        // The newest bespeak's address is returned for the caller's check.
        return all.get(all.size() - 1).get("address").getAsString();
    }

    @Test
    public void serviceIsBookedAtTheAddressPickedForIt() {
        orderHomeService();
        assertTrue(bookAtTheSecondAddress(bookLastOrder(PreOrderActivity.class)).endsWith("金榜路12号"));
    }

    @Test
    public void packageServiceIsBookedAtTheAddressPickedForIt() {
        orderServicePackage();
        ServicePackagePreOrderActivity book = bookLastOrder(ServicePackagePreOrderActivity.class);
        // Package bookings also need a service from the package; the first item of the dialog list
        // is chosen.
        Screens.click(book, R.id.choice_service_tv);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_service)).performItemClick(null, 0, 0);
        assertTrue(bookAtTheSecondAddress(book).endsWith("金榜路12号"));
    }

    @Test
    public void oldShopOrderIsPaidInCash() {
        com.google.gson.Gson g = new com.google.gson.Gson();
        // Both beans are read from unquoted-key JSON with only the fields given; member 101 and
        // type 501 go in as plain extras.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HouseCleanActivity.class)
                .putExtra("fuwubean", g.fromJson("{pkServicePoint:801,organization:{phone:\"0757-22221001\"}}", FuwShangBean.class))
                .putExtra("addressbean", g.fromJson("{pkContactAddress:601}", AddressBean.class))
                .putExtra("memberpk", 101).putExtra("name", "上门助浴").putExtra("type", 501);
        HouseCleanActivity shop = Screens.start(HouseCleanActivity.class, in);
        TextView total = shop.findViewById(R.id.topayprice);
        // Waits for the loaded price of one unit, 60.
        Screens.await(() -> "￥60".equals(total.getText().toString()));
        // One tap on the plus icon makes two units, so the order price becomes 2 × 60 = 120.
        Screens.click(shop, R.id.imagejia);
        // The service time is typed straight into the field instead of picked.
        Screens.type(shop, R.id.cleantime, "2026-12-20 09:00");
        Screens.click(shop, R.id.topaybutton);
        next(OrdertopayActivity.class);
        JsonObject order = lastOrder();
        assertEquals(120.0, order.get("price").getAsDouble(), 0);
        // After the cash order is placed its status must become NoStart.
        Screens.await(() -> "NoStart".equals(order.getAsJsonObject("preOrder").getAsJsonObject("status").get("key").getAsString()));
    }

    @Test
    public void servedOrderIsEvaluated() {
        orderHomeService();
        JsonObject pre = lastOrder().getAsJsonObject("preOrder");
        pre.add("payStatus", MainServer.en("Paid", "已支付"));
        // served: the organisation's side, waiting for the evaluation
        pre.add("status", MainServer.en("Evaluated", "待评价"));
        // Tab 2 lists the orders waiting for evaluation; its first row's button opens the
        // evaluation screen.
        firstOrderOfTab(2, OrderWaitPraiseFragment.class).findViewById(R.id.wait_pay_order_pre_order).performClick();
        OrderEvaluateActivity e = next(OrderEvaluateActivity.class);
        ((RadioGroup) e.findViewById(R.id.radiogroup)).check(R.id.evalutraidobutton1);
        // The first radio button of the grade group is checked before the text is typed.
        Screens.type(e, R.id.evaluteedit, "护理员很细心");
        Screens.click(e, R.id.evalutebtn);
        assertEquals("提交评价成功!", Screens.awaitToast());
        // A submitted evaluation moves the order's status to Finished.
        assertEquals("Finished", pre.getAsJsonObject("status").get("key").getAsString());
        assertEquals("护理员很细心", lastOrder().get("evaluateContent").getAsString());
        // listed among the finished, with the grade in words
        firstOrderOfTab(3, OrderFinishFragment.class);
        // The grade of radio button 1 is stored in words as 很满意.
        assertEquals("很满意", lastOrder().getAsJsonObject("order").getAsJsonObject("serviceEvaluation").get("value").getAsString());
    }

    @Test
    public void unpaidBillIsOfferedForPayment() {
        orderHomeService();
        String code = lastOrder().get("code").getAsString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("KEY_PK_SERVICE_POINT", 1053);
        ServiceInfoActivity info = Screens.start(ServiceInfoActivity.class, in);
        TextView waiting = info.findViewById(R.id.id_textWaitPay);
        // The waiting-payment count is text; the wait ends once it is neither empty nor "0".
        Screens.await(() -> !waiting.getText().toString().isEmpty() && !"0".equals(waiting.getText().toString()));
        Screens.click(info, R.id.id_rlWaitPayClick);
        AccoutDetailActivity bills = next(AccoutDetailActivity.class);
        AbsListView rows = loaded(bills, R.id.wai_pay_list);
        // The last bill row's pay button must carry the new order, matched by its code.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.status_pay_tv).performClick();
        Intent pay = Screens.awaitStarted();
        assertEquals(ServiceInfoPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(code, ((HadPayModel.PreOrderListBean) pay.getSerializableExtra("KEY_SERVICE_CHONGZHI")).getCode());
    }

    /** A member with nothing unpaid: the select-all button of the empty bill list still answers. */
    @Test
    public void selectAllWithNoUnpaidBill() {
        // Member 102 with the wait-pay flag is expected to have no unpaid bill, so the empty view
        // shows.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AccoutDetailActivity.class)
                .putExtra("KEY_SERVICE_ACCOUNT_PKMEMBER", 102).putExtra("KEY_SERVICE_ACCOUNT_IS_WAITPAY", true);
        AccoutDetailActivity bills = Screens.start(AccoutDetailActivity.class, in);
        View none = bills.findViewById(R.id.no_wait_pay);
        Screens.await(() -> none.getVisibility() == View.VISIBLE);
        // Select-all on the empty list must still answer and set the total to 0.00.
        Screens.click(bills, R.id.total_text_rb);
        assertEquals("总计:0.00", ((TextView) bills.findViewById(R.id.total_accout_tv)).getText().toString());
    }

    @Test
    public void serviceTabOpensTheHomeServicesOfAClass() {
        // MainActivity receives the logged-in user bean as its extra.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", MyApplication.getUserBean());
        MainActivity a = Screens.start(MainActivity.class, in);
        Screens.await(() -> a.getServiceOrgs().size() > 0);
        // Writes 0 under the user's pkUser as the key before the tab is switched.
        SpUtil.put(a, "" + MyApplication.getUserBean().getCommonUser().getPkUser(), 0);
        // RadioButton2 switches to the service tab, whose grid loads after an idle.
        a.findViewById(R.id.RadioButton2).performClick();
        ShadowLooper.idleMainLooper();
        AbsListView grid = a.findViewById(R.id.fuwugridview);
        // activity sign-up, packages, the meal history, then the server's classes
        Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 3 is the first server class, after the three fixed items.
        grid.performItemClick(null, 3, 3);
        HomeServiceActivity home = next(HomeServiceActivity.class);
        // That class opens HomeServiceActivity titled 居家照料 with one service listed.
        assertEquals("居家照料", ((TextView) home.findViewById(R.id.home_service_title)).getText().toString());
        assertEquals(1, loaded(home, R.id.listview_list).getAdapter().getCount());
    }
}
