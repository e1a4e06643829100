/*
 * Shows the registration agreement: initView requests the update-version endpoint, and onSuccess
 * renders the registerContract HTML from the reply in a WebView. BaseActivity drives the hooks;
 * init only chooses the layout, and operation and addListener do nothing.
 */
package com.library.secretary.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UpdateBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 注册协议
 */
@Route(path = "/library/RegisterProtocolActivity")
public class RegisterProtocolActivity extends BaseActivity implements IResponseParser {

    WebView webView;

    @Override
    protected void init() {
        layoutId = R.layout.activity_register_protocol;
    }

    @Override
    protected void initView() {
        setTitle(R.string.registerprotocol);
        webView = (WebView) findViewById(R.id.protocolwebview);
        // The request is sent only after the WebView is found, so webView is already set when any
        // reply tries to use it.
        updateVersion();
    }

    @Override
    public void operation() {
    }

    @Override
    protected void addListener() {
    }

    private void updateVersion() {
        HashMap<String, String> params = new HashMap<>();
        // versionNumber is fixed at "0". pkOrg follows the same rule as registration: the pkOrg
        // string first, and private_pk_org only when is_private is set.
        params.put("versionNumber", "0");
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (getApplicationContext().getResources().getBoolean(R.bool.is_private)) {
            params.put("pkOrg", getApplicationContext().getResources().getString(R.string.private_pk_org));
        }
        RequestManager rm = new RequestManager();
        rm.requestXutils(this, BaseConfig.UPDATEVERSION(), params, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String s) {
        // An empty or null reply, or a missing registerContract, leaves the page blank; onError
        // does nothing either.
        if (null != s && !s.equals("")) {
            UpdateBean bean = JsonUtils.getGson().fromJson(s, UpdateBean.class);
            if (bean.getRegisterContract() != null) {
                webView.loadDataWithBaseURL("", bean.getRegisterContract(), "text/html", webView.getSettings().getDefaultTextEncodingName(), "");
            }
        }
    }

    @Override
    public void onError(int statusCode, String text) {
    }
}
