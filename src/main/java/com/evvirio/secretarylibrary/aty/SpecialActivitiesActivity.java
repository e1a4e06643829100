/*
 * Shows special activities for one organization as two tabs, each backed by a
 * SpecialActivitiesFragment filtered by a status string, and offers a search icon that opens
 * SpecialActivitiesSearchActivity. onCreate binds views and sets up the toolbar, then runs init
 * and initViewPager in that order. pkOrganization is read from the intent inside initViewPager, so
 * the search click only sees the real value once that setup has run, which happens within
 * onCreate.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.fragment.SpecialActivitiesFragment;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;

import java.util.ArrayList;

public class SpecialActivitiesActivity extends BaseActivity {

    /**
     * Organization key from the launching intent, 0 when the extra is absent; shared by both
     * fragments and the search intent.
     */
    private int pkOrganization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_activities);
        ButterKnife.bind(this);
        initToolbar();
        init();
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> mlist;//管理fragment
        String[] mtabTitle = {"报名中","已截止"};//tabLayout初始化的Tab标签的文字
        pkOrganization=getIntent().getIntExtra("pkOrganization",0);
        //初始化控件
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，设置后标签会显示完整且不可滚动
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//设置标签样式

        //根据上面tabTitle的大小动态添加Tab标签
        for (String s : mtabTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        //为了添加Fragment必须把Fragment放到一个list<fragment>里面去
        mlist = new ArrayList<>();
        // Fragment order must match mtabTitle: the first title pairs with "UnStart", the second
        // with "Finished".
        mlist.add(new SpecialActivitiesFragment(pkOrganization,"UnStart"));
        mlist.add(new SpecialActivitiesFragment(pkOrganization,"Finished"));

        Find_tab_Adapter find_tab_adapter = new Find_tab_Adapter(getSupportFragmentManager(), mlist, mtabTitle);
        viewPager.setAdapter(find_tab_adapter);

        //把TabLayout和ViewPager关联在一起
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutIndicator.setIndicator(this,tabLayout,10,10);

    }

    private void init() {
        navTitleText.setText("特色活动");
        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint text and the organization key travel as extras to the search screen.
                Intent intent=new Intent(mContext,SpecialActivitiesSearchActivity.class);
                intent.putExtra("hint","搜索活动");
                intent.putExtra("pkOrganization",pkOrganization);
                startActivity(intent);
            }
        });
    }
}
