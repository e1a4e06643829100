/*
 * Order-management screen with four tabs held in a ViewPager and driven by a TabPageIndicator.
 * onCreate reads the Intent action, and for payment flows the "KEY_PAY_RESULT" extra, to choose
 * which tab opens first. It then inflates the layout and wires the pager. The inner adapter asks
 * FragmentFactory for the fragment at each position and takes the tab titles from TITLE. A
 * separate button opens the full order list.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.fragment.order.FragmentFactory;
import com.library.secretary.pageindicator.TabPageIndicator;

/**
 * 订单管理
 */
@Route(path = "/library/订单管理")
public class OrderManageActivity extends CeleryBaseActivity {

    private static final String TAG = "OrderManageActivity";
    private Context mContext;

    /**
     * Tab titles by position 0 to 3; the array length also fixes how many pages the adapter
     * reports.
     */
    private static final String[] TITLE = new String[]{"待付款", "进行中", "待评价", "已完成"};
    /**
     * Tab index to open with; it stays 0 unless the Intent asks otherwise.
     */
    private int defaultItem = 0;
    private String mAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
            Log.d(TAG, "进入订单管理界面:mAction==" + mAction);
            // Example: action "ACTION_WAIT_PAY" with KEY_PAY_RESULT true opens tab 1; with the
            // extra false or absent it opens tab 0.
            if (TextUtils.equals("ACTION_WAIT_PAY", mAction) || TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                boolean payResult = intent.getBooleanExtra("KEY_PAY_RESULT", false);
                if (payResult) {
                    //已付款，进入“进行中”的订单管理界面
                    defaultItem = 1;
                } else {
                    defaultItem = 0;
                }
            } else {
                // Any other action, or none, leaves the default tab 0.
                if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {
                    //直接进入“进行中”的订单管理界面
                    defaultItem = 1;
                }
            }
        }
        setContentView(R.layout.activity_new_order_manage);
        initView();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_all_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderManageActivity.this, AllOrderActivity.class);
                OrderManageActivity.this.startActivity(intent);
            }
        });
        // Pages come from the support FragmentManager, so the pager's fragments belong to this
        // activity.
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The pager must already be attached to the indicator before the starting tab is selected.
        indicator.setCurrentItem(defaultItem);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE for any position the pager asks about.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }


}
