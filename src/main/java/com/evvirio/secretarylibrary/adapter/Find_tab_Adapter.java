package com.evvirio.secretarylibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The same pager of fragments and titles as the circle's.
 */
public class Find_tab_Adapter extends com.evvirio.lyqlibrary.adapter.Find_tab_Adapter {

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
