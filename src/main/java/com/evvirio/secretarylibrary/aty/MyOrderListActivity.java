/*
 * Shows orders in four tabs, each holding a MyOrderFragment created with its own type number, and
 * refreshes all of them when an order-list event arrives on RxBus. onCreate sets up the toolbar
 * and an action link to MyAllOrderListActivity, registers with RxBus, then builds the tabs and
 * pager. onDestroy unregisters. initViewPager creates the four fragment fields and onEvent
 * refreshes them.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.fragment.MyOrderFragment;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;

import java.util.ArrayList;

public class MyOrderListActivity extends BaseActivity {

    private MyOrderFragment myOrderFragment1;//  待支付
    private MyOrderFragment myOrderFragment2;//  未开始
    private MyOrderFragment myOrderFragment3;//  进行中
    private MyOrderFragment myOrderFragment5;//  已完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initToolbar();
        navTitleText.setText("我的订单");
        tvAction.setText("全部订单");
        tvAction.setVisibility(View.VISIBLE);

        RxBus.getInstance().register(this);
        initViewPager();

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActy(MyAllOrderListActivity.class);
            }
        });

    }

    private void initViewPager() {
        // The same array is passed to the adapter, so the order of these titles must match the
        // order of the fragments added below, position by position.
        String[] tabArr = {"待支付", "未开始", "进行中", "已完成"};
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String title : tabArr)
            tabLayout.addTab(tabLayout.newTab().setText(title));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The types passed are 1, 2, 3 and 5, so the field named myOrderFragment5 holds the fourth
        // tab, not a fifth.
        myOrderFragment1 = MyOrderFragment.newInstance(1);
        myOrderFragment2 = MyOrderFragment.newInstance(2);
        myOrderFragment3 = MyOrderFragment.newInstance(3);
        myOrderFragment5 = MyOrderFragment.newInstance(5);

        fragments.add(myOrderFragment1);
        fragments.add(myOrderFragment2);
        fragments.add(myOrderFragment3);
        fragments.add(myOrderFragment5);

        Find_tab_Adapter adapter = new Find_tab_Adapter(getSupportFragmentManager(), fragments, tabArr);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        TabLayoutIndicator.setIndicator(mContext, tabLayout, 10, 10);

    }

    @RxBusEvent("")
    public void onEvent(EventBase event) {
        // The tag must equal one of two strings exactly. equals is called on getTag's result, so
        // that result must be non-null. Every tab's fragment refreshes, not only the visible one.
        if (event.getTag().equals("我的订单列表更新") || event.getTag().equals("订单列表更新")) {
            myOrderFragment1.refreshList();
            myOrderFragment2.refreshList();
            myOrderFragment3.refreshList();
            myOrderFragment5.refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        RxBus.getInstance().unRegister(this);
    }


}
