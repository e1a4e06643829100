/*
 * Shows a help page, loaded in a WebView from the URL given by BaseConfig, under a title bar whose
 * back button closes the screen.
 */
package com.library.secretary.activity.SmartHelp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;

/**
 * 智护按钮配对帮助
 */
public class HelpActivity extends CeleryBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_help);
        ((TextView) findViewById(R.id.title)).setText("帮助");
        findViewById(R.id.imageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.help_webview);
        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to an external browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseConfig.GET_SMART_CAMERA_HELP_URL());
    }
}
