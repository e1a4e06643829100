/*
 * Opens a web page in a full-screen web view. The title is chosen by the type extra, and the
 * stored token is put into the page's query before any "#" route.
 */
package com.evvirio.secretarylibrary.aty;

import android.net.Uri;
import android.os.Bundle;

import com.evvirio.secretarylibrary.Constants;
import com.evvirio.secretarylibrary.webview.H5BaseActivity;
import com.evvirio.secretarylibrary.webview.X5WebView;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

/**
 * 长者饭堂网页。type 0 饭堂，1 点餐记录，2 机构饭堂点餐（pkOrganization、pkName）；
 * 网页凭登录时取得的 H5 token 识别用户
 */
public class ElderlyCanteenActivity extends H5BaseActivity {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new X5WebView(this);
        setContentView(webView);
        initToolbar();
        int type = getIntent().getIntExtra("type", 0);
        // Type 2 takes its title from the pkName extra. Any type other than 1 or 2, including a
        // missing extra, shows the canteen title.
        navTitleText.setText(type == 1 ? "点餐记录" : type == 2 ? getIntent().getStringExtra("pkName") : "长者饭堂");
        webView.loadUrl(pageUrl(type));
    }

    /**
     * url 的 "#" 路由前加上 token（及 pkOrganization）参数
     */
    private String pageUrl(int type) {
        // Splits at the first "#" and adds the parameters to the part before it, then appends the
        // route again. For example, page#/menu with token t gives page?token=t#/menu. Parameters
        // placed after "#" would land in the route, not the query.
        String url = getIntent().getStringExtra("url");
        int hash = url.indexOf('#');
        String page = hash < 0 ? url : url.substring(0, hash);
        Uri.Builder builder = Uri.parse(page).buildUpon()
                .appendQueryParameter("token", CelerySpUtils.getString(Constants.SP_TOKEN));
        if (type == 2) {
            // pkOrganization becomes "0" when that extra is missing.
            builder.appendQueryParameter("pkOrganization", String.valueOf(getIntent().getIntExtra("pkOrganization", 0)));
        }
        return builder.build().toString() + (hash < 0 ? "" : url.substring(hash));
    }

    @Override
    protected X5WebView getWebView() {
        return webView;
    }
}
