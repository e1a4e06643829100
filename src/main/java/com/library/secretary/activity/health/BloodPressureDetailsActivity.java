/*
 * Saves the health reading passed in the intent into the local database, then shows its history as
 * day, week, month or year charts. onCreate takes the member, the display name and the reading,
 * derives the data type from the reading and maps the type to a table. saveHealthInfo runs only
 * when both a reading and a table exist. Each of the four tab TextViews swaps a new chart fragment
 * into the container through showTab, starting with the day tab. The measure button is shown only
 * for blood pressure and opens BpMessureActivity for the same member.
 */
package com.library.secretary.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.db.HealthInfoDao;
import com.library.secretary.db.HealthInfoHelper;
import com.library.secretary.entity.HealthBean;
import com.library.secretary.fragment.health.HealthDayDataFragment;
import com.library.secretary.fragment.health.HealthMonthDataFragment;
import com.library.secretary.fragment.health.HealthWeekDataFragment;
import com.library.secretary.fragment.health.HealthYearDataFragment;
import com.library.secretary.utils.Util;

import java.util.Calendar;

/**
 * 健康数据详情：把当前读数存入本地库，按日、周、月、年显示历史图表
 */
public class BloodPressureDetailsActivity extends CeleryBaseActivity implements View.OnClickListener {

    private int mPkMember;
    private String mTableName;
    private int mHealthType;
    private String mCurrentName;
    private TextView mTitle;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_details);
        Intent intent = getIntent();
        HealthBean bean = (HealthBean) intent.getSerializableExtra("KEY_HEALTH_NEW_INFO_MODEL");
        mPkMember = intent.getIntExtra("KEY_HEALTH_PKMEMBER", -1);
        mCurrentName = intent.getStringExtra("KEY_CURRENT_FAMILY_MEMBER_NAME");
        // Without a reading the type stays 0, which maps to no table, so nothing is saved.
        if (bean != null) {
            mHealthType = bean.getPkHealthExamDataType();
        }
        mTableName = getTableByType(mHealthType);
        if (bean != null && mTableName != null) {
            saveHealthInfo(bean);
        }
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(Util.getTitleByType(mHealthType));
        ((ImageView) findViewById(R.id.imageback)).setOnClickListener(this);
        mTabs = new TextView[]{(TextView) findViewById(R.id.health_day_tv), (TextView) findViewById(R.id.health_week_tv),
                (TextView) findViewById(R.id.health_month_tv), (TextView) findViewById(R.id.health_year_tv)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        Button messureBtn = (Button) findViewById(R.id.bp_messure_btn);
        // 只有血压可用蓝牙血压计测量
        messureBtn.setVisibility(mHealthType == 3 ? View.VISIBLE : View.GONE);
        messureBtn.setOnClickListener(this);
        showTab(0);
    }

    /**
     * 把读数按日期和小时写入对应的表，并更新当天的平均值
     */
    private void saveHealthInfo(HealthBean bean) {
        // A reading with no value or a non-positive timestamp is ignored.
        if (TextUtils.isEmpty(bean.getValue()) || bean.getDate() <= 0) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(bean.getDate());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Truncates to local midnight so all readings of one day share a key; a reading at 14:35
        // is stored under that day's midnight with hour 14.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long day = c.getTimeInMillis();
        // 血压的 value1 是收缩压（高），value 是舒张压（低）
        String value1 = bean.getValue1() == null ? "" : bean.getValue1();
        // For other types the mapping is reversed: value becomes high and value1, or "" when it is
        // missing, becomes low.
        String high = mHealthType == 3 ? value1 : bean.getValue();
        String low = mHealthType == 3 ? bean.getValue() : value1;
        HealthInfoDao dao = new HealthInfoDao(this);
        // Inserts or updates by table, member, day and hour, so a later reading in the same hour
        // replaces the earlier one.
        if (dao.isExistInInfoTable(mTableName, mPkMember, day, hour)) {
            dao.updateDataTable(mTableName, mPkMember, day, hour, high, low);
        } else {
            dao.insertDataToTable(mTableName, mPkMember, day, hour, high, low);
        }
        // The day's averages are recomputed from the table after the write, so they include this
        // reading, and then stored in the average table by member, type and day.
        double[] avg = dao.getAvgValuesInTable(mTableName, mPkMember, day);
        if (dao.isExistInAvgTable(mPkMember, mHealthType, day)) {
            dao.updateDataInAvgTable(mPkMember, mHealthType, day, String.valueOf(avg[0]), String.valueOf(avg[1]));
        } else {
            // Week, month and year are written only on insert, taken from c, which still holds the
            // reading's day; Calendar.MONTH counts from 0, hence the +1.
            dao.insertDataToAvgTable(mPkMember, mHealthType, day, String.valueOf(avg[0]), String.valueOf(avg[1]),
                    c.get(Calendar.WEEK_OF_YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
        }
    }

    private static String getTableByType(int type) {
        // Any type not listed, including the 0 left when no reading came in, gives null, and then
        // nothing is saved.
        switch (type) {
            case 1:
                return HealthInfoHelper.TABLE_HR_NAME;
            case 2:
                return HealthInfoHelper.TABLE_O_NAME;
            case 3:
                return HealthInfoHelper.TABLE_BP_NAME;
            case 6:
                return HealthInfoHelper.TABLE_BS_NAME;
            case 8:
                return HealthInfoHelper.TABLE_WEIGHT_NAME;
            case -1:
                return HealthInfoHelper.TABLE_BF_NAME;
            default:
                return null;
        }
    }

    private void showTab(int index) {
        // A new fragment is created on every switch and replaces the current one; any index
        // outside 1 to 3 falls back to the day view.
        Fragment fragment;
        if (index == 1) {
            fragment = new HealthWeekDataFragment();
        } else if (index == 2) {
            fragment = new HealthMonthDataFragment();
        } else if (index == 3) {
            fragment = new HealthYearDataFragment();
        } else {
            fragment = new HealthDayDataFragment();
        }
        for (int i = 0; i < mTabs.length; i++) {
            // Only the chosen tab is marked selected.
            mTabs[i].setSelected(i == index);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.health_details_fl, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageback) {
            finish();
        } else if (id == R.id.bp_messure_btn) {
            Intent intent = new Intent(this, BpMessureActivity.class);
            intent.putExtra("KEY_HEALTH_PKMEMBER", mPkMember);
            intent.putExtra("KEY_CURRENT_FAMILY_MEMBER_NAME", mCurrentName);
            startActivity(intent);
        } else {
            // Tabs are matched by reference in mTabs, so a tab's position in the array is the
            // index passed to showTab.
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i] == v) {
                    showTab(i);
                }
            }
        }
    }

    /**
     * Lets other code replace the title that onCreate set from the type.
     */
    public void setHealthTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The getters give read access to the member, table and type set in onCreate.
     */
    public int getmPkMember() {
        return mPkMember;
    }

    public String getmTableName() {
        return mTableName;
    }

    public int getmHealthType() {
        return mHealthType;
    }
}
