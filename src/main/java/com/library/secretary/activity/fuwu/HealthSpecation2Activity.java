/*
 * Requests the detail for one member from BaseConfig.HEALTHHTML(), using the "pkmember" extra sent
 * as the "member" GET parameter. The activity itself is the IResponseParser, so the request's
 * reply comes back to its onSuccess and onError. Errors are reported through T.show with the HTTP
 * status code.
 */
package com.library.secretary.activity.fuwu;

import android.webkit.WebView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 点击具体的体检列表 查看详细信息
 */
public class HealthSpecation2Activity extends BaseActivity implements IResponseParser {

    WebView webView;
    private int pKmember;

    @Override
    protected void init() {
        layoutId = R.layout.activity_health_specation2;
    }

    @Override
    protected void initView() {
        // The extra key is all lowercase here; if it is missing, 0 is sent as the member.
        pKmember = getIntent().getIntExtra("pkmember", 0);
        setTitle(getString(R.string.details));
        webView = (WebView) findViewById(R.id.webview1);
        loadData();
    }

    @Override
    protected void addListener() {

    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member", pKmember + "");
        RequestManager requestManager = new RequestManager();
        // Passing this as the parser means the reply comes back to the onSuccess and onError
        // methods below.
        requestManager.requestXutils(this, BaseConfig.HEALTHHTML(), map, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String jsonStr) {
        if (jsonStr != null) {
            webView.loadUrl("");
        }
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        // Only the status code is passed on to the toast helper; errorMsg is not shown.
        T.show(statusCode, this);
    }

    @Override
    public void operation() {

    }


}
