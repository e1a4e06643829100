/*
 * Shows an HTML document from the app's assets in a WebView, using a title and an asset file name
 * taken from the starting Intent. onCreate sets the layout, and init then sets up the toolbar and
 * the WebView before loading the asset text as inline HTML. Links tapped in the page load inside
 * the same WebView. The back key steps back through that in-view history before it falls through
 * to the normal close.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvirio.secretarylibrary.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ServicePrivacyActivity extends BaseActivity {
    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_privacy);
        init();
    }
    private void init(){
        mWebView = findViewById(R.id.webView);
        toolBarInit();
        // Either extra may be absent. If the named asset cannot be opened or read, getFromAssets
        // returns an empty string and the page stays blank.
        String title= getIntent().getStringExtra("title");
        String fileName= getIntent().getStringExtra("fileName");
        navTitleText.setText(title);
        initWebView();
        String strAgreement = getFromAssets(ServicePrivacyActivity.this, fileName);
        // With a null base URL, relative references in the asset HTML resolve against about:blank,
        // so they will not reach other files in the assets.
        mWebView.loadDataWithBaseURL(null, strAgreement, "text/html", "utf-8", null);
    }

    private void initWebView(){
        // Enables hardware acceleration for the whole window, which the WebView's rendering runs
        // under.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(false);
        mWebSettings.setLoadWithOverviewMode(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(true);
        // This client only logs page start, link override and page finish, each with the URL and
        // the view's current title.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("PageStarted", "url--->" + url);
                Log.e("PageStarted", "view--getTitle->" + view.getTitle());
                Log.e("PageStarted", "view--->" + view.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true after loading the URL here keeps navigation inside this WebView
                // rather than passing the link to another app. Each such load adds to the history
                // that onKeyDown walks back through.
                mWebView.loadUrl(url);
                Log.e("OverrideUrlLoad", "url--->" + url);
                Log.e("OverrideUrlLoad", "view--getTitle->" + view.getTitle());
                Log.e("OverrideUrlLoad", "view--->" + view.getUrl());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("PageFinished", "url--->" + url);
                Log.e("PageFinished", "view--getTitle->" + view.getTitle());
                Log.e("PageFinished", "view--->" + view.getUrl());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press goes back one page while there is history, for example after one tapped
        // link; with no history it closes the screen as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any failure to open or read the asset is printed and becomes an empty string, so this method
     * never returns null.
     */
    private String getFromAssets(Context context, String fileName){
        try (InputStreamReader inputReader = new
            InputStreamReader(context.getResources().getAssets().open(fileName))) {
            // Reads the file line by line and builds the whole document into one string.
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String result="";
            // readLine drops line breaks, so each line is joined with a newline restored.
            while((line = bufReader.readLine()) != null)
                result += line + "\n";
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
