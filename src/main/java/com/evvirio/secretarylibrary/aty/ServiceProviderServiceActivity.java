/*
 * Shows an organization's services in two swipeable tabs, each backed by an OrgServicereFragment.
 * A toolbar search button opens ServiceSearchActivity scoped to the same organization. onCreate
 * must call init before initViewPager, because the fragments are built from the pkOrg that init
 * reads. The tab strip comes from an inflated layout that is added to container_rl, while the
 * pager is found in the activity's own layout.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.fragment.OrgServicereFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderServiceActivity extends BaseActivity {
    private int pkOrg;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_service);
        init();
        initViewPager();
    }

    private void init(){
        initToolbar();
        // A missing extra yields 0, which is then passed both to the search screen and to each
        // fragment.
        pkOrg=getIntent().getIntExtra("pkOrg",0);
        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentJumpUserDetailActivity= new Intent(mContext, ServiceSearchActivity.class);
                intentJumpUserDetailActivity.putExtra("hint","搜索服务");
                // With type 0, the search screen sends no service-type filter, so the search
                // covers every service of this organization.
                intentJumpUserDetailActivity.putExtra("type",0);
                intentJumpUserDetailActivity.putExtra("pkServiceClass", 0);
                intentJumpUserDetailActivity.putExtra("pkOrg",pkOrg);
                startActivity(intentJumpUserDetailActivity);
            }
        });
    }
    private void initViewPager(){
        ViewPager viewPager;
        List<String> titleIndicators =new ArrayList<>();
        List<Fragment> fragmentlist =new ArrayList<>();
        TabLayout mTabs;
        viewPager = findViewById(R.id.viewPager);
        View layoutTabPrivilege= LayoutInflater.from(this).inflate(R.layout.activity_org_servicere_list_tab, null);
        mTabs = layoutTabPrivilege.findViewById(R.id.tabLayout);
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabs.setTabGravity(TabLayout.GRAVITY_FILL);
            titleIndicators.add("套餐");
            titleIndicators.add("单项");
        for (int i = 0; i < titleIndicators.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titleIndicators.get(i)));
            // type is 1 for the first tab and 2 for the second. Because it is a field, it still
            // holds 2 after the loop ends.
            type=i+1;
            fragmentlist.add(OrgServicereFragment.newInstance(pkOrg,0,type,0L));
        }
        Find_tab_Adapter tabAdapter = new Find_tab_Adapter(getSupportFragmentManager(), fragmentlist, titleIndicators.toArray(new String[titleIndicators.size()]));
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the titles given
        // to Find_tab_Adapter are the ones shown.
        mTabs.setupWithViewPager(viewPager);
        container_rl.addView(layoutTabPrivilege);
    }
}
