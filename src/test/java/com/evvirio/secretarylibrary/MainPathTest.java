/*
 * Robolectric tests that drive the secretarylibrary screens against a MainServer started on a free
 * local port for each test, whose Store holds the data the assertions read and change. login()
 * points every client the app uses at that server, clears static state left by earlier tests, logs
 * in with a fixed account and opens MainActivity; close() destroys what was opened and restores
 * MainServer.last. Helpers build activities and record their controllers, pick started Intents out
 * of the application's queue, tap tabs and RecyclerView rows and hand picker results back. Each
 * test follows one user flow and uses await until the asynchronous work shows in the views or the
 * store.
 */
package com.evvirio.secretarylibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.aty.AddFamilyMemberActivity;
import com.evvirio.secretarylibrary.aty.AddFamilyMemberStep2Activity;
import com.evvirio.secretarylibrary.aty.BaseUrlSettingActivity;
import com.evvirio.secretarylibrary.aty.CitySelectActivity;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MsgDetailActivity;
import com.evvirio.secretarylibrary.aty.MsgTypeListActivity;
import com.evvirio.secretarylibrary.aty.MyAccountActivity;
import com.evvirio.secretarylibrary.aty.MyOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyProfileActivity;
import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.aty.PaySuccessActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity2;
import com.evvirio.secretarylibrary.aty.PensionInstitutionDetailActivity;
import com.evvirio.secretarylibrary.aty.ServiceAddressActivity;
import com.evvirio.secretarylibrary.aty.ServiceAddressListActivity;
import com.evvirio.secretarylibrary.aty.ServiceDetailActivity;
import com.evvirio.secretarylibrary.aty.ServiceOrderConfirmActivity;
import com.evvirio.secretarylibrary.aty.ServiceSearchActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesActivity;
import com.evvirio.secretarylibrary.aty.WelfareDetailActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static com.evvirio.secretarylibrary.PhoneJobsTest.await;
import static com.evvirio.secretarylibrary.PhoneJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone app's main path from the login against
 * the backend stand-in: the seeded user logs in and MainActivity opens with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPathTest {
    /**
     * app is whatever MainServer.last held before this test's server started, put back in close();
     * server is the one started in login().
     */
    MainServer app, server;
    /**
     * The Store the server answers from; tests seed or change it directly and read it back to
     * check what requests did.
     */
    Store store;
    /**
     * Set by login(); tab() reads its tab host, close() removes it from RxBus, and the rotation
     * test replaces it with the recreated instance.
     */
    MainActivity main;
    /**
     * Controllers in build order, all destroyed in close(); index 0 is LoginActivity and index 1
     * is MainActivity, which the rotation test relies on.
     */
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = MainServer.last;
        // start(0) lets the system pick a free port and returns the one bound; the trailing slash
        // matters because request paths such as api/... are appended directly.
        String url = "http://127.0.0.1:" + MainServer.start(0) + "/";
        // MainServer.last now refers to the server just started, which is why app was read before
        // the call.
        server = MainServer.last;
        store = server.store;
        // The URL goes to each place these lines write it: the saved preference, CoreLibrary, the
        // Retrofit client (reset so it is built again with the new URL) and BaseConfig.
        CelerySpUtils.putString("sp_celery_base_url", url);
        CoreLibrary.baseUrl = url;
        RetrofitClientUtil.reset();
        BaseConfig.setPath(url);
        // The static bean is cleared so no user data from an earlier login carries into this test.
        MyApplication.bean = null;
        // ARouter keeps the first Application, HttpUtilsWrapper the first one's cookie store
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        // Robolectric gives each test a new Application; pointing mContext at the current one
        // makes ARouter starts land in the queue that started() reads.
        f.set(null, RuntimeEnvironment.getApplication());
        f = HttpUtilsWrapper.class.getDeclaredField("httpUtils");
        f.setAccessible(true);
        // The static httpUtils is set to null, dropping the instance tied to an earlier
        // application and its cookies.
        f.set(null, null);
        // A null Intent builds LoginActivity as a plain launch.
        LoginActivity login = open(LoginActivity.class, null);
        ((TextView) login.findViewById(com.library.secretary.R.id.editaccount)).setText("13800138000");
        ((TextView) login.findViewById(com.library.secretary.R.id.editpwd)).setText("Test@1234");
        login.findViewById(com.library.secretary.R.id.button_login).performClick();
        // The login request runs off the main thread; the screen finishing is the sign it
        // succeeded.
        await(login::isFinishing);
        // started() skips any other start queued during login and returns the MainActivity Intent,
        // so the screen gets the extras the login sent.
        main = open(MainActivity.class, started(MainActivity.class));
    }

    @After
    public void close() {
        // Each controller runs pause, stop and destroy so the activities' teardown happens before
        // the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // The bus is a singleton that outlives the test, so main is taken off it.
        RxBus.getInstance().unRegister(main);
        // The response interceptor is static; clearing it keeps it out of later tests.
        CoreLibrary.setResponseBodyInterceptor(null);
        // The server is stopped and MainServer.last returned to its value before login().
        server.stop();
        MainServer.last = app;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; keeping the controller lets
        // close() destroy the activity.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next start of cls (waiting for it up to the time limit); other starts before it are passed over. */
    static Intent started(Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda record the match, since a lambda may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Each poll drains the queue until a match; starts of other classes and Intents with
            // no component are consumed and lost. Example: with [Guide, Main] queued and cls Main,
            // Guide is dropped and Main returned.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The toolbar's action text. */
    static TextView action(Activity a) throws Exception {
        // tvAction is declared on CeleryBaseActivity, so getDeclaredField must be called on that
        // class and not on the subclass.
        Field f = com.example.xsl.corelibrary.CeleryBaseActivity.class.getDeclaredField("tvAction");
        f.setAccessible(true);
        return (TextView) f.get(a);
    }

    /** A tap, then what it posted (ButterKnife takes one tap until its re-enable has run). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs everything the tap posted, so its toast or start is in place when click()
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the view that opens a list to pick from (of that many rows), the pick of a row and its result handed back. */
    void pick(Activity a, int id, Class<? extends Activity> picker, int rows, int row) throws Exception {
        click(a, id);
        // The picker's own Intent is reused below because receiveResult matches the result to the
        // request made with it.
        Intent pick = started(picker);
        Activity list = open(picker, pick);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // rows must match exactly; a list that settles on another count keeps await polling until
        // its limit.
        await(() -> rv.getAdapter().getItemCount() == rows);
        tapRow(rv, row);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result Intent is handed to a by hand.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /**
     * Measures 720 wide and at most 4000 high and lays out, so view holders exist; without a
     * layout pass findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView rv(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    /** Opens tab i with a tap on it in the tab strip. */
    View tab(int i) throws Exception {
        // mTabHost is private in MainActivity, so it is read by reflection.
        Field f = MainActivity.class.getDeclaredField("mTabHost");
        f.setAccessible(true);
        FragmentTabHost host = (FragmentTabHost) f.get(main);
        // A click on the tab view switches tabs as a user would; idling lets FragmentTabHost
        // commit the fragment transaction.
        host.getTabWidget().getChildTabViewAt(i).performClick();
        ShadowLooper.idleMainLooper();
        // The lookup relies on each tab's fragment being tagged with its index as text, e.g. "3"
        // for tab 3.
        return main.getSupportFragmentManager().findFragmentByTag(i + "").getView();
    }

    static void tapRow(RecyclerView rv, int i) {
        // 6000 high, taller than rv(), so rows far down such as grid position 6 also get view
        // holders before the click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 6000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void homePageShowsBannersAndTheGridOpensItsScreens() throws Exception {
        View home = tab(0);
        ViewPager pages = (ViewPager) find(home.findViewById(R.id.banner), ViewPager.class);
        // The banner's ViewPager is found inside the banner view; the test waits until both pages
        // are loaded.
        await(() -> pages.getAdapter().getCount() == 2);
        pages.getChildAt(0).performClick();
        Intent banner = started(HtmlLoadActivity.class);
        // The Intent of the first page carries that banner's HTML as its htmlContent extra.
        assertEquals("<p>社区长者饭堂每日供应午餐。</p>", banner.getStringExtra("htmlContent"));
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Grid position 1 must open the institution list with type WelfareCentre.
        tapRow(grid, 1);
        assertEquals("WelfareCentre", started(PensionInstitutionAllListActivity.class).getStringExtra("type"));
        // Position 6 opens the order list.
        tapRow(grid, 6);
        started(MyOrderListActivity.class);
        home.findViewById(R.id.msg_tv).performClick();
        started(MessageListActivity.class);
    }

    @Test
    public void newsByCategoryOpenOneToLikeAndShare() throws Exception {
        View news = tab(1);
        ViewPager pager = news.findViewById(R.id.viewPager);
        // The category pager fills after a request; the idle then lets its page fragments create
        // their lists.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ShadowLooper.idleMainLooper();
        RecyclerView items = (RecyclerView) find(pager, RecyclerView.class);
        await(() -> items.getAdapter().getItemCount() == 2);
        tapRow(items, 0);
        Intent read = started(HtmlLoadActivity.class);
        HtmlLoadActivity a = open(HtmlLoadActivity.class, read);
        TextView like = a.findViewById(R.id.like_tv), share = a.findViewById(R.id.share_tv);
        // The id extra keys the news row in the store, whose likeNum is the count before the like.
        int id = read.getIntExtra("id", 0);
        int likes = store.one("news", "pkAppNews", id + "").get("likeNum").getAsInt();
        await(() -> String.valueOf(likes).equals(like.getText().toString()));
        like.performClick();
        // One tap adds exactly one, e.g. 5 becomes 6.
        await(() -> String.valueOf(likes + 1).equals(like.getText().toString()));
        // the user allows the storage that sharing asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        share.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The count is read only once the dialog shows, so the comparison starts from what is
        // displayed.
        int shares = Integer.parseInt(share.getText().toString());
        // the first channel of the share dialog
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).performClick();
        // Choosing a channel raises the shown share count by one.
        await(() -> String.valueOf(shares + 1).equals(share.getText().toString()));
    }

    @Test
    public void messagesByTypeOpenTheirListAndOne() throws Exception {
        tab(0).findViewById(R.id.msg_tv).performClick();
        MessageListActivity groups = open(MessageListActivity.class, started(MessageListActivity.class));
        RecyclerView rv = groups.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1 is the second message group; its Intent must carry type "1".
        tapRow(rv, 1);
        Intent typed = started(MsgTypeListActivity.class);
        assertEquals("1", typed.getStringExtra("type"));
        MsgTypeListActivity list = open(MsgTypeListActivity.class, typed);
        RecyclerView msgs = list.findViewById(R.id.recyclerView);
        await(() -> msgs.getAdapter().getItemCount() == 1);
        tapRow(msgs, 0);
        // Building the detail from the started Intent checks that it opens without error.
        open(MsgDetailActivity.class, started(MsgDetailActivity.class));
    }

    @Test
    public void institutionsListOpenOneAndFollowIt() throws Exception {
        RecyclerView grid = tab(0).findViewById(R.id.recyclerView);
        tapRow(grid, 1);
        // Granted before the list opens, since this list waits for a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        PensionInstitutionAllListActivity all = open(PensionInstitutionAllListActivity.class, started(PensionInstitutionAllListActivity.class));
        ViewPager pager = all.findViewById(R.id.viewPager);
        // find() runs again on each poll because the pager's pages, and so the RecyclerView,
        // appear only later.
        await(() -> find(pager, RecyclerView.class) != null && ((RecyclerView) find(pager, RecyclerView.class)).getAdapter().getItemCount() > 0);
        RecyclerView orgs = (RecyclerView) find(pager, RecyclerView.class);
        tapRow(orgs, 0);
        Intent detail = started(PensionInstitutionDetailActivity.class);
        PensionInstitutionDetailActivity d = open(PensionInstitutionDetailActivity.class, detail);
        // The key is an int extra, turned to text for the store lookup.
        String pk = detail.getIntExtra("pkOrganization", 0) + "";
        TextView name = d.findViewById(R.id.name), follow = action(d);
        // The shown name equal to the stored one means the detail response was handled.
        await(() -> store.one("organizations", "pkOrganization", pk).get("name").getAsString().equals(name.getText().toString()));
        // five stars of the bar's height, 1.5 heights apart, fit its width
        View stars = d.findViewById(R.id.ratingBar);
        // The width is seven times the height, e.g. a bar 20 high must be 140 wide.
        assertEquals(stars.getHeight() * 7, stars.getWidth());
        follow.performClick();
        await(() -> "取消关注".equals(follow.getText().toString()));
        // A follow adds one row to follows and the unfollow removes it, so the count goes 1 then
        // 0.
        assertEquals(1, store.where("follows", "pkOrganization", pk).size());
        follow.performClick();
        await(() -> "+关注".equals(follow.getText().toString()));
        assertEquals(0, store.where("follows", "pkOrganization", pk).size());
    }

    /** Browse services, search one, order it for a family member and pay from the member's common account. */
    @Test
    public void searchAServiceOrderItAndPayFromAnAccount() throws Exception {
        // Tab 3 holds the services page with its search button.
        tab(3).findViewById(R.id.search_tv).performClick();
        ServiceSearchActivity search = open(ServiceSearchActivity.class, started(ServiceSearchActivity.class));
        ((TextView) search.findViewById(R.id.edt)).setText("理发");
        // The search is sent on the button's tap, after the keyword is set.
        click(search, R.id.search_tv);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        ServiceDetailActivity detail = open(ServiceDetailActivity.class, started(ServiceDetailActivity.class));
        TextView project = detail.findViewById(R.id.project_name_tv);
        await(() -> "上门理发".equals(project.getText().toString()));
        click(detail, R.id.buy_tv);
        ServiceOrderConfirmActivity confirm = open(ServiceOrderConfirmActivity.class, started(ServiceOrderConfirmActivity.class));
        // no elder chosen yet
        click(confirm, R.id.pay_tv);
        // With no member chosen the pay button shows only this toast and starts nothing.
        assertEquals("请完善长者服务地址", ShadowToast.getTextOfLatestToast());
        // Picks row 0 of the two family members; the result fills the order's elder and address.
        pick(confirm, R.id.personlayout, FamilyArchivesActivity.class, 2, 0);
        // the institution's agreement has arrived
        await(() -> ((TextView) confirm.findViewById(R.id.service_agree_tv)).getText().length() > 0);
        click(confirm, R.id.pay_tv);
        // With the member chosen, the agreement checkbox is the next check.
        assertEquals("请阅读同意服务协议！", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) confirm.findViewById(R.id.checkbox)).setChecked(true);
        click(confirm, R.id.pay_tv);
        PayChannelActivity channel = open(PayChannelActivity.class, started(PayChannelActivity.class));
        RecyclerView accounts = channel.findViewById(R.id.recyclerView);
        await(() -> accounts.getAdapter().getItemCount() > 0);
        // the server refuses while the account no longer holds enough
        JsonObject common = store.filter("accounts", a -> "101".equals(Store.get(a, "pkMemberPool")) && "Common".equals(Store.get(a, "accountType.key"))).get(0);
        // Changing the JsonObject from the store changes the account the server reads on the next
        // request, with no request of its own.
        common.addProperty("balance", 10.0);
        click(channel, R.id.pay_tv);
        // The refused payment leaves the channel screen open for another try.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, channel.isFinishing());
        // With enough balance the next tap pays and the screen finishes.
        common.addProperty("balance", 500.0);
        click(channel, R.id.pay_tv);
        await(channel::isFinishing);
        started(PaySuccessActivity.class);
        // 500 minus the charge must leave 470, so the order cost 30; the 0.001 delta allows for
        // floating point rounding.
        assertEquals(470.0, store.filter("accounts", a -> "101".equals(Store.get(a, "pkMemberPool")) && "Common".equals(Store.get(a, "accountType.key"))).get(0).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void accountBalancesAndTheirEntries() throws Exception {
        tab(4).findViewById(R.id.my_account_layout).performClick();
        MyAccountActivity accounts = open(MyAccountActivity.class, started(MyAccountActivity.class));
        ViewPager pager = accounts.findViewById(R.id.viewPager);
        await(() -> find(pager, RecyclerView.class) != null && ((RecyclerView) find(pager, RecyclerView.class)).getAdapter().getItemCount() > 1);
        // the cash tab: the common account's balance and its entries
        pager.setCurrentItem(1);
        // Idling lets the pager set up the page just selected.
        ShadowLooper.idleMainLooper();
        Field f = com.evvirio.secretarylibrary.fragment.MyAccountFragment.class.getDeclaredField("totalMoneyTv");
        f.setAccessible(true);
        // The fragment comes from the adapter's getItem(1); its private totalMoneyTv is read by
        // reflection.
        TextView total = (TextView) f.get(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1));
        // The common account's 500.0 is shown after the currency sign with one decimal.
        await(() -> "¥500.0".equals(total.getText().toString()));
    }

    /** A rotation recreates the accounts screen: its account pages come back, each of its own kind. */
    @Test
    public void accountPagesComeBackAfterARotation() throws Exception {
        tab(4).findViewById(R.id.my_account_layout).performClick();
        // Built here instead of with open() because recreate() below needs the controller.
        ActivityController<MyAccountActivity> c = Robolectric.buildActivity(MyAccountActivity.class, started(MyAccountActivity.class)).setup();
        opened.add(c);
        ViewPager pager = c.get().findViewById(R.id.viewPager);
        await(() -> find(pager, RecyclerView.class) != null && ((RecyclerView) find(pager, RecyclerView.class)).getAdapter().getItemCount() > 1);
        // recreate() saves state, destroys and rebuilds the activity in the same controller, so
        // c.get() then returns the new instance.
        c.recreate();
        Field f = com.evvirio.secretarylibrary.fragment.MyAccountFragment.class.getDeclaredField("titleTv");
        f.setAccessible(true);
        // The first fragment after rebuilding must carry the title of the first account kind, not
        // that of another page.
        assertEquals("养老账户：", ((TextView) f.get(c.get().getSupportFragmentManager().getFragments().get(0))).getText().toString());
    }

    /** A rotation recreates the activities, institutions and news lists: each page loads its own list again. */
    @Test
    public void activityInstitutionAndNewsListsComeBackAfterARotation() throws Exception {
        // The activities screen is opened straight for organization 1053 and rebuilt at once; its
        // page must still load one row.
        ActivityController<SpecialActivitiesActivity> activities = Robolectric.buildActivity(SpecialActivitiesActivity.class, new Intent(main, SpecialActivitiesActivity.class).putExtra("pkOrganization", 1053)).setup();
        opened.add(activities);
        activities.recreate();
        ViewPager pager = activities.get().findViewById(R.id.viewPager);
        await(() -> find(pager, RecyclerView.class) != null && ((RecyclerView) find(pager, RecyclerView.class)).getAdapter().getItemCount() == 1);

        // Grid position 1 opens the institution list.
        tapRow(tab(0).findViewById(R.id.recyclerView), 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<PensionInstitutionAllListActivity> orgs = Robolectric.buildActivity(PensionInstitutionAllListActivity.class, started(PensionInstitutionAllListActivity.class)).setup();
        opened.add(orgs);
        // the pages come after the location fix
        await(() -> find(orgs.get().findViewById(R.id.viewPager), RecyclerView.class) != null);
        orgs.recreate();
        ViewPager orgPager = orgs.get().findViewById(R.id.viewPager);
        // After rebuilding, the first page loads its two rows again.
        await(() -> find(orgPager, RecyclerView.class) != null && ((RecyclerView) find(orgPager, RecyclerView.class)).getAdapter().getItemCount() == 2);

        ViewPager news = tab(1).findViewById(R.id.viewPager);
        await(() -> news.getAdapter() != null && news.getAdapter().getCount() == 2);
        ShadowLooper.idleMainLooper();
        // the main screen's controller, opened after the login's
        opened.get(1).recreate();
        // main is replaced by the rebuilt MainActivity, so close() takes the live one off the bus.
        main = (MainActivity) opened.get(1).get();
        // The news pager is looked up again in the new instance, since the earlier pager belongs
        // to the destroyed one.
        await(() -> main.findViewById(R.id.viewPager) != null && find(main.findViewById(R.id.viewPager), RecyclerView.class) != null
                && ((RecyclerView) find(main.findViewById(R.id.viewPager), RecyclerView.class)).getAdapter().getItemCount() == 2);
    }

    /** The account detail screen lists the entries but never fills its total: it shows no balance of 0. */
    @Test
    public void accountDetailShowsNoZeroBalance() throws Exception {
        // Opened directly with a title and member 101, whose accounts the other tests also use.
        Intent show = new Intent(main, com.evvirio.secretarylibrary.aty.MyAccountDetailActivity.class).putExtra("title", "余额账户").putExtra("pkMemberPool", 101);
        Activity detail = open(com.evvirio.secretarylibrary.aty.MyAccountDetailActivity.class, show);
        RecyclerView rv = detail.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Waiting for rows first means the total is checked after the response was handled.
        assertEquals("", ((TextView) detail.findViewById(R.id.total_money_tv)).getText().toString());
    }

    @Test
    public void versionCheckFromMyTabSaysLatestOrOffersTheUpdate() throws Exception {
        View my = tab(4);
        my.findViewById(R.id.my_update_layout).performClick();
        // The stored android version matches the app's, so the check reports it is current.
        await(() -> "当前是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the stored versionNumber to 1.1.0 makes the server report a newer version, so
        // the second tap shows the update dialog.
        store.one("versions", "type", "android").addProperty("versionNumber", "1.1.0");
        my.findViewById(R.id.my_update_layout).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("最新版本：v1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString());
        // 确定: the apk downloads from the link given and goes to the installer
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        boolean[] installer = new boolean[1];
        await(() -> {
            // Each poll drains the queue; installer stays true once any Intent had the APK MIME
            // type, so starts before it do no harm.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                installer[0] |= "application/vnd.android.package-archive".equals(next.getType());
            return installer[0];
        });
    }

    @Test
    public void serviceAddressesFromTheProfileEditAndDelete() throws Exception {
        tab(4).findViewById(R.id.my_profile_layout).performClick();
        MyProfileActivity profile = open(MyProfileActivity.class, started(MyProfileActivity.class));
        // Waits until the profile has a non-zero pkMemberPool, which means its data arrived.
        await(() -> profileLoaded(profile));
        click(profile, R.id.service_address_layout);
        ServiceAddressListActivity list = open(ServiceAddressListActivity.class, started(ServiceAddressListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() > 0);
        // n is the count before the delete, compared with the store at the end.
        int n = rv.getAdapter().getItemCount();
        // The edit button inside row 0, not the row itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_tv).performClick();
        ServiceAddressActivity edit = open(ServiceAddressActivity.class, started(ServiceAddressActivity.class));
        // the province picked again from the list of provinces keeps the levels below
        pick(edit, R.id.province_tv, CitySelectActivity.class, 1, 0);
        assertEquals("广东省", ((TextView) edit.findViewById(R.id.province_tv)).getText().toString());
        assertEquals("金榜社区", ((TextView) edit.findViewById(R.id.shequ_tv)).getText().toString());
        ((TextView) edit.findViewById(R.id.address_tv)).setText("凤山中路8号");
        click(edit, R.id.confirm_btn);
        // Exactly one stored address with the new detail text, and the success toast, show the
        // edit was saved.
        await(() -> store.where("addresses", "detailAddress", "凤山中路8号").size() == 1 && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is confirmed through the AlertDialog's positive button before the request.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The member's stored addresses drop by one, e.g. 3 to 2.
        assertEquals(n - 1, store.where("addresses", "pkMemberPool", 101).size());
    }

    /**
     * Reads MyProfileActivity's private pkMemberPool; 0 means the profile request has not filled
     * it yet.
     */
    static boolean profileLoaded(MyProfileActivity a) {
        try {
            Field f = MyProfileActivity.class.getDeclaredField("pkMemberPool");
            f.setAccessible(true);
            // Cast to Number so any boxed numeric type of the field works.
            return ((Number) f.get(a)).longValue() != 0;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so callers need not declare them.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledFromMyOrders() throws Exception {
        // an order left unpaid
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(CoreLibrary.baseUrl + "api/perorder/createapppreorder").openConnection();
        c.setRequestMethod("POST");
        // Sends the cookie the app stored at login, so the order belongs to the logged-in user.
        c.setRequestProperty("Cookie", CoreLibrary.headers.get("cookie"));
        c.setDoOutput(true);
        // Form body: member 101, one unit of service relation 3002, an empty remark and address
        // 601.
        c.getOutputStream().write("memberPool=101&number=1&pkOrgServiceRelation=3002&remark=&pkContactAddress=601".getBytes());
        assertEquals(200, c.getResponseCode());
        // The new order is the last one in the store.
        JsonObject order = store.all("orders").get(store.all("orders").size() - 1);
        // Grid position 6 opens my orders.
        tapRow(tab(0).findViewById(R.id.recyclerView), 6);
        MyOrderListActivity orders = open(MyOrderListActivity.class, started(MyOrderListActivity.class));
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The first page must list exactly the one unpaid order.
        await(() -> find(pager, RecyclerView.class) != null && ((RecyclerView) find(pager, RecyclerView.class)).getAdapter().getItemCount() == 1);
        RecyclerView rv = (RecyclerView) find(pager, RecyclerView.class);
        // Laid out by hand like tapRow does, because the tap goes to a view inside the row rather
        // than to the row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 6000);
        // This view of the row starts the cancel, confirmed through the AlertDialog's positive
        // button.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_record_tv).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Store.get follows a dotted path through nested objects: preOrder, then status, then key.
        assertEquals("Cancelled", Store.get(order, "preOrder.status.key"));
        // the tab's refresh finds none unpaid: no rows left
        await(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void noMessagesShowTheEmptyPage() throws Exception {
        // Clearing the list in the store makes the next message request return none.
        store.all("pushMessages").clear();
        // Opened directly, not through the home tab.
        MessageListActivity groups = open(MessageListActivity.class, null);
        await(() -> groups.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void familyMemberLookedUpByIdNumberAndOneRemoved() throws Exception {
        // Goes through the ARouter path, so the screen is started in the application's queue and
        // then built from that Intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
        AddFamilyMemberActivity add = open(AddFamilyMemberActivity.class, started(AddFamilyMemberActivity.class));
        click(add, R.id.next_step_btn);
        // An empty ID number is refused before any request.
        assertEquals("证号码不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.idCard_edt)).setText("440606193605011228");
        // A known ID number gives type 1 and the person's record as a Serializable extra.
        click(add, R.id.next_step_btn);
        Intent found = started(AddFamilyMemberStep2Activity.class);
        assertEquals(1, found.getIntExtra("type", 0));
        assertEquals("李秀英", ((MemberByPersonal) found.getSerializableExtra("MemberByPersonal")).getName());

        // The family list must show two members; row 1 is opened.
        RecyclerView rv = familyList(2);
        tapRow(rv, 1);
        AddFamilyMemberStep2Activity detail = open(AddFamilyMemberStep2Activity.class, started(AddFamilyMemberStep2Activity.class));
        click(detail, R.id.delete_btn);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes once the delete has gone through.
        await(detail::isFinishing);
        // One member is left for user 1.
        assertEquals(1, store.where("members", "pkUser", 1).size());
        // The list still open under the detail must show one row too.
        await(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** The family list from my tab, once it shows n members. */
    RecyclerView familyList(int n) throws Exception {
        // Returns the RecyclerView only once its count is exactly n.
        tab(4).findViewById(R.id.my_family_layout).performClick();
        RecyclerView rv = open(FamilyArchivesActivity.class, started(FamilyArchivesActivity.class)).findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** An ID number the server doesn't know is a new person, added with the form; an edit of its relation is saved. */
    @Test
    public void newFamilyMemberIsAddedAndItsRelationEdited() throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
        AddFamilyMemberActivity add = open(AddFamilyMemberActivity.class, started(AddFamilyMemberActivity.class));
        ((TextView) add.findViewById(R.id.idCard_edt)).setText("440606195501010019");
        click(add, R.id.next_step_btn);
        Intent fresh = started(AddFamilyMemberStep2Activity.class);
        // An ID number the server doesn't know gives type 2, the blank form.
        assertEquals(2, fresh.getIntExtra("type", 0));
        AddFamilyMemberStep2Activity form = open(AddFamilyMemberStep2Activity.class, fresh);
        // Each pair is a view id and an index into the values, so name, sex, birthday, phone and
        // ID type are filled in that order.
        for (int[] f : new int[][]{{R.id.name_tv, 0}, {R.id.sex_tv, 1}, {R.id.birthday_tv, 2}, {R.id.tel_tv, 3}, {R.id.idCard_type_tv, 4}})
            ((TextView) form.findViewById(f[0])).setText(new String[]{"陈伯", "男", "1955-01-01", "13900000002", "身份证"}[f[1]]);
        // The address picker's Intent is taken from the form's own queue and answered with a code,
        // a full address and a detail address.
        click(form, R.id.address_layout);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("addressCode", "440606001001").putExtra("address", "广东省佛山市顺德区大良街道金榜社区").putExtra("addressDetail", "金榜路10号"));
        click(form, R.id.relationship_layout);
        // The relation picker is answered the same way, with the relation as the data extra.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", "父亲"));
        // On this form delete_btn sends the new member; success shows as a store row with the ID
        // number.
        click(form, R.id.delete_btn);
        await(() -> store.one("members", "idNumber", "440606195501010019") != null);

        // With three members listed, row 2 is the one just added.
        tapRow(familyList(3), 2);
        AddFamilyMemberStep2Activity detail = open(AddFamilyMemberStep2Activity.class, started(AddFamilyMemberStep2Activity.class));
        click(detail, R.id.relationship_layout);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", "爷爷"));
        // The edited relation is stored as the member's nickName.
        await(() -> "爷爷".equals(Store.get(store.one("members", "idNumber", "440606195501010019"), "nickName")));
    }

    @Test
    public void baseUrlSettingShowsTheCurrentOneAndRefusesAWrongOne() throws Exception {
        BaseUrlSettingActivity setting = open(BaseUrlSettingActivity.class, null);
        // The hint starts with the current base URL that login() set.
        assertTrue(((TextView) setting.findViewById(R.id.url_hint_tv)).getText().toString().startsWith("当前baseUrl：" + CoreLibrary.baseUrl));
        ((TextView) setting.findViewById(R.id.url_edt)).setText("not a url");
        // Text that is not a URL is refused with a toast.
        click(setting, R.id.submit_tv);
        assertEquals("请输入正确的baseUrl地址", ShadowToast.getTextOfLatestToast());
        // The saved preference still equals the current base URL, so nothing was written.
        assertEquals(CoreLibrary.baseUrl, CelerySpUtils.getString("sp_celery_base_url"));
    }

    @Test
    public void profileNicknameChangeReachesMyTab() throws Exception {
        View my = tab(4);
        my.findViewById(R.id.my_profile_layout).performClick();
        MyProfileActivity profile = open(MyProfileActivity.class, started(MyProfileActivity.class));
        await(() -> profileLoaded(profile));
        click(profile, R.id.nickname_layout);
        // The nickname editor is the latest AlertDialog; its EditText is found in its window.
        android.support.v7.app.AlertDialog edit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) find(edit.getWindow().getDecorView(), android.widget.EditText.class)).setText("老张");
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name must reach my tab's view and the user's appView.appName.
        await(() -> "老张".equals(((TextView) my.findViewById(R.id.nickname)).getText().toString()));
        assertEquals("老张", Store.get(store.one("users", "pkUser", 1), "appView.appName"));
        // The lyqUsers row with userId "1" gets the name as well, so this is awaited separately.
        await(() -> "老张".equals(Store.get(store.one("lyqUsers", "userId", "1"), "name")));
    }

    @Test
    public void communityCareCentresListOpensACentre() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Grid position 3 opens the second institution list with type Happiness.
        tapRow(tab(0).findViewById(R.id.recyclerView), 3);
        Intent open = started(PensionInstitutionAllListActivity2.class);
        assertEquals("Happiness", open.getStringExtra("type"));
        PensionInstitutionAllListActivity2 all = open(PensionInstitutionAllListActivity2.class, open);
        RecyclerView centres = all.findViewById(R.id.recyclerView);
        await(() -> centres.getAdapter().getItemCount() == 1);
        tapRow(centres, 0);
        Intent detail = started(WelfareDetailActivity.class);
        WelfareDetailActivity d = open(WelfareDetailActivity.class, detail);
        // The store lookup uses the pkOrganization the list put in the detail's Intent.
        String name = Store.get(store.one("organizations", "pkOrganization", detail.getIntExtra("pkOrganization", 0)), "name");
        // findViewById is checked again on each poll because the name view may not exist until the
        // detail layout is shown.
        await(() -> d.findViewById(R.id.name) != null && name.equals(((TextView) d.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void aStreetWithNoCentreEmptiesTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        tapRow(tab(0).findViewById(R.id.recyclerView), 3);
        Intent open = started(PensionInstitutionAllListActivity2.class);
        PensionInstitutionAllListActivity2 all = open(PensionInstitutionAllListActivity2.class, open);
        RecyclerView centres = all.findViewById(R.id.recyclerView);
        TextView street = all.findViewById(R.id.zh_spinner);
        // Waits for both the one centre and a street name, so the streets are loaded before the
        // spinner is tapped.
        await(() -> centres.getAdapter().getItemCount() == 1 && street.getText().length() > 0);
        // The spinner opens a PopupWindow whose content is a ListView; the item click at position
        // 2 chooses the third street.
        street.performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        // That street has no centre, so the list empties.
        await(() -> centres.getAdapter().getItemCount() == 0);
        Field title = com.example.xsl.corelibrary.CeleryBaseActivity.class.getDeclaredField("navTitleText");
        title.setAccessible(true);
        // The title stays the one passed in the Intent after the street changes.
        assertEquals(open.getStringExtra("title"), ((TextView) title.get(all)).getText().toString());
    }

    @Test
    public void callCentreDialsTheHotline() throws Exception {
        click(main, R.id.callcenter_iv);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.telephoneconsultation).performClick();
        // Starts queued before it are passed over until an ACTION_DIAL Intent turns up.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The number dialed is the HOT_LINE string resource with the tel scheme.
        assertEquals("tel:" + main.getString(R.string.HOT_LINE), dial.getDataString());
        // The dialog closes once the call is started.
        assertTrue(!d.isShowing());
    }

    @Test
    public void backOnTheMainScreenAsksAgainThenLeaves() {
        View window = main.getWindow().getDecorView();
        // A full press is DOWN then UP; the first shows the press-again toast and keeps the
        // screen.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // The second press, sent only as ACTION_DOWN, already finishes the screen.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void myActivitiesListTheSignedUpOneAndOpenIt() throws Exception {
        // A signup of member 101 for activity 9001 is added straight to the store, so my
        // activities must list exactly one.
        JsonObject su = new JsonObject();
        su.addProperty("pkMemberPool", 101);
        su.addProperty("pkActivity", 9001);
        store.add("signups", null, su);
        tab(4).findViewById(R.id.my_activity_layout).performClick();
        com.evvirio.secretarylibrary.aty.MyActivitysActivity my = open(com.evvirio.secretarylibrary.aty.MyActivitysActivity.class, started(com.evvirio.secretarylibrary.aty.MyActivitysActivity.class));
        RecyclerView rv = my.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        tapRow(rv, 0);
        // The tapped row opens that activity's detail with id 9001.
        assertEquals(9001, started(com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void myApplicationsListAnInstitutionBookingAndOpenIt() throws Exception {
        // A booking for institution 1053 is posted straight to the server with the session cookie.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(CoreLibrary.baseUrl + "api/serviceOrder/addServiceOrder").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", CoreLibrary.headers.get("cookie"));
        c.setDoOutput(true);
        // Form-encoded body; the name is percent-encoded UTF-8.
        c.getOutputStream().write("pkOrganization=1053&name=%E5%BC%A0%E4%BC%9F&idNumber=440606195803120011&phone=13800138000".getBytes());
        assertEquals(200, c.getResponseCode());
        tab(4).findViewById(R.id.my_book_layout).performClick();
        com.evvirio.secretarylibrary.aty.MyApplyActivity apply = open(com.evvirio.secretarylibrary.aty.MyApplyActivity.class, started(com.evvirio.secretarylibrary.aty.MyApplyActivity.class));
        // The apply screen's institution entry opens the list of institution bookings.
        click(apply, R.id.OrgApply_tv);
        com.evvirio.secretarylibrary.aty.MyOrgApplyActivity orgs = open(com.evvirio.secretarylibrary.aty.MyOrgApplyActivity.class, started(com.evvirio.secretarylibrary.aty.MyOrgApplyActivity.class));
        RecyclerView rv = orgs.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        tapRow(rv, 0);
        // The row's status is read after the tap; the list row stays in place.
        assertEquals("已提交", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_tv)).getText().toString());
        open(com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity.class, started(com.evvirio.secretarylibrary.aty.MyOrgApplyDetailActivity.class));
    }

    /** The fix lies outside every service area: no match is shown, and an area is still chosen from the list. */
    @Test
    public void serviceAreaChosenAfterTheLocationFix() throws Exception {
        // The property gives the fix as latitude,longitude; it is cleared in finally so later
        // tests get the default.
        System.setProperty("baidu.location", "39.9151,116.4039");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            View serve = tab(3);
            // the tab takes its own fix first: a request still waiting is replaced by the next one
            await(() -> "北京市".equals(CelerySpUtils.getString("SP_BAI_DU_CITY")));
            // Clearing the city the tab saved means the picker's own fix must set it again,
            // checked below.
            CelerySpUtils.putString("SP_BAI_DU_CITY", "");
            serve.findViewById(R.id.address_tv).performClick();
            com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity pick = open(com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity.class, started(com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity.class));
            // The picker shows the district and street of the fix.
            await(() -> "东城区东华门街道".equals(((TextView) pick.findViewById(R.id.current_city_tv)).getText().toString()));
            assertEquals("北京市", CelerySpUtils.getString("SP_BAI_DU_CITY"));
            // No service area matches, so the failure text is visible.
            assertEquals(View.VISIBLE, pick.findViewById(R.id.match_location_fail_tv).getVisibility());
            // rv() lays out the outer county list so its first row, and the area list nested in
            // it, have view holders.
            RecyclerView counties = rv(pick.getWindow().getDecorView(), R.id.recyclerView);
            RecyclerView areas = counties.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
            // Area row 1 of the first county is chosen; the picker sets RESULT_OK and finishes.
            tapRow(areas, 1);
            assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
            assertTrue(pick.isFinishing());
        } finally {
            // Cleared even when an assertion fails.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void signUpForAnActivityFromItsDetail() throws Exception {
        Intent show = new Intent(main, com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity.class).putExtra("id", 9001);
        com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity detail = open(com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity.class, show);
        TextView name = detail.findViewById(R.id.name_tv);
        // The detail is loaded once its name shows.
        await(() -> name.getText().length() > 0);
        click(detail, R.id.submit);
        com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity reg = open(com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity.class, started(com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity.class));
        click(reg, R.id.submit);
        // Submitting with no family member chosen is refused before any request.
        assertEquals("请选择报名的家人", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = reg.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1 of the two members is chosen.
        tapRow(rv, 1);
        click(reg, R.id.submit);
        started(com.evvirio.secretarylibrary.aty.BookingPensionInstitutionSucessActivity.class);
        // The signup is stored under that member's pkMemberPool, 102.
        assertEquals(1, store.where("signups", "pkMemberPool", 102).size());
    }

    /** An activity withdrawn after the list was shown: its detail only closes the loading dialog. */
    @Test
    public void detailOfAWithdrawnActivityClosesItsLoading() throws Exception {
        // With no activities left in the store, the detail request finds none.
        store.all("activities").clear();
        Intent show = new Intent(main, com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity.class).putExtra("id", 9001);
        com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity detail = open(com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity.class, show);
        // The loading dialog closes even so, and the content layout stays INVISIBLE.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void phoneNumberChangedWithASmsCode() throws Exception {
        com.evvirio.secretarylibrary.aty.ReWriteTelActivity tel = open(com.evvirio.secretarylibrary.aty.ReWriteTelActivity.class, null);
        TextView phone = tel.findViewById(R.id.tel_tv);
        // Seven digits are refused before any request.
        phone.setText("1380013");
        click(tel, R.id.vcode_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        click(tel, R.id.vcode_tv);
        // The logged-in user's own number is refused by the server as already registered.
        await(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900139000");
        // A new number gets a code.
        click(tel, R.id.vcode_tv);
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) tel.findViewById(R.id.vcode_edt)).setText(Store.get(store.one("validateCodes", "phone", "13900139000"), "code"));
        // The code the server generated is read from the store and typed in before confirming.
        click(tel, R.id.confirm_btn);
        await(tel::isFinishing);
        // The new number is handed back as the result's data extra.
        assertEquals("13900139000", shadowOf(tel).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void myTabOpensSettingsAndFeedback() throws Exception {
        View my = tab(4);
        my.findViewById(R.id.setting_iv).performClick();
        // The gear icon on my tab opens the settings screen.
        Activity set = open(com.library.secretary.activity.my.MySetUpActivity.class, started(com.library.secretary.activity.my.MySetUpActivity.class));
        // the push notifications row opens the notification settings
        ((ListView) set.findViewById(com.library.secretary.R.id.listview_setup)).performItemClick(null, 1, 1);
        // Row 1 of the settings list starts the notification settings.
        started(com.library.secretary.activity.my.MessNotifixationActivitye.class);
        my.findViewById(R.id.my_feedback_layout).performClick();
        started(com.library.secretary.activity.my.FeedBackActivity.class);
    }

    @Test
    public void institutionBookedForAFamilyMember() throws Exception {
        Intent book = new Intent(main, com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity.class).putExtra("pkId", 1053);
        com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity form = open(com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity.class, book);
        // Submitting without an applicant is refused.
        click(form, R.id.submit);
        assertEquals("请添加申请人", ShadowToast.getTextOfLatestToast());
        // Picks member 0 of the two.
        pick(form, R.id.add_person_iv, FamilyArchivesActivity.class, 2, 0);
        click(form, R.id.submit);
        started(com.evvirio.secretarylibrary.aty.BookingPensionInstitutionSucessActivity.class);
        // The stored application carries the picked member's name.
        assertEquals("张伟", Store.get(store.one("orgApplies", "pkOrganization", 1053), "name"));
        // the picked member's 12-digit community code goes whole
        assertEquals("440606001001", Store.get(store.one("orgApplies", "pkOrganization", 1053), "code"));
    }
}
