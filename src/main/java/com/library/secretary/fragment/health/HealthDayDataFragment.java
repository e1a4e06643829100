/*
 * Pages through one member's daily health readings, one child page per day. onCreate takes the
 * member key, table name and type from the hosting BloodPressureDetailsActivity and opens a
 * HealthInfoDao. onCreateView inflates the pager; onActivityCreated then loads the day rows, wraps
 * each in an EveryDayDataFragment and hands the list to DayPagerAdapter. Selecting a page puts
 * that day's date in the activity title. initData relies on initView having found mViewPager
 * first.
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
import com.library.secretary.entity.health.HealthInfoDbModel;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压天数据填充
 */

public class HealthDayDataFragment extends Fragment {

    private static final String TAG =HealthDayDataFragment.class.getSimpleName();
    private View view ;
    private ViewPager mViewPager;
    private Context mContext;
    private HealthInfoDao mDao;
    private List<EveryDayDataFragment> mEveryDayFragments;
    private BloodPressureDetailsActivity activity;
    private int mPkMember;
    private String mTableName;
    private int mHealthType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The cast requires the host to be BloodPressureDetailsActivity; any other activity throws
        // ClassCastException here.
        activity = (BloodPressureDetailsActivity) getActivity();
        if(null != activity){
            mPkMember = activity.getmPkMember();
            mTableName = activity.getmTableName();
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
        mEveryDayFragments = new ArrayList<EveryDayDataFragment>();
        // Rows come from the activity-supplied table for this member; list order decides page
        // order and the title lookup below.
        final List<HealthInfoDbModel> dayHealthInfoInTable = mDao.getDayHealthInfoInTable(mTableName, mPkMember);

        Log.d(TAG,"mPkMember:"+mPkMember+"----mTableName:"+mTableName +"----dayHealthInfoInTable.size()"+dayHealthInfoInTable.size());

        if(dayHealthInfoInTable!=null){
            for(int i=0;i<dayHealthInfoInTable.size();i++){
                HealthInfoDbModel healthInfoDbModel = dayHealthInfoInTable.get(i);
                EveryDayDataFragment everyDayDataFragment = new EveryDayDataFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_HEALTH_DB_MODEL",healthInfoDbModel);
                // The int type is boxed to Integer, which is how the page fragments read it back.
                bundle.putSerializable("KEY_HEALTH_TYPE",mHealthType);
                everyDayDataFragment.setArguments(bundle);
                mEveryDayFragments.add(everyDayDataFragment);
            }

            // The child fragment manager is used because the pages live inside this fragment.
            DayPagerAdapter dayPagerAdapter = new DayPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(dayPagerAdapter);
            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setCurrentItem(0);
            // An empty result shows the type's title; otherwise the first row's date in
            // milliseconds is formatted as yyyy-MM-dd.
            activity.setHealthTitle(dayHealthInfoInTable.size()==0?Util.getTitleByType(mHealthType):
                    DateUtil.getStrByMills(dayHealthInfoInTable.get(0).date,"yyyy-MM-dd"));
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the same list the pages were built from, so the title always
                // matches the page shown.
                activity.setHealthTitle(DateUtil.getStrByMills(dayHealthInfoInTable.get(position).date,"yyyy-MM-dd"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 天数据ADAPTER
     */
    class DayPagerAdapter extends FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the page already built in initData instead of creating a new one.
         */
        @Override
        public Fragment getItem(int position) {
            return mEveryDayFragments.get(position);
        }

        @Override
        public int getCount() {
            return mEveryDayFragments.size();
        }

    }
}
