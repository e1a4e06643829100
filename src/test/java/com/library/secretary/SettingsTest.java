/*
 * Robolectric tests drive the app's settings, feedback and FAQ screens, then check which activity
 * each action starts, along with dialogs, toasts, stored preferences and a stub server's records.
 * The Screens helpers start activities, click and type into views, and wait for a started intent
 * or a toast. started() turns the next recorded activity start into its class name. The switch and
 * member-dropdown tests build their widgets by hand, on a bare host activity and on MainActivity.
 * The @Before method calls Screens.login ahead of every test.
 */
package com.library.secretary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.mine.AboutActivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.activity.my.Guide2Activity;
import com.library.secretary.activity.my.MySetUpActivity;
import com.library.secretary.activity.question.FrequentlyQuestionActivity;
import com.library.secretary.activity.question.QuestionDetailsActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.switchbutton.SwitchButton;
import com.library.secretary.utils.DensityUtil;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.MemberPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In com.library.secretary: settings (guide, about, agreements, clear cache) and logout, feedback, the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Blocks in Screens.awaitStarted until an activity start is recorded, then returns its
     * component class name; an intent without a component would throw a NullPointerException here.
     */
    private static String started() {
        return Screens.awaitStarted().getComponent().getClassName();
    }

    @Test
    public void settingsRowsAndLogout() throws Exception {
        // An empty file in the app cache directory gives the clear-cache row something to delete,
        // and cached.exists() checks that later.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        new FileOutputStream(cached).close();
        MySetUpActivity a = Screens.start(MySetUpActivity.class, null);
        ListView rows = a.findViewById(R.id.listview_setup);
        // The arguments are view, position and id; only rows 0, 2, 3 and 5 are used, so rows 1 and
        // 4 are not exercised.
        rows.performItemClick(null, 0, 0);
        assertEquals(Guide2Activity.class.getName(), started());
        rows.performItemClick(null, 2, 2);
        assertEquals(AboutActivity.class.getName(), started());
        rows.performItemClick(null, 3, 3);
        // The agreement row is checked by its "title" extra rather than by its target class.
        Intent agreement = Screens.awaitStarted();
        assertEquals("服务协议", agreement.getStringExtra("title"));
        // Row 5 opens a dialog, and its positive button clears the cache; idling the main looper
        // lets posted work finish before the file and the row label, expected to read 0B, are
        // checked.
        rows.performItemClick(null, 5, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertEquals("清除缓存　0B", rows.getAdapter().getItem(5));
        // Logout is expected to open LoginActivity and leave the stored "Cookie" preference empty.
        Screens.click(a, R.id.btn_tcdl);
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("", SpUtil.get(a, "Cookie", ""));
    }

    /**
     * Sends one touch event at (x, 10), with down time and event time both set to now and meta
     * state 0.
     */
    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    /** The slide switch, set on before its layout: the thumb at the right end; a tap on its track turns it off with the thumb to the left; a drag left on the track leaves it off. */
    @Test
    public void switchTrackTappedAndDragged() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchButton s = new SwitchButton(host);
        // Setting the checked state before setContentView covers the case where no layout exists
        // yet.
        s.setChecked(true);
        host.setContentView(s);
        // Idling for one second lets layout and any thumb animation settle before widths are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View track = s.findViewById(R.id.bottom);
        // When the switch is on, the thumb's expected offset is track width minus thumb width
        // minus 4 dp; for example, a 100 px track, a 40 px thumb and 4 px from dip2px give 56.
        assertEquals(track.getWidth() - s.findViewById(R.id.top).getWidth() - DensityUtil.dip2px(host, 4f), s.findViewById(R.id.top).getTranslationX(), 0);
        touch(track, MotionEvent.ACTION_DOWN, 10);
        touch(track, MotionEvent.ACTION_UP, 10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(s.isChecked());
        assertEquals(0, s.findViewById(R.id.top).getTranslationX(), 0);
        // A press at 30 moved to 20 drags 10 px left; since the switch is already off, it must
        // stay off.
        touch(track, MotionEvent.ACTION_DOWN, 30);
        touch(track, MotionEvent.ACTION_MOVE, 20);
        touch(track, MotionEvent.ACTION_UP, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(s.isChecked());
        assertEquals(0, s.findViewById(R.id.top).getTranslationX(), 0);
    }

    /** A tap on a member of the member dropdown is ignored without a handler, and reaches the handler set. */
    @Test
    public void memberDropdownTapReachesItsHandler() {
        // MainActivity gets the current user bean in its "bean" extra, and the popup is built on
        // that activity.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", MyApplication.getUserBean());
        MemberPopupWindow pop = new MemberPopupWindow(Screens.start(MainActivity.class, in));
        ListView rows = pop.getContentView().findViewById(R.id.memberlistview1);
        // Waits until the member list has rows, so the clicks have something to hit.
        Screens.await(() -> rows.getAdapter().getCount() > 0);
        // This click comes before any handler is set and must pass without effect.
        rows.performItemClick(null, 0, 0);
        // A one-slot array lets the lambda store its result, because lambdas only capture
        // effectively final locals.
        MemberBean[] got = new MemberBean[1];
        pop.setOnMemberClick((position, bean) -> got[0] = bean);
        rows.performItemClick(null, 0, 0);
        assertEquals(pop.getDefault(), got[0]);
    }

    @Test
    public void sendsFeedback() {
        // Counting stored suggestions first lets the test check that exactly one record is added.
        int before = MainServer.last.store.all("suggestions").size();
        FeedBackActivity a = Screens.start(FeedBackActivity.class, null);
        Screens.type(a, R.id.editcontent, "送餐时间能否提前");
        Screens.click(a, R.id.button_sure);
        assertEquals(a.getString(R.string.prompt_success), Screens.awaitToast());
        assertEquals(before + 1, MainServer.last.store.all("suggestions").size());
    }

    @Test
    public void readsTheFaq() {
        FrequentlyQuestionActivity a = Screens.start(FrequentlyQuestionActivity.class, null);
        AbsListView list = a.findViewById(R.id.questionlistview);
        // The FAQ list fills after a load, so the test waits before clicking.
        Screens.await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent details = Screens.awaitStarted();
        assertEquals(QuestionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Robolectric only records the start, so the details screen is launched here from that
        // intent.
        QuestionDetailsActivity q = Screens.start(QuestionDetailsActivity.class, details);
        assertTrue(((TextView) q.findViewById(R.id.textquestion)).getText().length() > 0);
    }
}
