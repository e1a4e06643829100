/*
 * Web view that loads page links itself and sends links of any other scheme to the system as a
 * view intent, with JavaScript and DOM storage on and pages fitted to the screen width.
 */
package com.evvirio.secretarylibrary.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5内核的WebView，页面内的网页链接在本控件内打开，电话、邮件等其他链接交给系统
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with no scheme, such as a relative path, gives a null scheme and so stays
                // in this view.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                        || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                        || "data".equalsIgnoreCase(scheme)) {
                    return false;
                }
                // Other schemes, such as tel: or mailto:, go to an outside app; returning true
                // keeps the view from loading them itself, even when no app accepts the link.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Starting an activity from a context that is not an activity requires the
                    // new-task flag.
                    if (!(view.getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该链接的应用
                }
                return true;
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
