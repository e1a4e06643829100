/*
 * Opens a web view whose title and body come from the "title" and "html" intent extras. The HTML
 * goes through HtmlFormat.getContent before loading, and getWebView gives the bound view to
 * H5BaseActivity.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.util.HtmlFormat;
import com.evvirio.secretarylibrary.webview.H5BaseActivity;
import com.evvirio.secretarylibrary.webview.X5WebView;

public class RiZhaoH5LoadActivity extends H5BaseActivity {

    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_h5_load);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected X5WebView getWebView() {
        // H5BaseActivity gets its web view through this override; the field stays null until
        // ButterKnife.bind runs in onCreate.
        return webView;
    }

    private void init() {
        toolBarInit();
        String title = getIntent().getStringExtra("title");
        String html = getIntent().getStringExtra("html");
        navTitleText.setText(title);
        html = HtmlFormat.getContent(html);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
