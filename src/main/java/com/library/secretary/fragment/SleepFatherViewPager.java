/*
 * A ViewPager subclass that adds only the single-Context constructor.
 */
package com.library.secretary.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class SleepFatherViewPager extends ViewPager {
    public SleepFatherViewPager(Context context) {
        super(context);
    }
}
