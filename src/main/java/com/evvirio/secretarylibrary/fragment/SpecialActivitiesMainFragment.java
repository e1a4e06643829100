/*
 * Hosts the special-activities screen. It inflates its layout once, sets a title and a search
 * icon, and builds a two-tab ViewPager whose pages are SpecialActivitiesFragment instances for the
 * same organization, with statuses "UnStart" and "Finished". The organization id comes from the
 * host activity's intent and is shared by both pages and the search launcher. The inflated view is
 * cached across view recreation and detached from its parent in onDestroyView so that it can be
 * returned again.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesSearchActivity;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;

import java.util.ArrayList;

public class SpecialActivitiesMainFragment extends BaseFragment {


    @BindView(R.id.toplayout)
    LinearLayout toplayout;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.imageAction)
    ImageView imageAction;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private View fview;
    private int pkOrganization;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and builds the tabs; later calls return the cached
        // view, so pages and listeners are not created twice.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_special_activities_main, container, false);
            ButterKnife.bind(this, fview);
            init();
            initViewPager();
        }
        return fview;
    }

    private void initViewPager() {
        // Defaults to 0 when the extra is absent. init runs before this, but its click listener
        // reads the field at click time, so it sees this value.
        pkOrganization = getActivity().getIntent().getIntExtra("pkOrganization", 0);
        String[] tabtitles = {"报名中", "已截止"};
        TabLayout myTablayout = fview.findViewById(R.id.tabLayout);
        myTablayout.setTabMode(TabLayout.MODE_FIXED);
        myTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String tabtitle : tabtitles) {
            myTablayout.addTab(myTablayout.newTab().setText(tabtitle));
        }
        ViewPager pager = fview.findViewById(R.id.viewPager);
        ArrayList<Fragment> views = new ArrayList<>();

        // Page order must match tabtitles: index 0 pairs with the first title and index 1 with the
        // second.
        views.add(new SpecialActivitiesFragment(pkOrganization, "UnStart"));
        views.add(new SpecialActivitiesFragment(pkOrganization, "Finished"));
        // The child fragment manager is used because the pages live inside this fragment.
        pager.setAdapter(new Find_tab_Adapter(getChildFragmentManager(), views, tabtitles));
        myTablayout.setupWithViewPager(pager);
        TabLayoutIndicator.setIndicator(getActivity(), myTablayout, 10, 10);

    }

    private void init() {
        addExtraView(toplayout);
        mTitle.setText("特色活动");
        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SpecialActivitiesSearchActivity.class);
                intent.putExtra("hint", "搜索活动");
                intent.putExtra("pkOrganization", pkOrganization);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removing the cached view from its old parent lets the next onCreateView return it
        // without the container rejecting a view that already has a parent.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }
}
