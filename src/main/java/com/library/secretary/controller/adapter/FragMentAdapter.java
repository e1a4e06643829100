/*
 * Serves a fixed list of fragments to a ViewPager, where the page index equals the list index.
 */
package com.library.secretary.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class FragMentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragMentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not created yet, then reuses the
        // fragment it already holds.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
