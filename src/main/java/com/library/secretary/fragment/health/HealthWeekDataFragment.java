/*
 * Pages through one member's weekly averages, one child page per week. onCreate takes the member
 * key and type from the hosting BloodPressureDetailsActivity and opens a HealthInfoDao.
 * onActivityCreated loads week rows from the average table, wraps each in an EveryWeekDataFragment
 * and sets up the pager. The title shows the year and week number of the page shown. initData
 * relies on initView having found mViewPager first.
 */
package com.library.secretary.fragment.health;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.secretary.R;
import com.library.secretary.activity.health.BloodPressureDetailsActivity;
import com.library.secretary.db.HealthInfoDao;
import com.library.secretary.entity.health.HealthInfoWeekDbModel;
import com.library.secretary.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 周数据填充
 */

public class HealthWeekDataFragment extends Fragment {

    private static final String TAG =HealthWeekDataFragment.class.getSimpleName();
    private View view ;
    private ViewPager mViewPager;
    private Context mContext;
    private HealthInfoDao mDao;
    private List<EveryWeekDataFragment> mEveryDayFragments;
    private BloodPressureDetailsActivity activity;
    private int mPkMember;
    private int mYear;
    private int mHealthType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = (BloodPressureDetailsActivity) getActivity();
        if(null != activity){
            mPkMember = activity.getmPkMember();
            mHealthType = activity.getmHealthType();
        }
        mDao = new HealthInfoDao(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_day,null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化页面
     */
    public void initView(){
        mViewPager = (ViewPager) view.findViewById(R.id.day_data_vp);
    }

    /*
     *填充数据
     */
    public void initData(){
        mEveryDayFragments= new ArrayList<EveryWeekDataFragment>();
        // Week rows come from the fixed "HealthInfAverage" table, filtered by member and type.
        final List<HealthInfoWeekDbModel> weekHealthInfoInTable = mDao.getWeekHealthInfoInTable("HealthInfAverage", mPkMember, mHealthType);

        if(null != weekHealthInfoInTable && weekHealthInfoInTable.size()>0){
            for(int i=0;i<weekHealthInfoInTable.size();i++){
                EveryWeekDataFragment everyWeekDataFragment = new EveryWeekDataFragment();
                HealthInfoWeekDbModel healthInfoDbModel = weekHealthInfoInTable.get(i);
                Bundle bundle = new Bundle();
                // Each page receives its week row and the type code, boxed to Integer.
                bundle.putSerializable("KEY_HEALTH_WEEK_DB_MODEL",healthInfoDbModel);
                bundle.putSerializable("KEY_HEALTH_TYPE",mHealthType);
                everyWeekDataFragment.setArguments(bundle);
                mEveryDayFragments.add(everyWeekDataFragment);
            }
        }

        // Unlike the month view, the adapter is attached even when no rows were found, giving a
        // pager with zero pages.
        DayPagerAdapter dayPagerAdapter = new DayPagerAdapter(getChildFragmentManager());
          mViewPager.setAdapter(dayPagerAdapter);
          mViewPager.setCurrentItem(0);
          // An empty list shows the type's title; otherwise the year, "第", the week number and
          // "周", e.g. the year followed by 第12周.
          activity.setHealthTitle(weekHealthInfoInTable.size()==0?Util.getTitleByType(mHealthType):
                weekHealthInfoInTable.get(0).year+"第"+weekHealthInfoInTable.get(0).week+"周");

    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position indexes the same list the pages were built from, so the title follows the
            // visible week.
            activity.setHealthTitle(weekHealthInfoInTable.size()==0?Util.getTitleByType(mHealthType):
                    weekHealthInfoInTable.get(position).year+"第"+weekHealthInfoInTable.get(position).week+"周");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });

    }

    /**
     * 周数据ADAPTER
     */
    class DayPagerAdapter extends FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the page created in initData for this position.
            return mEveryDayFragments.get(position);
        }

        @Override
        public int getCount() {
            return mEveryDayFragments.size();
        }

    }
}
