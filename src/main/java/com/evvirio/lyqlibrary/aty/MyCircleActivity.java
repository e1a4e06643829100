/*
 * Shows a circle management screen with two tabs, 未加入 and 已加入, each backed by a fragment in a
 * ViewPager. onCreate sets the layout and toolbar, then builds the tabs, the pager adapter and the
 * link between them.
 */
package com.evvirio.lyqlibrary.aty;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.adapter.Find_tab_Adapter;
import com.evvirio.lyqlibrary.fragment.JoinedCircleFragment;
import com.evvirio.lyqlibrary.fragment.NotJoinCircleFragment;
import com.evvirio.lyqlibrary.view.TabLayoutIndicator;

import java.util.ArrayList;

public class MyCircleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        initToolbar();
        navTitleText.setText("圈子管理");
        initViewPager();
    }

    private void initViewPager() {
        // Title order must match the fragment order added below, since both go to the adapter side
        // by side.
        String[] tabArray = new String[]{"未加入", "已加入"};
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Fixed mode with fill gravity splits the bar width evenly between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String title : tabArray) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager=findViewById(R.id.viewPager);

        ArrayList<Fragment> aty_Find_fragments=new ArrayList<>();
        // Index 0 is the not-joined fragment and index 1 the joined one, matching tabArray.
        aty_Find_fragments.add(new NotJoinCircleFragment());
        aty_Find_fragments.add(new JoinedCircleFragment());
        // The adapter uses the support fragment manager and receives the fragment list together
        // with the same tabArray.
        Find_tab_Adapter find_tab_adapter=new Find_tab_Adapter(getSupportFragmentManager(),aty_Find_fragments,tabArray);
        //7、绑定适配器
        viewPager.setAdapter(find_tab_adapter);
        //8、将TabLayout和ViewPager一起绑定
        tabLayout.setupWithViewPager(viewPager);
        //8、更新指示器
        TabLayoutIndicator.setIndicator(mContext, tabLayout, 10, 10);
    }
}
