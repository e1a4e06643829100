package com.evvirio.secretarylibrary.aty;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.PayChannelActivityAdapter;
import com.evvirio.secretarylibrary.aty.rizhao.ShoppingCartBalanceActivity;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.ServiceDetail;
import com.evvirio.secretarylibrary.fragment.OrgServicereFragment;
import com.evvirio.secretarylibrary.http.AESCipher;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presenters' rules the screens rest on, injected by the app's Dagger components and run
 * against the server stand-in: registration, ordering and paying, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    /**
     * Started per test; set to null once a test stops it, so stopServer does not stop it again.
     */
    private MainServer server;
    /**
     * The app's own server, as TestApp left it in MainServer.last, put back after each test.
     */
    private MainServer hostServer;
    private String base;

    @Before
    public void pointAppAtServer() throws Exception {
        // Read before start(0), which replaces MainServer.last with the new server.
        hostServer = MainServer.last;
        base = "http://127.0.0.1:" + MainServer.start(0) + "/";
        server = MainServer.last;
        Application app = RuntimeEnvironment.getApplication();
        CelerySpUtils.putString("sp_celery_base_url", base);
        // The stored setting is written first, then CoreLibrary is set up.
        CoreLibrary.init(app, false).baseUrl(app.getString(R.string.SERVER_PATH));
        // No headers means no session cookie, so each test starts logged out until it calls login.
        CoreLibrary.initHeaders(Collections.<String, String>emptyMap());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        MainServer.last = hostServer;
    }

    /**
     * Polls done for up to 10 seconds and fails with the latest toast text, which is usually the
     * presenter's own error.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) fail("no answer from the presenter; last toast: " + ShadowToast.getTextOfLatestToast());
            // Answers are posted to the main looper, so without idling it no callback would run
            // and done would never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the HTTP threads time to finish between checks.
            Thread.sleep(10);
        }
    }

    private static Callable<Boolean> toast(final String text) {
        // Called on text, so a null latest toast just reads as false.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private Store store() {
        return server.store;
    }

    /** Logs in as LoginActivity does and sends the session cookie with every later call. */
    private void login(String phone, String pwd) throws Exception {
        // The password is AES-encrypted, then URL-encoded, because it travels in the query string;
        // the phone is sent as is.
        String form = "j_username=" + phone + "&j_password=" + URLEncoder.encode(AESCipher.encryptAES(pwd), "UTF-8")
                + "&aes_flag=true&_spring_security_remember_me=on";
        HttpURLConnection c = (HttpURLConnection) new URL(base + "j_spring_security_check?" + form).openConnection();
        c.setRequestMethod("POST");
        // The session depends on a 200 here; any other code ends the test.
        assertEquals(200, c.getResponseCode());
        // Only the name=value part before the first semicolon is kept, without the cookie's
        // attributes.
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        // This replaces all headers with the single Cookie header, which every later call sends.
        CoreLibrary.initHeaders(Collections.singletonMap("Cookie", cookie));
    }

    @Test
    public void registrationRefusesAKnownPhoneAndStoresANewUser() throws Exception {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        // This phone is the member the other tests log in as, so the server must refuse a code for
        // it.
        step1.registerStep1Presenter.getVerifyCode("13800138000");
        await(toast("该手机号已注册"));

        String phone = "13912345678";
        step1.registerStep1Presenter.getVerifyCode(phone);
        await(toast("验证码发送成功"));
        // The code is read back from the server's store, as no text message is sent.
        String code = Store.get(store().one("validateCodes", "phone", phone), "code");
        // The wrong code is chosen so it can never equal the real one: if the real code is 000000
        // it sends 111111, otherwise 000000.
        step1.registerStep1Presenter.VerifyCodeYanZheng(phone, "000000".equals(code) ? "111111" : "000000");
        await(toast("验证码错误"));
        step1.registerStep1Presenter.VerifyCodeYanZheng(phone, code);
        // peek leaves the Intent in place for getNextStartedActivity, which takes it on the next
        // line.
        await(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(RegisterStep2Activity.class.getName(), next.getComponent().getClassName());

        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class, next).setup().get();
        step2.registerStep2Presenter.register(phone, "Abc@1234", "IdentityCard", "440606195001010015", "children");
        await(toast("注册成功"));
        JsonObject user = store().one("users", "phone", phone);
        // The stored password must equal the plain one sent to register.
        assertEquals("Abc@1234", Store.get(user, "password"));
    }

    @Test
    public void confirmedOrderIsPaidFromTheCommonAccount() throws Exception {
        login("13800138000", "Test@1234");
        // Gson reads this loosely written JSON, with unquoted names and single quotes; the 3002
        // here is the same relation passed to confirmOrder below.
        ServiceDetail detail = new Gson().fromJson("{success:true,orgServiceRelation:{pkOrgServiceRelation:3002,price:30,"
                + "type:{key:'ServiceType'},organization:{pkOrganization:1053,name:'顺德区颐养服务中心'},"
                + "serviceType:{pkServiceType:5001,name:'上门理发'}}}", ServiceDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderConfirmActivity.class).putExtra("data", detail);
        ServiceOrderConfirmActivity confirm = Robolectric.buildActivity(ServiceOrderConfirmActivity.class, intent).setup().get();
        confirm.serviceOrderConfirmActivityPresenter.confirmOrder(101, 601, 1, 3002, "", "", "601");
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        // A missing extra would give 0, which matches no order and fails the lookup.
        int pkPreOrder = payIntent.getIntExtra("pkPreOrder", 0);
        JsonObject order = store().one("orders", "preOrder.pkPreOrder", pkPreOrder);
        assertEquals("Unpaid", Store.get(order, "preOrder.status.key"));

        // The pay screen gets the member pool 101 that confirmOrder used.
        PayChannelActivity pay = Robolectric.buildActivity(PayChannelActivity.class, payIntent.putExtra("pkMemberPool", 101L)).setup().get();
        pay.payChannelActivityPresenter.goPay(pkPreOrder, "Common", 1);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Paid", Store.get(order, "preOrder.payStatus.key"));
        // A price of 30 taken from the common account's 500.00 leaves 470.0, read from the member
        // pool 101 Common row.
        assertEquals("470.0", Store.get(store().filter("accounts", a -> "101".equals(Store.get(a, "pkMemberPool"))
                && "Common".equals(Store.get(a, "accountType.key"))).get(0), "balance"));
    }

    /** An account row picked below the total is refused on the screen, before any payment. */
    @Test
    public void aPickedAccountBelowTheTotalIsRefused() throws Exception {
        login("13800138000", "Test@1234");
        HashMap<String, Object> classes = new HashMap<>();
        classes.put("funding", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayChannelActivity.class).putExtra("pkMemberPool", 101L)
                .putExtra("totalPrice", 30.0).putExtra("serviceClassMap", classes);
        PayChannelActivity pay = Robolectric.buildActivity(PayChannelActivity.class, intent).setup().get();
        RecyclerView rows = pay.findViewById(R.id.recyclerView);
        // The account rows load from the server, so the test waits for all three.
        await(() -> rows.getAdapter().getItemCount() == 3);
        // the common account (500.00) is preselected; the charity fund (0.00) is one of the last two
        // rows, which a funded-only service leaves selectable
        int fund = 0;
        while (!"Fund".equals(((PayChannelActivityAdapter) rows.getAdapter()).getData().get(fund).getAccountType().getKey())) fund++;
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return the fund row's holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(fund).itemView.performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal has to come from the screen's own check, since no payment call is awaited.
        assertEquals("可支付账户余额不足！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAndExpiredCallsReachTheViewsErrorPath() throws Exception {
        // A service package priced at 100, unlike the 30 service type in the paid-order test.
        ServiceDetail detail = new Gson().fromJson("{success:true,orgServiceRelation:{pkOrgServiceRelation:3001,price:100,"
                + "type:{key:'ServicePackage'},organization:{pkOrganization:1053,name:'顺德区颐养服务中心'},"
                + "servicePackage:{pkServicePackage:4001,name:'居家照料套餐'}}}", ServiceDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderConfirmActivity.class).putExtra("data", detail);
        ServiceOrderConfirmActivity confirm = Robolectric.buildActivity(ServiceOrderConfirmActivity.class, intent).setup().get();
        // no session: the server answers with its login page, first to the agreement the screen
        // asks for as it opens, then to the order, which is no order
        await(toast("服务器返回异常！"));
        // Without the reset the next wait would match the same text still left from the agreement
        // call.
        ShadowToast.reset();
        confirm.serviceOrderConfirmActivityPresenter.confirmOrder(101, 601, 1, 3001, "", "", "601");
        await(toast("服务器返回异常！"));
        // A failed confirm must not move on to the pay screen.
        assertTrue(shadowOf(confirm).peekNextStartedActivity() == null);

        login("13800138000", "Test@1234");
        confirm.serviceOrderConfirmActivityPresenter.confirmOrder(101, 601, 1, 3001, "", "", "601");
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        PayChannelActivity pay = Robolectric.buildActivity(PayChannelActivity.class, payIntent.putExtra("pkMemberPool", 101L)).setup().get();
        // the charity fund holds 0.00: the server refuses and its message reaches the screen
        pay.payChannelActivityPresenter.goPay(payIntent.getIntExtra("pkPreOrder", 0), "Fund", 1);
        await(toast("余额不足"));
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);

        // With the server down, the common-account payment fails on the connection and no longer
        // on a balance; nulling it keeps stopServer from stopping it twice.
        server.stop();
        server = null;
        pay.payChannelActivityPresenter.goPay(payIntent.getIntExtra("pkPreOrder", 0), "Common", 1);
        await(toast("支付失败"));
    }

    /** The server has no such order and answers 500: each loading of the order's detail closes. */
    @Test
    public void anOrderTheServerDoesNotHaveClosesEachLoadingOfItsDetail() throws Exception {
        login("13800138000", "Test@1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("pkPreOrder", 5199);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail call opens the loading dialog, and the wait passes only once the 500 answer
        // has closed it.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("数据请求异常", ((TextView) detail.findViewById(R.id.empty_text)).getText().toString());
        // as 取消订单 does
        LoadingDialog.show(detail, "正在取消订单...");
        // The cancel fails on the unknown order and must still close the dialog shown above.
        detail.orderDetailActivityPresenter.cancelOrder(5199);
        await(toast("订单取消失败"));
        // Rating an unknown order must close its loading dialog too.
        detail.orderDetailActivityPresenter.submitServiceEvaluation(5199, "Satisfied", "很好");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * No session: the server answers a page of services with its login page. The pull ends, and
     * the page is asked for again, on the service list and on an organisation's service tab.
     */
    @Test
    public void aServicePageTheServerFailsEndsItsPullAndIsAskedForAgain() throws Exception {
        login("13800138000", "Test@1234");
        // The relation plus 15 copies gives 16 rows, so one page is not enough: the checks below
        // expect 15 rows after the first page and 16 after the next.
        for (int i = 0; i < 15; i++) store().add("relations", null, store().one("relations", "pkOrgServiceRelation", 3001).deepCopy());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgServicereListActivity.class).putExtra("type", 1);
        Activity list = Robolectric.buildActivity(OrgServicereListActivity.class, intent).setup().get();
        // A bare activity hosts the organisation's service tab; commitNow adds the fragment at
        // once, so its views exist for the waits below.
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrgServicereFragment.newInstance(1053, 1, 1, 0)).commitNow();
        // both first pages are in before the session is dropped
        await(() -> ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 15);
        // a finger's pull up past the list's end
        Method pullUp = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        pullUp.setAccessible(true);
        for (Activity screen : new Activity[]{list, tab}) {
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            SmartRefreshLayout layout = screen.findViewById(R.id.smartRefreshLayout);
            await(() -> rows.getAdapter().getItemCount() == 15);
            // Dropping the session makes the server answer this page with its login page.
            CoreLibrary.initHeaders(Collections.<String, String>emptyMap());
            pullUp.invoke(layout);
            // The layout's last child is taken as the load-more footer, which goes to GONE once
            // the pull has ended.
            View footer = layout.getChildAt(layout.getChildCount() - 1);
            await(() -> footer.getVisibility() == View.GONE);
            login("13800138000", "Test@1234");
            pullUp.invoke(layout);
            // Logged in again, the same pull now brings the 16th row, so the failed page was asked
            // for again.
            await(() -> rows.getAdapter().getItemCount() == 16);
        }
    }

    /** The kiosk's meal order that reaches no server is reported to the member. */
    @Test
    public void aMealOrderThatReachesNoServerIsReported() throws Exception {
        // The screen reads the kiosk login from this static field; it is cleared again at the end.
        ActivityRiZhaoMainPresenter.rzLogin = new Gson().fromJson("{code:'200',data:{memberId:102,name:'王芳',memberNumer:'1314266627'}}", RZLogin.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartBalanceActivity.class).putExtra("billMap", new ArrayList<>());
        Activity bill = Robolectric.buildActivity(ShoppingCartBalanceActivity.class, intent).setup().get();
        // Stopping the server before the click makes the meal order reach no server.
        server.stop();
        server = null;
        bill.findViewById(R.id.confirm).performClick();
        await(toast("订餐失败"));
        ActivityRiZhaoMainPresenter.rzLogin = null;
    }
}
