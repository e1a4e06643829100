/*
 * A date picker that asks its parent chain not to intercept each touch passing through it, so an
 * enclosing scroll container can't take its drags.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Date picker that keeps the parent from taking its vertical drags.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the events to the picker's own children.
        return false;
    }
}
