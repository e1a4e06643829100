/*
 * A ViewPager whose pages can draw beyond its bounds and padding, so neighbouring pages stay
 * visible at the sides.
 */
package com.evvirio.secretarylibrary.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 两侧露出相邻页的ViewPager：不裁剪子View，父布局把触摸转给它
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        this(context, null);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both flags must be off: with clipping on, the neighbouring pages in the padding area
        // would be cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }
}
