/*
 * ViewPager that records where a finger goes down. When it lifts after moving more than 50 px
 * vertically, it allows the parent to intercept touches again, then hands every event to the
 * normal ViewPager handling.
 */
package com.library.secretary.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoUpDownViewPager extends ViewPager {

    private float downY;

    public NoUpDownViewPager(Context context) {
        super(context);
    }

    public NoUpDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Stored only on ACTION_DOWN and read on ACTION_UP, so each gesture compares against
            // its own starting point.
            downY = event.getY();
        }
        if(event.getAction() == MotionEvent.ACTION_UP) {
            float y = event.getY();
            // The distance is in pixels in either direction. A touch down at y=100 and up at y=180
            // moves 80, which passes. Up at y=140 moves 40, which does not.
            if (Math.abs(downY - y) > 50) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
