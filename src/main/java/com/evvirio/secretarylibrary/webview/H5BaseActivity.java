/*
 * Base for web screens: the subclass supplies its web view, the back key walks back through its
 * history before closing, and the view is destroyed with the screen.
 */
package com.evvirio.secretarylibrary.webview;

import com.evvirio.secretarylibrary.aty.BaseActivity;

/**
 * 网页页面的基类：返回键先在网页内后退，页面关闭时释放WebView
 */
public abstract class H5BaseActivity extends BaseActivity {

    /**
     * May return null; both callers here then fall back to plain activity behaviour.
     */
    protected abstract X5WebView getWebView();

    protected void initToolbar() {
        toolBarInit();
    }

    @Override
    public void onBackPressed() {
        X5WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        X5WebView webView = getWebView();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
