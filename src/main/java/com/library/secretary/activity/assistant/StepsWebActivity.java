/*
 * Shows the step-count web page for one device member in a WebView and keeps the native title and
 * back handling in step with the page. onCreate shows a loading dialog, reads the ids passed in,
 * and calls initView, which configures the WebView and loads the page. The page calls back into
 * this activity through the JavaScript object "steps" to switch the title and to go back. The
 * loading dialog is closed when a page finishes loading.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.CookieUtlis;
import com.library.secretary.widget.EvvirioProgressDialog;

/**
 * Function：运动
 */

public class StepsWebActivity extends FragmentActivity {

    private WebView id_webView;
    private ImageView id_imageBack;
    private TextView id_titleSteps;
    private String pkMemberDeviceMember;
    private String stepVersion;
    private String targetSteps;
    private EvvirioProgressDialog dialog;
    private String TAG = StepsWebActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        setContentView(R.layout.activity_steps_web);
        dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        if(intent != null){
           // getIntExtra falls back to 0, so a missing extra is sent as the string "0" rather than
           // being empty.
           pkMemberDeviceMember = String.valueOf(intent.getIntExtra("PK_MEMBER_DEVICE_MEMBER",0));
            stepVersion = String.valueOf(intent.getIntExtra("STEPS_VERSION",0));
           targetSteps = String.valueOf(intent.getIntExtra("STEPS_TARGET",0));

        }

        initView();
    }

    private void initView() {
        id_webView = (WebView) findViewById(R.id.id_webView);
        id_imageBack = (ImageView) findViewById(R.id.id_imageBack);
        id_titleSteps = (TextView) findViewById(R.id.id_titleSteps);

        id_imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Web history is walked first, so the title is reset to the steps title before the
               // activity is finished.
               if (id_webView.canGoBack()){
                   id_webView.goBack();
                   id_titleSteps.setText(getString(R.string.steps));
               }else {
                   finish();
               }
            }
        });


        id_webView.getSettings().setJavaScriptEnabled(true);
        id_webView.getSettings().setBuiltInZoomControls(false);
        id_webView.getSettings().setGeolocationEnabled(false);
        // LOAD_NO_CACHE makes each load fetch fresh step data from the network.
        id_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        id_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });



        // Exposes the public @JavascriptInterface methods of this activity to page scripts under
        // the name "steps".
        id_webView.addJavascriptInterface(this, "steps");
        // setWebViewClient keeps only one client, so this one replaces the client set just above.
        // It closes the loading dialog at each page finish.
        id_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dialog.dismiss();

            }
        });
        initUrl();
    }

    private void initUrl() {
        String url = BaseConfig.STEPS_URL();
        // CookieUtlis.synCookies is given the base URL, without the query string, before the page
        // is loaded.
        CookieUtlis.synCookies(this,url);

        // The member key is appended as the only query parameter, e.g.
        // "...?pkMemberDeviceMember=12".
        String url2 = url+"?pkMemberDeviceMember="+pkMemberDeviceMember;

        id_webView.loadUrl(url2);
        Log.d(TAG,url2);

    }

    @JavascriptInterface
    public void setTitle() {
        // JavaScript bridge calls arrive on a background thread, so the view changes are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                id_titleSteps.setText(getString(R.string.setUpSteps));

                String url = id_webView.getUrl();




                Log.d(TAG,url);

            }
        });
    }

    @JavascriptInterface
    public void back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                id_titleSteps.setText(getString(R.string.steps));
                id_webView.goBack();
            }
        });
    }

    /***
     * 物理键监听返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key whether it navigates the page or finishes. Other
        // keys return false without reaching super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if (id_webView.canGoBack()){
                id_webView.goBack();
                id_titleSteps.setText(getString(R.string.steps));

            }else {
                finish();
            }
            return true;
        }
        return false;
    }
}
