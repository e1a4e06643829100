/*
 * Information tab that shows a web page in a WebView. The page's pkOrg comes from a string
 * resource, from the signed-in user's organization, or from a fixed fallback. The inflated root
 * view is kept in a field, so when the view is recreated the same WebView and page are returned,
 * and initView runs only the first time. A progress dialog opened during the first inflate for a
 * user with an organization is dismissed when the page finishes loading. Page scripts can call
 * detail through the bridge named "news" to open a link in HomeDetailsActivity.
 */
package com.library.secretary.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.secretary.R;
import com.library.secretary.activity.home.HomeDetailsActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.CookieUtlis;
import com.library.secretary.widget.EvvirioProgressDialog;

public class InformationFragment extends Fragment {
    private WebView id_webView;
    private View inflate;
    private EvvirioProgressDialog dialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };
    private String TAG = "InformationFragment";
    /**
     * 判断是否是第一次初始化这个fragment页面
     */
    private boolean isOneInit = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // inflate lives as long as this fragment instance, so later onCreateView calls reuse it
        // and set isOneInit to false, which skips setting up the WebView again.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_infirmation, null);
            // Each getter in the chain is checked for null before the next is called, and the
            // dialog appears only when an organization exists.
            if(MyApplication.getUserBean()!=null
                    &&MyApplication.getUserBean().getCommonUser()!=null
                    &&MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
                dialog = EvvirioProgressDialog.newInstance("");
                dialog.displayDialog(getActivity().getSupportFragmentManager());
            }
            isOneInit = true;
        } else {
            isOneInit = false;
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView loads the URL, so skipping it on later calls keeps the current page instead of
        // reloading it.
        if (isOneInit) {
            initView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start, a page that has navigated forward is stepped back one entry; with no
        // history, nothing happens.
        if (id_webView.canGoBack()) {
            id_webView.goBack();// 返回前一个页面
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // 资讯
        id_webView = (WebView) inflate.findViewById(R.id.id_webView);

        //提供获取  WebView 主题的 WebSettings  ,你可以设置 WebView 主题相关的属性。
        WebSettings webSettings = id_webView.getSettings();
        //使得 WebView 支持 JavaScrip 脚本的执行.
        webSettings.setJavaScriptEnabled(true);
        // DOM storage, databases and app cache let the page keep local data, while LOAD_NO_CACHE
        // still fetches resources from the network.
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //是否使用 wide viewport,如果设置为 true, HTML 的 meta view tage 值被支持,此值缺省是 false
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        // 设置以概述模式加载页面，即缩小内容以适合屏幕宽度。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(true);

        // 第一个参数是对象, 第二个参数是 js 中调用时使用的名称
        id_webView.addJavascriptInterface(this, "news");

        // 禁用复粘贴
        id_webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        id_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        id_webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG, consoleMessage.message());
                return false;
            }
        });
        id_webView.setHorizontalScrollBarEnabled(false);
        id_webView.setVerticalScrollBarEnabled(false);
        id_webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                id_webView.setVisibility(View.VISIBLE);
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });

        initData();
    }

    private void initData() {
        String INFORMATION_URL;
        // The lookup order decides pkOrg: a non-empty pkOrg string resource wins, then the
        // signed-in user's organization key, else the fixed value 1. Example: an empty resource
        // and a user whose organization key is 42 give ZIXUN_URL followed by "?pkOrg=42".
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            INFORMATION_URL = BaseConfig.ZIXUN_URL + "?pkOrg=" + getString(R.string.pkOrg);
        } else if(MyApplication.getUserBean()!=null
                &&MyApplication.getUserBean().getCommonUser()!=null
                &&MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
            INFORMATION_URL = BaseConfig.ZIXUN_URL + "?pkOrg=" +MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization();
        }else{
            INFORMATION_URL = BaseConfig.ZIXUN_URL + "?pkOrg=1";
        }
        // CookieUtlis.synCookies runs before loadUrl, so whatever it sets up is in place for the
        // first request.
        CookieUtlis.synCookies(getActivity(), INFORMATION_URL);
        id_webView.loadUrl(INFORMATION_URL);
    }

    private void webViewGoBack() {
        id_webView.goBack();
    }

    /**
     * Page scripts call this on a WebView background thread, so the work is posted to the UI
     * thread before an activity is started.
     */
    @JavascriptInterface
    public void detail(final String url) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The page passes a path that is prefixed with SERVER_PATH1 here to form the URL
                // HomeDetailsActivity receives as HOME_URL.
                String real_url = BaseConfig.SERVER_PATH1 + url;

                Intent intent1 = new Intent(getActivity(), HomeDetailsActivity.class);
                intent1.putExtra("HOME_URL", real_url);
                startActivity(intent1);
            }
        });
    }
}
