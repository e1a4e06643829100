/*
 * Pages through one member's monthly averages, one child page per month. onCreate takes the member
 * key, table name and type from the hosting BloodPressureDetailsActivity and opens a
 * HealthInfoDao. onActivityCreated loads month rows from the average table, wraps each in an
 * EveryMonthDataFragment and sets up the pager. The activity title tracks the year and month of
 * the page shown. initData relies on initView having found mViewPager first.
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
import com.library.secretary.entity.health.HealthInfoMonthDbModel;
import com.library.secretary.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 月数据填充
 */

public class HealthMonthDataFragment extends Fragment {

    private static final String TAG =HealthMonthDataFragment.class.getSimpleName();
    private View view ;
    private ViewPager mViewPager;
    private Context mContext;
    private HealthInfoDao mDao;
    private List<EveryMonthDataFragment> mEveryMonthFragments;
    private BloodPressureDetailsActivity activity;
    private int mPkMember;
    private String mTableName;
    private int mYear;
    private int mHealthType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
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
        mEveryMonthFragments= new ArrayList<EveryMonthDataFragment>();
        // Reads from the fixed "HealthInfAverage" table, filtered by member and type, rather than
        // from mTableName.
        final List<HealthInfoMonthDbModel> monthHealthInfoInTable = mDao.getMonthHealthInfoInTable("HealthInfAverage", mPkMember, mHealthType);

        Log.d(TAG,"mPkMember:"+mPkMember+"----mTableName:"+mTableName +"----dayHealthInfoInTable.size()----mYear==" +mYear);
        // With a null or empty result no adapter is attached, so the pager stays empty and the
        // title is left unchanged.
        if(null != monthHealthInfoInTable && monthHealthInfoInTable.size()>0){
            for(int i=0;i<monthHealthInfoInTable.size();i++){
                HealthInfoMonthDbModel healthInfoDbModel = monthHealthInfoInTable.get(i);
                EveryMonthDataFragment everyMonthDataFragment = new EveryMonthDataFragment();
                Bundle bundle = new Bundle();
                // Each page gets its own month row plus the shared type code, boxed to Integer.
                bundle.putSerializable("KEY_HEALTH_MONTH_DB_MODEL",healthInfoDbModel);
                bundle.putSerializable("KEY_HEALTH_TYPE",mHealthType);
                everyMonthDataFragment.setArguments(bundle);
                mEveryMonthFragments.add(everyMonthDataFragment);
            }

            // Child fragment manager, because the month pages are nested inside this fragment.
            DayPagerAdapter dayPagerAdapter = new DayPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(dayPagerAdapter);
            mViewPager.setCurrentItem(0);
            // Title is year and month joined by a dash with no zero padding, so month 3 shows as
            // the year followed by "-3".
            int month = monthHealthInfoInTable.get(0).month;
            activity.setHealthTitle(monthHealthInfoInTable.size()==0?Util.getTitleByType(mHealthType):
                   monthHealthInfoInTable.get(0).year+"-"+month);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the row at the selected position, which lines up with the page because
                // both come from the same list in the same order.
                activity.setHealthTitle(monthHealthInfoInTable.size()==0?Util.getTitleByType(mHealthType):
                        monthHealthInfoInTable.get(position).year+"-"+monthHealthInfoInTable.get(position).month);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 月数据ADAPTER
     */
    class DayPagerAdapter extends FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt page for this position.
            return mEveryMonthFragments.get(position);
        }

        @Override
        public int getCount() {
            return mEveryMonthFragments.size();
        }

    }
}
