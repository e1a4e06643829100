/*
 * Robolectric tests of the health screens, each run after Screens.login. overview opens
 * MainActivity with the logged-in user bean, switches to the first tab and returns its family grid
 * of reading cards, which the first two tests inspect and click into. The other tests open the
 * sleep, weight and blood pressure screens directly for member 102. They supply data either
 * through MainServer's store or through the input screen, then check the detail lists.
 */
package com.library.secretary;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.health.BloodPressureInputActivity;
import com.library.secretary.activity.health.ManagementHealthActivity;
import com.library.secretary.activity.health.XueyaDetailsActivity;
import com.library.secretary.activity.health.SleepTestingActivity;
import com.library.secretary.activity.health.WeighdetailsActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.controller.adapter.HealthAdapter;
import com.library.secretary.entity.HealthBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;

/** In com.library.secretary: the family health overview, the sleep report, the old details. */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    @Before
    public void login() {
        Screens.login();
    }

    GridView overview() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The bean extra carries the user that Screens.login stored in MyApplication.
        in.putExtra("bean", MyApplication.getUserBean());
        MainActivity a = Screens.start(MainActivity.class, in);
        a.findViewById(R.id.RadioButton1).performClick();
        // Idling runs the main-thread work queued by the tab click, so the grid exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        return a.findViewById(R.id.family_grid_view);
    }

    static String cardTitle(GridView g, int i) {
        // Inflates the card at position i with no convertView and reads its title, without laying
        // out the grid.
        return ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.health_info_type_title)).getText().toString();
    }

    @Test
    public void overviewShowsTheLatestReadingsAndHidesWhatIsSwitchedOff() {
        GridView g = overview();
        // The grid's item click listener being set is taken as the sign that the cards have
        // loaded.
        Screens.await(() -> g.getOnItemClickListener() != null);
        assertEquals("血压", cardTitle(g, 0));
        // Eight cards with blood pressure first; the last card, at position 7, opens health
        // management. Turning off switch_health1 there must leave 7 cards with blood sugar first.
        assertEquals(8, g.getAdapter().getCount());
        g.getAdapter().getView(7, null, g).performClick();
        Intent manage = Screens.awaitStarted();
        assertEquals(ManagementHealthActivity.class.getName(), manage.getComponent().getClassName());
        ManagementHealthActivity m = Screens.start(ManagementHealthActivity.class, manage);
        m.findViewById(R.id.switch_health1).performClick();
        // Leaves the management screen; a new overview is built to read the changed setting.
        Screens.click(m, R.id.imageback);
        GridView again = overview();
        Screens.await(() -> again.getOnItemClickListener() != null);
        assertEquals(7, again.getAdapter().getCount());
        assertEquals("血糖", cardTitle(again, 0));
    }

    @Test
    public void sleepReportOfTheDay() {
        GridView g = overview();
        Screens.await(() -> g.getOnItemClickListener() != null);
        // The sleep card is second to last, for example position 6 of 8. Counting from the end
        // does not depend on how many cards are shown.
        int sleep = g.getAdapter().getCount() - 2;
        assertEquals("睡眠", cardTitle(g, sleep));
        g.performItemClick(null, sleep, sleep);
        Intent in = Screens.awaitStarted();
        assertEquals(SleepTestingActivity.class.getName(), in.getComponent().getClassName());
        SleepTestingActivity s = Screens.start(SleepTestingActivity.class, in);
        // textView_fen is null-checked as part of the wait, so a missing view does not throw while
        // the report loads.
        Screens.await(() -> s.findViewById(R.id.textView_fen) != null
                && "82".equals(((TextView) s.findViewById(R.id.textView_fen)).getText().toString()));
        assertEquals("深度睡眠\n150分钟", ((TextView) s.findViewById(R.id.tv_shenshuiTime)).getText().toString());
    }

    @Test
    public void leftArrowStepsFromMarchFirstToFebruary28OfACommonYear() {
        SleepTestingActivity s = Screens.start(SleepTestingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepTestingActivity.class).putExtra("CurrentPkMember", 102));
        ViewPager pages = s.findViewById(R.id.frameLayout_sleep);
        Screens.await(() -> pages.getAdapter() != null);
        TextView date = s.findViewById(R.id.tv_date_sleep);
        // The label is set by hand, so the left arrow must step back from the text it shows. Here
        // the first of a month in a common year must go to the 28th of the month before.
        date.setText("2023-03-01");
        s.findViewById(R.id.tv_btn_left).performClick();
        assertEquals("2023-02-28", date.getText().toString());
    }

    @Test
    public void aWeightWithNoHeightShowsNoResult() {
        // The card is rendered straight through HealthAdapter with a null parent. With this bean
        // its result text must stay empty.
        View card = new HealthAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(new HealthBean(8, 0, "65.5"))).getView(0, null, null);
        assertEquals("", ((TextView) card.findViewById(R.id.weightresulttext)).getText().toString());
        // Adds one weight reading for member 102, timestamped now, directly to the server's store,
        // so the details list must show exactly one row.
        MainServer.last.store.add("examData", "pkexamData", MainServer.obj("pkMemberPool", 102, "pkExamDataItem", 8, "value", "65.5", "createDate", System.currentTimeMillis()));
        WeighdetailsActivity d = Screens.start(WeighdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeighdetailsActivity.class).putExtra("mbmberpk", 102));
        ListView rows = d.findViewById(R.id.listview);
        Screens.await(() -> rows.getAdapter().getCount() == 1);
    }

    @Test
    public void manualReadingShowsInTheOldWeeklyDetails() {
        // Set on the static field because the input screen is started with no intent to carry the
        // member.
        MyApplication.pKmember = 102;
        BloodPressureInputActivity in = Screens.start(BloodPressureInputActivity.class, null);
        Screens.type(in, R.id.ssy_et, "142");
        Screens.type(in, R.id.szy_et, "91");
        Screens.click(in, R.id.bp_input_submit_btn);
        // Waiting for the input screen to finish orders the details check after the submission.
        Screens.await(in::isFinishing);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XueyaDetailsActivity.class).putExtra("mbmberpk", 102);
        XueyaDetailsActivity d = Screens.start(XueyaDetailsActivity.class, i);
        ListView rows = d.findViewById(R.id.listview);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The reading is expected in the last row of the weekly details.
        View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        assertEquals("142", ((TextView) row.findViewById(R.id.healthdetailscontent)).getText().toString());
        assertEquals("91", ((TextView) row.findViewById(R.id.healthdetailsrightcontent)).getText().toString());
    }
}
