/*
 * Backs a pager with a list of fragments and a parallel array of titles, matched by index. The
 * page count comes from the fragment list alone. The titles array therefore needs at least as many
 * entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with the tab titles of the same index.
 */
public class Find_tab_Adapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
