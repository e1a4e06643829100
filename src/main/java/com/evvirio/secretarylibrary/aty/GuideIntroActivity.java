/*
 * Shows a fixed title and renders one bundled image in the web view by loading a small HTML
 * snippet. The base URL points at the app's mipmap resources, so the relative img src resolves
 * there, and the style caps the image at the view width. getWebView returns null until init has
 * run.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.webview.H5BaseActivity;
import com.evvirio.secretarylibrary.webview.X5WebView;

public class GuideIntroActivity extends H5BaseActivity {
  private X5WebView webView;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide_intro);
    init();
  }

  @Override
  protected X5WebView getWebView() {
    return webView;
  }

  private void init() {
    toolBarInit();
    navTitleText.setText("高龄津贴");
    webView = (X5WebView) findViewById(R.id.webView);
    webView.loadDataWithBaseURL("file:///android_res/mipmap/","<style> img{max-width:100%}</style>\n" +
            "<img src='old_age_allowance.png' />","text/html", "utf-8", null);
  }
}
