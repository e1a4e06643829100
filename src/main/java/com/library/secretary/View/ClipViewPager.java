/*
 * A ViewPager that, on each finger lift, asks viewOfClickOnScreen for the touched child and, if
 * one is returned, selects the page at that child's index. The event is then always passed on to
 * the normal ViewPager handling.
 */
package com.library.secretary.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View child = viewOfClickOnScreen(ev);
            if (child != null) {
                // The child's position among the pager's child views is used directly as the page
                // index.
                int position = indexOfChild(child);
                setCurrentItem(position);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View viewOfClickOnScreen(MotionEvent ev) {
        return null;
    }
}
