/*
 * Renders an HTML string passed in the "content" extra inside a WebView. init only supplies the
 * layout id. initView reads the extra and loads it with an empty base URL and the WebView's
 * default text encoding, while operation and addListener do nothing.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;

public class BannerDetailsActivity extends BaseActivity{
    private String content;
    private WebView bannerdetailswebview;
    @Override
    protected void init() {
        layoutId = R.layout.activity_banner_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        bannerdetailswebview = (WebView) findViewById(R.id.bannerdetailswebview);
        bannerdetailswebview.loadDataWithBaseURL("", content, "text/html", bannerdetailswebview.getSettings().getDefaultTextEncodingName(),"");
    }

    @Override
    public void operation() {

    }

    @Override
    protected void addListener() {

    }
}
