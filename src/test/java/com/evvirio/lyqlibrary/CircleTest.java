/*
 * Drives the circle module's screens, presenters and upload service under Robolectric against
 * local HTTPS and HTTP fronts on ports 443 and 80 and the store of the last started MainServer.
 * Before each test the user, circle and post tables return to the seed, the community and OSS
 * routes are registered and member 1 is logged in. Tests click through the UI, wait on the main
 * looper until network replies arrive, then check both views and the store. Opened activities are
 * recorded so teardown can wait for pending calls before destroying them. Some tests remove a host
 * from HostFront.hosts to make a server unreachable, then register the module again before
 * expecting success.
 */
package com.evvirio.lyqlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity;
import com.evvirio.lyqlibrary.aty.MyCircleActivity;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity;
import com.evvirio.lyqlibrary.db.DbManager;
import com.evvirio.lyqlibrary.fragment.SquareFragment;
import com.evvirio.lyqlibrary.fragment.Tab1Fragment;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.biz.ISquareFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.Tab1FragmentPresenterCompl;
import com.evvirio.lyqlibrary.service.SendDynamicServiceOss;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stub.server.CommunityModule;
import stub.server.HostFront;
import stub.server.MainServer;
import stub.server.OssModule;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle through its screens and presenters against the community and OSS stand-ins at
 * www.community.example:443 and the bucket host (needs -Djdk.net.hosts.file=stubs/server/hosts and
 * -Djavax.net.ssl.trustStore=stubs/server/tls.p12 -Djavax.net.ssl.trustStorePassword=changeit, ports 443 and 80).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Bound once per class, shared by every test, stopped after the last.
     */
    static HttpServer https, http;
    Store store;
    /**
     * Controllers of every activity a test opened, destroyed in close().
     */
    List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void fronts() throws Exception {
        // Loops until the HTTP front is bound; https is kept once bound, so a retry rebinds only
        // what failed. The 41st failure rethrows, after forty half-second waits.
        for (int i = 0; http == null; i++) {
            try {
                if (https == null) https = HostFront.start(443, true);
                http = HostFront.start(80, false);
            } catch (java.net.BindException e) {
                // port held by another run
                if (i == 40) throw e;
                Thread.sleep(500);
            }
        }
    }

    @AfterClass
    public static void stopFronts() {
        https.stop(0);
        http.stop(0);
        // Nulled so fronts() binds afresh if another test class sets up in the same JVM.
        https = http = null;
    }

    @Before
    public void login() throws Exception {
        // the app's backend stand-in (TestApp), its circle tables back to the seed
        MainServer server = MainServer.last;
        store = server.store;
        Store seed = new Store(System.getProperty("seed.file", "stubs/server/seed.json"));
        for (String table : new String[]{"lyqUsers", "lyqCircles", "lyqPosts"}) {
            // Tables are cleared and refilled in place, undoing posts, joins and user edits of the
            // previous test.
            store.all(table).clear();
            store.all(table).addAll(seed.all(table));
        }
        new CommunityModule().register(server);
        new OssModule().register(server);
        // Member 1 matches userId "1" in the tables, which the tests read as the current user; 张伟
        // is the name entering the circle writes for a new user.
        CelerySpUtils.putInt("pkMember", 1);
        CelerySpUtils.putString("UserJson", "{\"commonUser\":{\"code\":\"13800138000\"}}");
        CelerySpUtils.putString("NickName", "张伟");
        CelerySpUtils.putString("Sex", "Male");
    }

    @After
    public void close() throws Exception {
        // the screens' calls answered before they close
        OkHttpClient client = (OkHttpClient) RetrofitClientUtil.getRetrofit(null).callFactory();
        // Waits for every in-flight call of the shared client, then drains the looper so their
        // callbacks run before the loading dialog is dismissed and the screens are torn down.
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog.dismiss();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Polls up to 1000 times, each advancing the looper clock 50 ms and sleeping 10 ms so network
     * threads progress; that allows about 10 s real and 50 s looper time, then the final assert
     * fails the test on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the controller is kept for
        // teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the next intent the activity started, checks its target class and opens that
        // class with it, so extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The routed circle tab shown in a screen; back when its tabs are up. */
    Tab1Fragment enter() throws Exception {
        // A plain activity hosts the fragment taken from the router path, which must map to
        // Tab1Fragment.
        AppCompatActivity host = open(AppCompatActivity.class, null);
        Tab1Fragment tab1 = (Tab1Fragment) ARouter.getInstance().build("/lyqlibrary/老友圈").navigation();
        // commitNow attaches it at once, so getView() is ready for the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab1).commitNow();
        // Waiting for both tabs gives the fragment's startup work time to finish before a test
        // acts.
        await(() -> ((TabLayout) tab1.getView().findViewById(R.id.tabLayout)).getTabCount() == 2);
        return tab1;
    }

    static Fragment page(Tab1Fragment tab1, int i) {
        // Asks the pager adapter for its fragment at position i: 0 is the square tab, 1 my
        // circles, by the tab titles.
        return (Fragment) ((ViewPager) tab1.getView().findViewById(R.id.viewPager)).getAdapter().instantiateItem(
                (ViewPager) tab1.getView().findViewById(R.id.viewPager), i);
    }

    /**
     * The latest dialog must be a support AlertDialog or the cast fails.
     */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static BaseQuickAdapter<?, ?> list(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter();
    }

    static List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        // Each item is cast to SquareBean.DataBean, so this works only on post lists.
        for (Object o : list(root).getData()) out.add(((SquareBean.DataBean) o).getTitle());
        return out;
    }

    /**
     * Inserts a post of user 1 in circle 1 with empty content and image, an id p<n> from the store
     * counter and the current time.
     */
    JsonObject myPost(String title) {
        return store.add("lyqPosts", null, MainServer.obj("id", "p" + store.next(), "circleId", "1", "userId", "1",
                "title", title, "content", "", "mainImg", "", "releaseTime", System.currentTimeMillis()));
    }

    @Test
    public void enteringTheCircleAddsTheUserAndShowsItsTabs() throws Exception {
        // a user new to the circle
        store.remove("lyqUsers", "userId", "1");
        // With user 1 removed, entering must recreate the user under the login nickname.
        Tab1Fragment tab1 = enter();
        TabLayout tabs = tab1.getView().findViewById(R.id.tabLayout);
        assertEquals("广场", tabs.getTabAt(0).getText());
        assertEquals("我的圈子", tabs.getTabAt(1).getText());
        assertEquals("张伟", Store.get(store.one("lyqUsers", "userId", "1"), "name"));
    }

    @Test
    public void squareListsThePostsAndAnEmptyOneIsReportedAsNoData() throws Exception {
        // The square should list the seeded post 今晚广场见, with 李秀英 on the first row.
        View square = page(enter(), 0).getView();
        await(() -> titles(square).contains("今晚广场见"));
        assertEquals("李秀英", ((SquareBean.DataBean) list(square).getData().get(0)).getName());

        store.all("lyqPosts").clear();
        ((SmartRefreshLayout) square.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the posts are emptied and refreshed, the exception layout replaces the list with
        // 暂无数据.
        await(() -> square.findViewById(R.id.exception_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) square.findViewById(R.id.exception_title)).getText().toString());
    }

    @Test
    public void myCirclesLeadToACirclesPosts() throws Exception {
        Tab1Fragment tab1 = enter();
        View mine = page(tab1, 1).getView();
        // The seed gives the user exactly one circle.
        await(() -> list(mine).getItemCount() == 1);
        // Clicking that circle should open CircleDynamicListActivity listing the seeded post.
        row(mine.findViewById(R.id.recyclerView), 0).performClick();
        Activity circle = follow(tab1.getActivity(), CircleDynamicListActivity.class);
        await(() -> titles(circle.getWindow().getDecorView()).contains("今晚广场见"));
    }

    @Test
    public void joiningMovesACircleFromNotJoinedToJoinedAndLeavingBack() throws Exception {
        Tab1Fragment tab1 = enter();
        // The button opens management with two fragments: not-joined first, joined second.
        tab1.getView().findViewById(R.id.imageAction).performClick();
        AppCompatActivity manage = follow(tab1.getActivity(), MyCircleActivity.class);
        View notJoined = manage.getSupportFragmentManager().getFragments().get(0).getView();
        View joined = manage.getSupportFragmentManager().getFragments().get(1).getView();
        // Seed state: two circles not joined, one joined.
        await(() -> list(notJoined).getItemCount() == 2 && list(joined).getItemCount() == 1);

        // Joining the first not-joined row turns the counts from 2 and 1 into 1 and 2 and adds "1"
        // to 书法's members.
        row(notJoined.findViewById(R.id.recyclerView), 0).findViewById(R.id.action).performClick();
        await(() -> list(notJoined).getItemCount() == 1 && list(joined).getItemCount() == 2);
        assertTrue(Store.get(store.one("lyqCircles", "name", "书法"), "members").contains("\"1\""));

        // Leaving the second joined row asks to confirm; after confirming the counts return to 2
        // and 1.
        row(joined.findViewById(R.id.recyclerView), 1).findViewById(R.id.action).performClick();
        confirm();
        await(() -> list(notJoined).getItemCount() == 2 && list(joined).getItemCount() == 1);
    }

    @Test
    public void detailOfMyPostDeletesItAndAGonePostClosesTheDetail() throws Exception {
        enter();
        // Stored directly as user 1's post, so the detail screen should offer deletion.
        String id = Store.get(myPost("我的帖子"), "id");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, new Intent().putExtra("uuid", id));
        await(() -> "我的帖子".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        // Empty content leaves the content view gone.
        assertEquals(View.GONE, detail.findViewById(R.id.content).getVisibility());
        // Deleting asks to confirm, then finishes the screen and removes the post from the store.
        detail.findViewById(R.id.imageAction).performClick();
        confirm();
        await(detail::isFinishing);
        assertNull(store.one("lyqPosts", "id", id));

        // Opening the same id again finds no post: the screen finishes itself and shows 该帖子已经被删除.
        DynamicDetailActivity gone = open(DynamicDetailActivity.class, new Intent().putExtra("uuid", id));
        await(gone::isFinishing);
        assertEquals("该帖子已经被删除", ShadowToast.getTextOfLatestToast());
    }

    /** The writing screen from the circle's button (a picture picked); the command it starts. */
    Intent write(Tab1Fragment tab1, String title, String content, File picture) throws Exception {
        // Opens the writing screen; with a picture, clicks the first image slot and answers the
        // picker with a file URI.
        tab1.getView().findViewById(R.id.floatingBtn).performClick();
        SendDynamicActivity send = follow(tab1.getActivity(), SendDynamicActivity.class);
        if (picture != null) {
            row(send.findViewById(R.id.recyclerView), 0).findViewById(R.id.image).performClick();
            Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
            shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // The circle chooser is clicked again on each poll until its dialog lists a circle, since
        // the circles arrive over the network.
        await(() -> {
            send.findViewById(R.id.tv_circle).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d.getListView().getCount() > 0;
        });
        // Picks the first circle, fills title and content and sends; sending must finish the
        // screen and start the upload service, whose intent is returned.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) send.findViewById(R.id.et_title)).setText(title);
        ((EditText) send.findViewById(R.id.et_content)).setText(content);
        send.findViewById(R.id.tvAction).performClick();
        assertTrue(send.isFinishing());
        return shadowOf(send).getNextStartedService();
    }

    /**
     * Creates the service and delivers one command with start id 1; callers then wait for its
     * effects.
     */
    static void run(Intent command) {
        Robolectric.buildService(SendDynamicServiceOss.class, command).create().startCommand(0, 1);
    }

    /**
     * Measures and lays out at 720x1280 so view holders exist; without a layout
     * findViewHolderForAdapterPosition gives null.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A 40x30 PNG of one solid colour in a temp file, used as the picker result.
     */
    static File picture() throws Exception {
        File f = File.createTempFile("pick", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void aPostWithAPictureIsUploadedSentListedAndGoneAfterDelete() throws Exception {
        Tab1Fragment tab1 = enter();
        View square = page(tab1, 0).getView();
        // One seeded post before sending.
        await(() -> list(square).getItemCount() == 1);
        run(write(tab1, "新帖", "大家好", picture()));
        // Waits for the new post to be listed and getFList() to be empty.
        await(() -> titles(square).contains("新帖") && SquareFragment.getFList().isEmpty());
        SquareBean.DataBean post = (SquareBean.DataBean) list(square).getData().get(0);
        String url = post.getMainImg();
        // The picture lands in the bucket as nanhaijiankang/lyq_<digits>_0.jpg, served over plain
        // http through the port-80 front.
        assertTrue(url, url.matches("http://szeling-master\\.oss-cn-shenzhen\\.aliyuncs\\.com/nanhaijiankang/lyq_\\d+_0\\.jpg"));
        // The first bytes 0xFF 0xD8 are the JPEG start marker, so the picked PNG was re-encoded
        // before upload.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The local database also holds the new post as its first entry for these arguments.
        assertEquals("新帖", DbManager.quryDynamicList(RuntimeEnvironment.getApplication(), "", 1).get(0).getTitle());

        // Deleting from the detail screen removes the post from the square as well.
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, new Intent().putExtra("uuid", post.getId()));
        await(() -> detail.findViewById(R.id.imageAction).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.imageAction).performClick();
        confirm();
        await(() -> !titles(square).contains("新帖"));
    }

    @Test
    public void aPostWithNoTextOrPicturesIsSentStraightAway() throws Exception {
        Tab1Fragment tab1 = enter();
        View square = page(tab1, 0).getView();
        // No content and no picture: the post goes out with an empty mainImg and its row hides the
        // content view.
        run(write(tab1, "只有标题", "", null));
        await(() -> titles(square).contains("只有标题") && SquareFragment.getFList().isEmpty());
        assertEquals("", Store.get(store.one("lyqPosts", "title", "只有标题"), "mainImg"));
        assertEquals(View.GONE, row(square.findViewById(R.id.recyclerView), 0).findViewById(R.id.content).getVisibility());
    }

    @Test
    public void aPostSentWhileAnotherUploadsGoesOutWithItsOwnPicture() throws Exception {
        Tab1Fragment tab1 = enter();
        // Both commands exist before either runs.
        Intent first = write(tab1, "第一帖", "", picture());
        Intent second = write(tab1, "第二帖", "", picture());
        // one service takes both commands, the second before the first's picture is up
        Robolectric.buildService(SendDynamicServiceOss.class, first).create().startCommand(0, 1).withIntent(second).startCommand(0, 2);
        await(() -> store.one("lyqPosts", "title", "第一帖") != null && store.one("lyqPosts", "title", "第二帖") != null);
        String one = Store.get(store.one("lyqPosts", "title", "第一帖"), "mainImg");
        String two = Store.get(store.one("lyqPosts", "title", "第二帖"), "mainImg");
        // Each post must end up with its own, distinct http .jpg address.
        assertTrue(one + " " + two, one.matches("http://\\S+\\.jpg") && two.matches("http://\\S+\\.jpg") && !one.equals(two));
    }

    @Test
    public void aFailedUploadKeepsTheDraftForTheNextPost() throws Exception {
        Tab1Fragment tab1 = enter();
        Intent command = write(tab1, "没发出去", "草稿", picture());
        // the bucket is out of reach: its host answers as an unknown site
        HostFront.hosts.remove("szeling-master.oss-cn-shenzhen.aliyuncs.com");
        // Expected: 发送失败 toast, no post stored, and title and content restored the next time the
        // writing screen opens.
        run(command);
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()) && SquareFragment.getFList().isEmpty());
        assertNull(store.one("lyqPosts", "title", "没发出去"));

        tab1.getView().findViewById(R.id.floatingBtn).performClick();
        SendDynamicActivity again = follow(tab1.getActivity(), SendDynamicActivity.class);
        assertEquals("没发出去", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        assertEquals("草稿", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void anUnansweredUploadPermitFailsThePost() throws Exception {
        Tab1Fragment tab1 = enter();
        Intent command = write(tab1, "没有许可", "草稿", picture());
        // the community server is out of reach: its host answers as an unknown site
        HostFront.hosts.remove("www.community.example");
        // Same failure path, but the community server is the one unreachable.
        run(command);
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()) && SquareFragment.getFList().isEmpty());
        assertNull(store.one("lyqPosts", "title", "没有许可"));
        // the draft goes out with the next post once the server answers
        new CommunityModule().register(MainServer.last);
        // A second post with the same title and content, no picture, must then reach the store.
        run(write(tab1, "没有许可", "草稿", null));
        await(() -> store.one("lyqPosts", "title", "没有许可") != null && SquareFragment.getFList().isEmpty());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Fifteen posts plus the seeded one: the first page shows 15, so the 16th is on the next
        // page.
        for (int i = 0; i < 15; i++) myPost("帖子" + i);
        Tab1Fragment tab1 = enter();
        SquareFragment squareFragment = (SquareFragment) page(tab1, 0);
        await(() -> list(squareFragment.getView()).getData().size() == 15);
        // A separate presenter bound to the same fragment drives load-more directly.
        ISquareFragmentPresenterCompl presenter = new ISquareFragmentPresenterCompl(squareFragment);
        HostFront.hosts.remove("www.community.example");
        presenter.doGetListLoadMore();
        // The failed request shows the EXCEPTER_SERVICE toast; the retry must bring the total to
        // 16, which holds only if the failed try did not advance the page.
        await(() -> tab1.getString(R.string.EXCEPTER_SERVICE).equals(ShadowToast.getTextOfLatestToast()));
        new CommunityModule().register(MainServer.last);
        presenter.doGetListLoadMore();
        await(() -> list(squareFragment.getView()).getData().size() == 16);
    }

    @Test
    public void myPostsListOnlyMine() throws Exception {
        enter();
        myPost("我的第一帖");
        Postcard route = ARouter.getInstance().build("/lyqlibrary/我的发帖");
        // completion fills the postcard's destination from the routing table, checked against
        // MyPostDynamicActivity.
        LogisticsCenter.completion(route);
        assertEquals(MyPostDynamicActivity.class, route.getDestination());
        Activity mine = open(MyPostDynamicActivity.class, null);
        // Only user 1's post appears; the seeded 今晚广场见 is excluded.
        await(() -> titles(mine.getWindow().getDecorView()).equals(java.util.Collections.singletonList("我的第一帖")));
    }

    @Test
    public void syncingTheProfileEditsTheCircleUser() throws Exception {
        Tab1Fragment tab1 = enter();
        // The new nickname and photo address must both land on user 1's row.
        new Tab1FragmentPresenterCompl(tab1).upDateUserInfo("老张", "http://img.example/a.png");
        await(() -> "老张".equals(Store.get(store.one("lyqUsers", "userId", "1"), "name")));
        assertEquals("http://img.example/a.png", Store.get(store.one("lyqUsers", "userId", "1"), "userPhoto"));
    }
}
