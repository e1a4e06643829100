/*
 * A RecyclerView that measures itself at its full content height, so a scrolling parent shows all
 * items, and that does not pass touch events on.
 */
package com.evvirio.lyqlibrary.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*--------使RecyleView在NestedScrollView中完全显示-----------*/
public class MyRecyleView extends RecyclerView {

    public MyRecyleView(Context context) {
        super(context);
    }

    public MyRecyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the 30-bit size field of a MeasureSpec can
        // hold, since the top two bits hold the mode; AT_MOST with it lets the list grow to fit
        // every item.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so neither this view nor its item views get
        // touches; a false on ACTION_DOWN makes the parent stop sending the rest of that gesture
        // here.
        return false;
    }
}
