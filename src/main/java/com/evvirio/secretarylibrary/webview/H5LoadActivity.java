/*
 * Full-screen web view screen whose title and page come from the starting intent's extras; a
 * non-null url extra wins over the html extra.
 */
package com.evvirio.secretarylibrary.webview;

import android.os.Bundle;

import com.evvirio.secretarylibrary.util.HtmlFormat;

/**
 * 显示 extras 中 "title" 的标题，加载 "url" 的网页或 "html" 的内容
 */
public class H5LoadActivity extends H5BaseActivity {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new X5WebView(this);
        setContentView(webView);
        // Must follow setContentView, since toolBarInit places its toolbar above whatever content
        // view is already set.
        toolBarInit();
        navTitleText.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, HtmlFormat.getContent(getIntent().getStringExtra("html")), "text/html", "utf-8", null);
        }
    }

    @Override
    protected X5WebView getWebView() {
        return webView;
    }
}
