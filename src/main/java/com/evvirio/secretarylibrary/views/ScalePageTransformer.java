/*
 * Scales and fades each ViewPager page by its distance from the center: a page at position 0 is
 * drawn at full size and opacity, and shrinks linearly to 0.8 at one page away or further.
 */
package com.evvirio.secretarylibrary.views;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 类说明 缩放动画
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {    // [-Infinity,-1)
            position = -1;
        } else if (position > 1) {  // (1,+Infinity]
            position = 1;
        }

        // For example, position -0.5 gives tempScale 0.5, so the scale is 0.8 + 0.5 * 0.2 = 0.9.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = MAX_SCALE - MIN_SCALE;
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        view.setAlpha(scaleValue * MAX_SCALE);
        if (Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
