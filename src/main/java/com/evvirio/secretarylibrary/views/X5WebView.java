/*
 * Keeps this web view reachable from the views package; it adds nothing to the class it extends.
 */
package com.evvirio.secretarylibrary.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 webview.X5WebView（部分页面从 views 包引用）
 */
public class X5WebView extends com.evvirio.secretarylibrary.webview.X5WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
