/*
 * Gives WebView in Robolectric a real measure and frame step. Both overrides call the real view's
 * methods through the hidden WebView.PrivateAccess helper, built around the real object.
 */
package com.evvirio.sdmzapp;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A web view takes the size its layout gives it, as on a device (Robolectric's has no engine, which
 * sizes it through WebView.PrivateAccess, so it stays 0x0). Named in robolectric.properties.
 */
@Implements(WebView.class)
public class MeasuredWebView extends ShadowWebView {

    @RealObject
    private WebView real;

    /**
     * A new helper is built on each call; none is kept between calls.
     */
    private Object access() {
        try {
            return ReflectionHelpers.callConstructor(Class.forName("android.webkit.WebView$PrivateAccess"),
                    ClassParameter.from(WebView.class, real));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec's size for EXACTLY or AT_MOST and the minimum for
        // UNSPECIFIED. For example, an AT_MOST 1080 width gives 1080, so the view is not left 0
        // wide.
        ReflectionHelpers.callInstanceMethod(access(), "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(real.getMinimumWidth(), widthMeasureSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(real.getMinimumHeight(), heightMeasureSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // The real view stores the new bounds, and the result tells whether the frame changed.
        return ReflectionHelpers.callInstanceMethod(access(), "super_setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }
}
