/*
 * Robolectric tests that open the library's screens against a local HTTP server from MainServer
 * and check what they show and where they lead. Before each test, login starts a fresh server,
 * points CoreLibrary and the Retrofit client at it, logs in over plain HTTP and installs the
 * session cookie. After each test, close tears down every screen that open created and restores
 * the server and headers found before. Tests seed data through post() or by editing the server's
 * Store, or swap in handlers with server.on. They wait for asynchronous loads with await, follow
 * navigation with next and tap list rows with tap.
 */
package com.evvirio.secretarylibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvirio.secretarylibrary.aty.AddFamilyMemberStep2Activity;
import com.evvirio.secretarylibrary.aty.ApplyCharityFundActivity;
import com.evvirio.secretarylibrary.aty.ApplyPensionAllowanceActivity;
import com.evvirio.secretarylibrary.aty.CharityFundDetailActivity;
import com.evvirio.secretarylibrary.aty.CharityFundListActivity;
import com.evvirio.secretarylibrary.aty.ElderlyCanteenActivity;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.aty.MyAllOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyCharityFundApplyDetailActivity;
import com.evvirio.secretarylibrary.aty.MyPensionAllowanceApplyActivity;
import com.evvirio.secretarylibrary.aty.OrderDetailActivity;
import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceDetailActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity;
import com.evvirio.secretarylibrary.aty.myhealth.HealthMainActivity;
import com.evvirio.secretarylibrary.aty.myhealth.MEReportActivity;
import com.evvirio.secretarylibrary.aty.myhealth.PreventCancerReportActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.util.StringSpanutils;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone app's family, allowance, charity, orders, health and canteen screens
 * against the backend stand-in, logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    /**
     * app is whatever MainServer.last held before login started a new server, so close can put it
     * back; server is the one this test's requests reach.
     */
    MainServer app, server;
    Store store;
    /**
     * Only the name=value part of the login's Set-Cookie header. It goes both into CoreLibrary's
     * headers and onto each post() request, so both share one session.
     */
    String cookie;
    /**
     * CoreLibrary.headers as found before initHeaders replaces them; close restores this map.
     */
    Map<String, String> headers;
    /**
     * Every controller created by open, kept so close can run each one down its lifecycle.
     */
    List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        // Read before start(0), because the line after start takes the new server from the same
        // field.
        app = MainServer.last;
        headers = CoreLibrary.headers;
        // The port returned by start becomes part of the base URL used by the app and by post().
        String url = "http://127.0.0.1:" + MainServer.start(0) + "/";
        server = MainServer.last;
        store = server.store;
        // The base URL is written to shared preferences and to CoreLibrary.baseUrl before the
        // reset, so a client built afterwards starts from this server's address.
        CelerySpUtils.putString("sp_celery_base_url", url);
        CoreLibrary.baseUrl = url;
        RetrofitClientUtil.reset();
        // The login bypasses the app's own client; a non-200 answer fails the test before any
        // screen opens.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "j_spring_security_check?j_username=13800138000&j_password=Test%401234").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        // split(";")[0] drops cookie attributes such as Path and keeps only the pair to send back.
        cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        CoreLibrary.initHeaders(Collections.singletonMap("cookie", cookie));
        // Preference values the screens read as the user's organization and personal record;
        // familyMembersAreAskedForInTheUsersOrganization checks that 1053 reaches the server.
        CelerySpUtils.putInt("pkOrganization", 1053);
        CelerySpUtils.putInt("pkPersonalInfo", 201);
    }

    @After
    public void close() {
        // pause, stop, destroy walks each activity back from the resumed state that setup() left
        // it in.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
        // later tests find the app's own stand-in as before
        MainServer.last = app;
        CoreLibrary.headers = headers;
    }

    /**
     * Polls up to 400 rounds. Each round advances the main looper's clock by 50 ms, so posted UI
     * work and callbacks run, and sleeps 10 ms of real time so the server's threads can answer.
     * That is at most about 4 s real and 20 s of looper time. The final assert turns a timeout
     * into a test failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and makes the activity visible, so views
        // are inflated and first requests have been sent when this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Each getNextStartedActivity call consumes one started intent. Two taps followed by two calls
     * therefore see the two intents in the order they were started.
     */
    static Intent next(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A form POST to the stand-in in the user's session; the answer's body. */
    String post(String path, String form) throws Exception {
        // A full URL is used as is, which lets the canteen test post to a page address. Any other
        // path is resolved against CoreLibrary.baseUrl.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : CoreLibrary.baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        // The login cookie makes the server record the change for the logged-in user, whose data
        // the screens then load.
        c.setRequestProperty("Cookie", cookie);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        // With the delimiter \A the Scanner reads the whole body as a single token.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Every list screen exercised here uses the id recyclerView.
     */
    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    static void tap(RecyclerView rv, int i) {
        // Without a measure and a layout pass, no view holders are bound and
        // findViewHolderForAdapterPosition returns null. Measure spec 0 is UNSPECIFIED, and the
        // layout gives a 720 by 1280 area.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void familyMembersOpenTheirDetailsAndArePickedForAForm() throws Exception {
        // No intent extras: in this mode, tapping a member starts the detail step with type 0 and
        // the member as a Serializable extra.
        Activity family = open(FamilyArchivesActivity.class, null);
        await(() -> list(family).getAdapter().getItemCount() == 2);
        tap(list(family), 1);
        Intent detail = next(family, AddFamilyMemberStep2Activity.class);
        assertEquals(0, detail.getIntExtra("type", -1));
        assertEquals("李秀英", ((MemberByPersonal) detail.getSerializableExtra("MemberByPersonal")).getName());

        // With type 1 the same screen acts as a picker. A tap finishes it with RESULT_OK and the
        // member under "data" instead of starting another screen.
        Activity picker = open(FamilyArchivesActivity.class, new Intent().putExtra("type", 1));
        await(() -> list(picker).getAdapter().getItemCount() == 2);
        tap(list(picker), 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("张伟", ((MemberByPersonal) shadowOf(picker).getResultIntent().getSerializableExtra("data")).getName());
    }

    @Test
    public void familyMembersAreAskedForInTheUsersOrganization() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // The handler records the request's pkOrganization value and answers with an empty array,
        // so only the request parameters matter here.
        server.on("api/member/queryAppUserFamily", r -> {
            asked.add(r.s("pkOrganization"));
            return new JsonArray();
        });
        open(FamilyArchivesActivity.class, null);
        await(() -> !asked.isEmpty());
        // 1053 is the value login stored under pkOrganization.
        assertEquals("1053", asked.get(0));
    }

    @Test
    public void pensionAllowanceListLeadsToTheProjectsDetail() throws Exception {
        Activity listScreen = open(PensionAllowanceListActivity.class, null);
        await(() -> list(listScreen).getAdapter().getItemCount() == 1);
        tap(list(listScreen), 0);
        // The started intent is passed on unchanged, so the detail screen gets the extras the list
        // put on it.
        Activity detail = open(PensionAllowanceDetailActivity.class, next(listScreen, PensionAllowanceDetailActivity.class));
        // The title is filled once the detail request returns, hence the wait.
        await(() -> "高龄津贴".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void charityFundListShowsTheFundsAndAnEmptyListSaysSo() throws Exception {
        Activity listScreen = open(CharityFundListActivity.class, null);
        await(() -> list(listScreen).getAdapter().getItemCount() == 1);
        tap(list(listScreen), 0);
        // 9102 is the project key of the single fund listed, carried as pkSubsidyProject.
        assertEquals(9102, next(listScreen, CharityFundDetailActivity.class).getIntExtra("pkSubsidyProject", 0));

        // Emptying the server's subsidyProjects list makes the next query return nothing, and a
        // freshly opened list screen shows empty_layout.
        store.all("subsidyProjects").clear();
        Activity empty = open(CharityFundListActivity.class, null);
        await(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    /** The server fails the list's pages: each pull ends, and the next one asks for the same page. */
    @Test
    public void fundListPagesTheServerFailsEndTheirPullAndAreAskedForAgain() throws Exception {
        // The first page loads normally before the failing handler is installed, so the list holds
        // one item.
        Activity funds = open(CharityFundListActivity.class, null);
        await(() -> list(funds).getAdapter().getItemCount() == 1);
        List<String> asked = new CopyOnWriteArrayList<>();
        // From here on every query gets a 500, and the handler records the firstResult offset the
        // client asked for.
        server.on("api/subsidyproject/query", r -> {
            asked.add(r.s("firstResult"));
            throw new MainServer.Fail(500, "服务器错误");
        });
        // a pull is taken once the one before it has ended
        await(() -> {
            // A negative dy moves the finger up, asking for the next page. Pulling only while
            // fewer than two requests are recorded avoids starting extra loads during the wait.
            if (asked.size() < 2) pull(funds, -200);
            return asked.size() == 2;
        });
        await(() -> {
            // A positive dy drags down, which refreshes from the start.
            if (asked.size() < 4) pull(funds, 200);
            return asked.size() == 4;
        });
        // Both next-page requests ask for offset 1, after the one loaded item, so a failed page
        // does not move the offset on; both refreshes ask for 0.
        assertEquals(Arrays.asList("1", "1", "0", "0"), asked);
        // A failed refresh leaves the empty layout showing.
        assertEquals(View.VISIBLE, funds.findViewById(R.id.empty_layout).getVisibility());
    }

    /** A finger drawn dy pixels over the list: down a refresh, up the next page. */
    static void pull(Activity a, int dy) {
        // The gesture starts 100 px right of and 400 px below the refresh layout's top-left corner
        // in window coordinates.
        int[] at = new int[2];
        a.findViewById(R.id.refreshLayout).getLocationInWindow(at);
        View screen = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        int y = at[1] + 400;
        // Events go through the decor view so they are routed down the hierarchy as a real touch
        // would be. Down, then a move 50 ms later, then up at the move's point 100 ms after the
        // down.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 100, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + 100, y + dy, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 100, y + dy, 0));
    }

    @Test
    public void aForegroundSpanTakesTheColourItIsGiven() {
        // Indices 4 to 5 cover the single character "3": the four characters before it are 0 to 3.
        SpannableString s = StringSpanutils.addForeColorSpan("已报名：3/30", 4, 5, Color.BLUE);
        assertEquals(Color.BLUE, s.getSpans(4, 5, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void healthRecordsShowAMembersExamDataAndOpenAReport() throws Exception {
        Activity health = open(HealthMainActivity.class, null);
        await(() -> list(health).getAdapter().getItemCount() == 2);
        assertEquals(2, ((RadioGroup) health.findViewById(R.id.radioGroup)).getChildCount());
        assertTrue(((TextView) health.findViewById(R.id.exam_data_tv)).getText().toString().contains("收缩压：128"));
        // The report's row decides the screen: row 0 opens PreventCancerReportActivity with 7001,
        // row 1 opens MEReportActivity with 7002.
        tap(list(health), 0);
        assertEquals(7001, next(health, PreventCancerReportActivity.class).getIntExtra("pkPhyExamReport", 0));
        tap(list(health), 1);
        Intent open = next(health, MEReportActivity.class);
        assertEquals(7002, open.getIntExtra("pkPhyExamReport", 0));
        // The intent from the tap is used to open the report itself, whose name field is checked.
        Activity me = open(MEReportActivity.class, open);
        assertEquals("张伟", ((TextView) me.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void healthRecordsOfAUserWithNoMembersStayOnAPullUp() throws Exception {
        // With the server's members cleared, the health screen has no one to show and falls back
        // to empty_layout.
        store.all("members").clear();
        Activity health = open(HealthMainActivity.class, null);
        await(() -> health.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        health.findViewById(R.id.refreshLayout).getLocationInWindow(at);
        View screen = health.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down at 300 px and up at 100 px below the layout's top is a 200 px upward drag, the
        // direction that asks for more.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + 100, at[1] + 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 100, 0));
        // idle() runs whatever the gesture posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // isShown also requires every ancestor to be visible, so the empty view must still be on
        // screen after the pull up.
        assertTrue(health.findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void canteenPageGetsTheH5TokenAndTheInstitution() throws Exception {
        // The H5 token is read from preferences under Constants.SP_TOKEN.
        CelerySpUtils.putString(Constants.SP_TOKEN, "tok1");
        ElderlyCanteenActivity canteen = open(ElderlyCanteenActivity.class, new Intent().putExtra("type", 2)
                .putExtra("pkOrganization", 1053).putExtra("pkName", "金榜长者饭堂")
                .putExtra("url", "http://dining.example/dining/#/ordering"));
        // token and pkOrganization are inserted as a query string before the "#/ordering"
        // fragment, which stays last.
        assertEquals("http://dining.example/dining/?token=tok1&pkOrganization=1053#/ordering", url(canteen));
    }

    /** The canteen's page at the app's dining address, with the H5 token got at login: a dish of the week ordered is listed. */
    @Test
    public void canteenPageOrdersADishOfTheWeekAndListsIt() throws Exception {
        // The token comes from the server's encodetoken endpoint with an expiry 86,400,000 ms (one
        // day) ahead. The body is a JSON string, so its quotes are stripped.
        CelerySpUtils.putString(Constants.SP_TOKEN, post("api/appOrganization/encodetoken", "userCode=13800138000&expiredAt=" + (System.currentTimeMillis() + 86400000)).replace("\"", ""));
        // type 0 without pkOrganization, and the URL built from the app's DINING_BASE_PATH
        // resource.
        ElderlyCanteenActivity canteen = open(ElderlyCanteenActivity.class, new Intent().putExtra("type", 0)
                .putExtra("url", RuntimeEnvironment.getApplication().getString(R.string.DINING_BASE_PATH) + "#/canteen"));
        // the app's host is the stand-in
        String page = url(canteen).replace(canteen.getString(R.string.SERVER_PATH), CoreLibrary.baseUrl).replaceAll("#.*", "");
        // The page is fetched by GET without its fragment. The regex takes the first field name
        // shaped as digits-word-digits, which the test treats as a dish to order.
        java.util.regex.Matcher dish = java.util.regex.Pattern.compile("name=\"(\\d+-\\w+-\\d+)\"").matcher(new java.util.Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(dish.find());
        // Posts that field with the value 2, ordering two of the dish from the same page address.
        String after = post(page, dish.group(1) + "=2");
        // "×2" must appear after 点餐记录, so the order shows up in the record part of the answer and
        // not only in the confirmation. The body is the failure message.
        assertTrue(after, after.contains("订餐成功") && after.substring(after.indexOf("点餐记录")).contains("×2"));
    }

    @Test
    public void anAllowanceApplicationShowsUnderReview() throws Exception {
        // The form fields are URL-encoded UTF-8 and apply to project 9101.
        post("api/applymember/apply", "subsidyProject.pkSubsidyProject=9101&userName=%E5%BC%A0%E4%BC%9F&sex=%E7%94%B7&idNumber=440606195803120011&permanentAddress=%E9%87%91%E6%A6%9C%E8%B7%AF8%E5%8F%B7");
        // the login keeps the pkUser as pkMember, by which the list asks
        CelerySpUtils.putInt("pkMember", 1);
        Activity mine = open(MyPensionAllowanceApplyActivity.class, null);
        await(() -> list(mine).getAdapter().getItemCount() == 1);
        // The tap comes first so next() below can find the detail intent; reading the row's status
        // does not depend on it.
        tap(list(mine), 0);
        assertEquals("审核中", ((TextView) list(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_tv)).getText().toString());
        // the detail: the applicant's sex as the form gave it
        Activity detail = open(MyCharityFundApplyDetailActivity.class, next(mine, MyCharityFundApplyDetailActivity.class));
        // contentEquals compares the view's CharSequence directly, without toString().
        await(() -> "男".contentEquals(((TextView) detail.findViewById(R.id.sex_tv)).getText()));
    }

    @Test
    public void anApplicationsPhotosAreTakenIntoTheAppsOwnFolder() throws Exception {
        // The app-specific external pictures folder, where each form's photo is expected.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        takeIdCardPhoto(open(ApplyCharityFundActivity.class, null));
        // Each form uses its own file name: 0temp.jpg for the charity fund form, 0agedTemp.jpg for
        // the allowance form.
        assertTrue(new File(pictures, "0temp.jpg").exists());
        takeIdCardPhoto(open(ApplyPensionAllowanceActivity.class, null));
        assertTrue(new File(pictures, "0agedTemp.jpg").exists());
    }

    @Test
    public void aRetakeLeftWithoutAChoiceKeepsTheSlotsPhoto() throws Exception {
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (Class<? extends Activity> cls : Arrays.asList(ApplyCharityFundActivity.class, ApplyPensionAllowanceActivity.class)) {
            Activity form = open(cls, null);
            // Returning the camera intent with RESULT_OK makes the form treat the photo as taken
            // before the retake.
            shadowOf(form).receiveResult(takeIdCardPhoto(form), Activity.RESULT_OK, new Intent());
            // the user taps the photo again and closes the choice with 取消
            form.findViewById(R.id.idCard_zm_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Both files still exist after each form's retake was dismissed without a choice.
        assertTrue(new File(pictures, "0temp.jpg").exists());
        assertTrue(new File(pictures, "0agedTemp.jpg").exists());
    }

    /** Taps the ID card's front, picks 拍照, and the camera writes its shot where the form asked; the camera's intent. */
    static Intent takeIdCardPhoto(Activity form) throws Exception {
        form.findViewById(R.id.idCard_zm_iv).performClick();
        // ButterKnife takes the next tap once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // EXTRA_OUTPUT on the started camera intent holds the Uri the form wants the photo written
        // to.
        Intent camera = shadowOf(form).getNextStartedActivity();
        try (OutputStream out = form.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // One byte is enough for the file to exist; its content is never read here.
            out.write(1);
        }
        return camera;
    }

    /**
     * Finds the first WebView of that SDK class under the decor view and returns the URL it was
     * asked to load.
     */
    static String url(Activity a) {
        return ((com.tencent.smtt.sdk.WebView) find(a.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class)).getUrl();
    }

    /**
     * Depth-first search in pre-order: a view is checked before its children, and the first match
     * wins. The result is null when nothing matches.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void myOrdersListAnUnpaidPackageOrderUnderItsTabAndItsDetailShowsEachService() throws Exception {
        // Creates an unpaid order for relation 3001 with number 2, which the first tab of the
        // order list should show.
        post("api/perorder/createapppreorder", "memberPool=102&contactAddress=602&number=2&pkOrgServiceRelation=3001&remark=&pkContactAddress=602");
        Activity orders = open(MyOrderListActivity.class, null);
        // the user pulls the first tab (待付款) down
        ((SmartRefreshLayout) find(orders.getWindow().getDecorView(), SmartRefreshLayout.class)).autoRefresh();
        // The first RecyclerView found under the decor view is taken as the list of the tab just
        // refreshed.
        await(() -> ((RecyclerView) find(orders.getWindow().getDecorView(), RecyclerView.class)).getAdapter().getItemCount() == 1);
        tap((RecyclerView) find(orders.getWindow().getDecorView(), RecyclerView.class), 0);
        Activity detail = open(OrderDetailActivity.class, next(orders, OrderDetailActivity.class));
        // the package bought twice: each of its services twice over
        await(() -> "上门助浴x4，上门理发x2".equals(((TextView) detail.findViewById(R.id.servce_item_tv)).getText().toString()));
        // 6 is the sum of the counts shown above, 4 and 2.
        assertEquals("剩余服务次数：6次", ((TextView) detail.findViewById(R.id.servceCount_tv)).getText().toString());
        assertEquals("广东省佛山市顺德区大良街道金榜社区金榜路12号", ((TextView) detail.findViewById(R.id.service_address_tv)).getText().toString());
    }

    @Test
    public void aPackageOrderWhoseFirstServiceCarriesNoPackageStillShowsItsDetail() throws Exception {
        post("api/perorder/createapppreorder", "memberPool=102&contactAddress=602&number=1&pkOrgServiceRelation=3001&remark=&pkContactAddress=602");
        // The order just created is the last entry in the server's orders list.
        JsonObject order = store.all("orders").get(store.all("orders").size() - 1);
        // the server sends the package's first service without the package
        order.getAsJsonArray("preOrderContent").get(0).getAsJsonObject().remove("servicePackage");
        // The detail is opened straight from the order key, with no list involved.
        Activity detail = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("pkPreOrder", order.getAsJsonObject("preOrder").get("pkPreOrder").getAsInt()));
        // With number 1 the services count 2 and 1. The same counts appear even though the first
        // service lacks its package.
        await(() -> "上门助浴x2，上门理发x1".equals(((TextView) detail.findViewById(R.id.servce_item_tv)).getText().toString()));
        assertEquals("广东省佛山市顺德区大良街道金榜社区金榜路12号", ((TextView) detail.findViewById(R.id.service_address_tv)).getText().toString());
        // The funding tab is hidden for this order.
        assertEquals(View.GONE, detail.findViewById(R.id.funding_tab_tv).getVisibility());
    }

    @Test
    public void payingAnUnpaidOrderFromItsDetailOffersTheElderAccounts() throws Exception {
        post("api/perorder/createapppreorder", "memberPool=102&contactAddress=602&number=1&pkOrgServiceRelation=3001&remark=&pkContactAddress=602");
        JsonObject order = store.all("orders").get(store.all("orders").size() - 1);
        Activity detail = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("pkPreOrder", order.getAsJsonObject("preOrder").get("pkPreOrder").getAsInt()));
        await(() -> "上门助浴x2，上门理发x1".equals(((TextView) detail.findViewById(R.id.servce_item_tv)).getText().toString()));
        // On an unpaid order the order button starts PayChannelActivity.
        detail.findViewById(R.id.order_tv).performClick();
        Activity pay = open(PayChannelActivity.class, next(detail, PayChannelActivity.class));
        // 李秀英's two accounts, then Alipay and WeChat
        await(() -> list(pay).getAdapter().getItemCount() == 4);
    }

    @Test
    public void anOrderBoughtWhileAllOrdersAreShownOffersPayAndCancelInThatList() throws Exception {
        // The server starts with four orders for this user.
        Activity all = open(MyAllOrderListActivity.class, null);
        await(() -> list(all).getAdapter().getItemCount() == 4);
        // Laying out before the new order binds row views to the existing orders, so after the
        // refresh position 0 reuses one of them.
        list(all).measure(0, 0);
        list(all).layout(0, 0, 720, 1280);
        // a new order comes first; its row takes a view that showed a started order
        post("api/perorder/createapppreorder", "memberPool=102&contactAddress=602&number=1&pkOrgServiceRelation=3001&remark=&pkContactAddress=602");
        ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
        // Five after the refresh, with the new order at position 0.
        await(() -> list(all).getAdapter().getItemCount() == 5);
        list(all).measure(0, 0);
        list(all).layout(0, 0, 720, 1280);
        View row = list(all).findViewHolderForAdapterPosition(0).itemView;
        // The reused row must show the new order's 付款 label and visible pay and record buttons,
        // not leftovers from the order it showed before.
        assertEquals("付款", ((TextView) row.findViewById(R.id.order_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_tv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_record_tv).getVisibility());
    }
}
