/*
 * Builds a swipeable pager of per-year health data for the member and health type held by the
 * hosting BloodPressureDetailsActivity. onCreate copies those keys from the activity, and
 * onCreateView inflates the layout and finds the ViewPager. onActivityCreated then runs initData,
 * which must follow onCreateView because it sets the pager's adapter. initData asks HealthInfoDao
 * for year rows, wraps each in an EveryYearDataFragment, and hands the list to DayPagerAdapter.
 * The activity's title then follows the selected page as the year plus "年".
 */
package com.library.secretary.fragment.health;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.secretary.R;
import com.library.secretary.activity.health.BloodPressureDetailsActivity;
import com.library.secretary.db.HealthInfoDao;
import com.library.secretary.entity.health.HealthInfoYearDbModel;
import com.library.secretary.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class HealthYearDataFragment extends Fragment {
    private static final String TAG = "HealthYearDataFragment";
    private Context mContext;
    private BloodPressureDetailsActivity activity;
    private HealthInfoDao mDao;//数据库访问对象
    private String mTableName;//表名
    private int mPkMember;
    private int mHealthType;
    private int mYear;
    private ViewPager mViewPager;
    private List<EveryYearDataFragment> mEveryYearFragments;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The cast ties this fragment to BloodPressureDetailsActivity, and any other host throws
        // ClassCastException. The getters fill mPkMember, mTableName and mHealthType, which
        // otherwise keep 0, null and 0.
        activity = (BloodPressureDetailsActivity) getActivity();
        if (activity != null) {
            mPkMember = activity.getmPkMember();
            mTableName = activity.getmTableName();
            mHealthType = activity.getmHealthType();
        }
        mDao = new HealthInfoDao(mContext);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_day, null);
        initView();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
    public void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.day_data_vp);
    }

    public void initData() {
        mEveryYearFragments = new ArrayList<>();
        // Reads year rows from the fixed table "HealthInfAverage", filtered by member and health
        // type; mTableName only shows up in the log line below.
        final List<HealthInfoYearDbModel> mYears = mDao.getYearHealthInfoInTable("HealthInfAverage", mPkMember, mHealthType);
        Log.d(TAG, "mPkMember:" + mPkMember + "----mTableName:" + mTableName + "----yearHealthInfoInTable.size()" + mYears.size());


        if (mYears != null && mYears.size() > 0) {
            for (int j = 0; j < mYears.size(); j++) {
                HealthInfoYearDbModel yearDbModel = mYears.get(j);
                EveryYearDataFragment fragment = new EveryYearDataFragment();
                Bundle args = new Bundle();
                // Each page fragment gets its own year record plus the health type under these
                // argument keys.
                args.putSerializable("KEY_HEALTH_YEAR_DB_MODEL", yearDbModel);
                args.putSerializable("KEY_HEALTH_TYPE", mHealthType);
                fragment.setArguments(args);
                mEveryYearFragments.add(fragment);
            }
            // The child fragment manager scopes the year pages to this fragment. The adapter reads
            // mEveryYearFragments directly, so the list must be filled before setAdapter.
            DayPagerAdapter pagerAdapter = new DayPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            // The first page is the first row returned by the DAO, so the title starts as that
            // row's year followed by "年".
            String healthTitle = mYears.size() == 0 ? Util.getTitleByType(mHealthType) : mYears.get(0).year + "年";
            activity.setHealthTitle(healthTitle);
        }

        //mViewPager页面切换监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes mYears directly, which holds because one page was built per
                // row, in the same order.
                String healthTitle = mYears.size() == 0 ? Util.getTitleByType(mHealthType) : mYears.get(position).year + "年";
                activity.setHealthTitle(healthTitle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    class DayPagerAdapter extends FragmentPagerAdapter{

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating one. FragmentPagerAdapter only
            // asks for it when no fragment is attached yet for that position.
            return mEveryYearFragments.get(position);
        }

        @Override
        public int getCount() {
            return mEveryYearFragments.size();
        }
    }
}
