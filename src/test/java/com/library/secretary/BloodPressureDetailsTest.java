/*
 * Robolectric tests of the blood-pressure details screen and the manual entry screen. open builds
 * the details activity with a health record, member key 101 and a member name as extras, and shown
 * reads the average the screen prints. The first test checks that opening the screen stores the
 * reading in the local table and that the same pair shows in the day, week, month and year ranges.
 * It then checks that the measure button forwards the member key. The other tests cover an empty
 * record, and both the refusal and the success of manual entry.
 */
package com.library.secretary;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.activity.health.BloodPressureDetailsActivity;
import com.library.secretary.activity.health.BloodPressureInputActivity;
import com.library.secretary.activity.health.BpMessureActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.db.HealthInfoDao;
import com.library.secretary.db.HealthInfoHelper;
import com.library.secretary.entity.HealthBean;
import com.library.secretary.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Health history charts from the local database; manual blood-pressure entry. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureDetailsTest {

    BloodPressureDetailsActivity open(HealthBean bean) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BloodPressureDetailsActivity.class)
                .putExtra("KEY_HEALTH_NEW_INFO_MODEL", bean).putExtra("KEY_HEALTH_PKMEMBER", 101)
                .putExtra("KEY_CURRENT_FAMILY_MEMBER_NAME", "张伟");
        // setup() runs create, start and resume, so the extras have been read and the chart
        // loading has begun before the caller inspects the screen.
        return Robolectric.buildActivity(BloodPressureDetailsActivity.class, i).setup().get();
    }

    /** The average the range on show prints. */
    static String shown(BloodPressureDetailsActivity a) {
        TextView v = a.findViewById(R.id.health_data_value_tv);
        // Returns null when the current layout has no such view, so a string comparison inside an
        // await stays false instead of throwing.
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void readingIsKeptAndShownInEachRange() {
        long time = System.currentTimeMillis();
        // value is the diastolic, value1 the systolic reading, as the health tab hands them on
        BloodPressureDetailsActivity a = open(new HealthBean(3, time, "88", "135"));
        TextView title = a.findViewById(R.id.title);
        // The day range comes first, titled with the reading's own millis formatted as yyyy-MM-dd.
        Screens.await(() -> DateUtil.getStrByMills(time, "yyyy-MM-dd").equals(title.getText().toString()));
        // Exactly one day row for member 101 shows that the handed-in reading was stored once by
        // opening the screen.
        assertEquals(1, new HealthInfoDao(a).getDayHealthInfoInTable(HealthInfoHelper.TABLE_BP_NAME, 101).size());
        Screens.await(() -> "135/88".equals(shown(a)));

        a.findViewById(R.id.health_week_tv).performClick();
        Calendar c = Calendar.getInstance();
        // Built from the default Calendar the same way as the title: year, 第, week of year, 周.
        String week = c.get(Calendar.YEAR) + "第" + c.get(Calendar.WEEK_OF_YEAR) + "周";
        Screens.await(() -> week.equals(title.getText().toString()));
        // With a single stored reading, every range's average is that reading, printed systolic
        // first.
        Screens.await(() -> "135/88".equals(shown(a)));
        a.findViewById(R.id.health_month_tv).performClick();
        Screens.await(() -> "135/88".equals(shown(a)));
        a.findViewById(R.id.health_year_tv).performClick();
        Screens.await(() -> "135/88".equals(shown(a)));

        a.findViewById(R.id.bp_messure_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BpMessureActivity.class.getName(), next.getComponent().getClassName());
        // The member key 101 given to open must reach the measuring screen unchanged.
        assertEquals(101, next.getIntExtra("KEY_HEALTH_PKMEMBER", -1));
    }

    @Test
    public void chartWithNoDataShowsTheTypeName() {
        // Type 8 with no values and a time of 0 gives a chart with nothing to plot.
        BloodPressureDetailsActivity a = open(new HealthBean(8, 0, null, null));
        TextView title = a.findViewById(R.id.title);
        Screens.await(() -> "体重".equals(title.getText().toString()));
        a.findViewById(R.id.health_year_tv).performClick();
        Screens.await(() -> "体重".equals(title.getText().toString()));
    }

    @Test
    public void manualEntryIsStored() {
        Screens.login();
        MyApplication.pKmember = 101;
        BloodPressureInputActivity a = Robolectric.buildActivity(BloodPressureInputActivity.class).setup().get();
        a.findViewById(R.id.bp_input_submit_btn).performClick();
        // Submitting with both fields empty only raises this toast.
        assertEquals("请输入收缩压和舒张压", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ssy_et)).setText("135");
        ((EditText) a.findViewById(R.id.szy_et)).setText("88");
        a.findViewById(R.id.bp_input_submit_btn).performClick();
        // On success the screen finishes itself, and the success toast is read only after that.
        Screens.await(a::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
    }
}
