/*
 * Builds a news screen whose tabs come from the news types the presenter returns. onCreateView
 * inflates the layout once, injects the presenter, passes the top layout to addExtraView and asks
 * for the types. The presenter answers through backNewsType, which builds one ItemNewListFragment
 * page per type in a ViewPager tied to a scrollable TabLayout. onResume picks the status-bar text
 * and title colors from the primary color. The banner and list callbacks of the contract are left
 * empty here.
 */
package com.evvirio.secretarylibrary.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.Find_tab_Adapter;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.NewListFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter;
import com.evvirio.secretarylibrary.util.TabLayoutIndicator;
import com.example.xsl.corelibrary.utils.OSUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewListFragment extends BaseFragment implements NewListFragmentContract.View {

    /**
     * Cached root view. It is inflated, injected and wired only while null, so a repeated
     * onCreateView returns the same view and does not request the news types again.
     */
    private View fview;
    private LinearLayout toplayout;
    private TextView titleTv;

    /**
     * Set by the Dagger component during the first onCreateView and null before that, so nothing
     * may call it earlier.
     */
    @Inject
    NewListFragmentPresenter fragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_new_list, container, false);
            // Injection has to run before getNewType below, because the presenter field stays null
            // until the component sets it.
            DaggerFragmentComonent.builder()
                    .fragmentModule(new FragmentModule(this))
                    .build()
                    .inject(this);
            toplayout = fview.findViewById(R.id.toplayout);
            titleTv = fview.findViewById(R.id.title_tv);
            addExtraView(toplayout);
            fragmentPresenter.getNewType();
        }
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // As an ARGB int, -1 is opaque white. A white primary color gets dark status-bar text and
        // the main text color on the title; any other color gets light status-bar text and a white
        // title.
        if (getResources().getColor(R.color.colorPrimary) == -1)
        {
            OSUtils.setStatusBarDarkText(getActivity(), true, true);
            titleTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        }else {
            OSUtils.setStatusBarDarkText(getActivity(),false,true);
            titleTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Tabs, names and pages are built in list order, so page i shows the news of
     * newsTypeList.get(i), keyed by its getPkNewsType value. The pages are managed by the child
     * fragment manager, which nests them inside this fragment.
     */
    private void initViewPager( List<NewsType> newsTypeList) {
        ViewPager beginBuyViewPager = fview.findViewById(R.id.viewPager);
        TabLayout beginBuyTabLayout = fview.findViewById(R.id.tabLayout);
        beginBuyTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        beginBuyTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (NewsType type : newsTypeList) {
            beginBuyTabLayout.addTab(beginBuyTabLayout.newTab().setText(type.getName()));
            nameList.add(type.getName());
            fragments.add(new ItemNewListFragment(type.getPkNewsType()));
        }
        beginBuyViewPager.setAdapter(new Find_tab_Adapter(getChildFragmentManager(), fragments, nameList.toArray(new String[nameList.size()])));
        beginBuyTabLayout.setupWithViewPager(beginBuyViewPager);
        TabLayoutIndicator.setIndicator(mContext, beginBuyTabLayout,10,10);
    }

    @Override
    public void backNewsType(List<NewsType> newsTypeList) {
        // A null or empty list adds no tabs and leaves the pager without an adapter.
        if (newsTypeList != null && newsTypeList.size() > 0)
            initViewPager(newsTypeList);
    }

    @Override
    public void backBannerData(List<NewInfoItem> bannerList) {

    }

    @Override
    public void backRefrshNewList(List<NewInfoItem> newInfoItemList) {

    }

    @Override
    public void backLoadMoreNewList(List<NewInfoItem> newInfoItemList) {

    }
}
