/*
 * Hosts two fixed fragment pages, self-paid first and government-funded second, in a ViewPager
 * under a tab strip added to the toolbar area. Each page gets type and pkServiceClass from the
 * intent, and the toolbar search icon opens the search screen with extras chosen by type.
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

public class OrgServicereListActivity2 extends BaseActivity{

    private long pkServiceClass;
    private String title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_servicere_list2);

        init();
        initViewPager();
    }

    private void init() {
        initToolbar();

        type=getIntent().getIntExtra("type",0);
        title=getIntent().getStringExtra("title");
        // A missing extra gives type 0 and pkServiceClass 0.
        pkServiceClass=getIntent().getIntExtra("pkServiceClass",0);

        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ServiceSearchActivity.class);
                // Type 1 searches service packages with pkServiceClass 0. Type 2 searches within
                // this class, using title in the hint. Other types pass no extras.
                if(type==1){
                    intent.putExtra("hint","搜索服务套餐");
                    intent.putExtra("type",1);
                    intent.putExtra("pkServiceClass",0);
                }
                if(type==2){
                    intent.putExtra("hint","搜索"+title);
                    intent.putExtra("type",2);
                    intent.putExtra("pkServiceClass",pkServiceClass);
                }
                startActivity(intent);
            }
        });
    }

    private void initViewPager() {
        ViewPager viewPager = findViewById(R.id.viewPager);

        //tab设置
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.activity_org_servicere_list_tab, null);

        TabLayout tabLayout = customView.findViewById(R.id.tabLayout);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<String>();
        titles.add("自费类");
        titles.add("政府资助类");
        // Tab index and fragment index stay aligned: index 0 is the self-paid page, created with
        // second argument 2, and index 1 is the government-funded page, created with 1.
        for(int i=0; i<titles.size();i++){
            String title = titles.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(title));
            if(i==0){
                fragments.add(OrgServicereFragment.newInstance(0,2,type,pkServiceClass));
            }
            if(i==1){
                fragments.add(OrgServicereFragment.newInstance(0,1,type,pkServiceClass));
            }
        }

        // Titles go to the adapter in the same order as fragments, and setupWithViewPager then
        // takes its tab labels from the adapter.
        Find_tab_Adapter mAdapter = new Find_tab_Adapter(getSupportFragmentManager(), fragments,
                titles.toArray(new String[titles.size()]));

        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

        container_rl.addView(customView);
    }
}
