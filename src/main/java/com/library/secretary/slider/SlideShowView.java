package com.library.secretary.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner area of the service and health screens (shown or hidden by them).
 */
public class SlideShowView extends FrameLayout {

    public SlideShowView(Context context) {
        super(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
