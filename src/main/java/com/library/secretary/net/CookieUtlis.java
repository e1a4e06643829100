package com.library.secretary.net;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.library.secretary.utils.SpUtil;

/**
 * Hands the stored session cookie to the WebView for pages of the server.
 */
public class CookieUtlis {

    public static void synCookies(Context context, String url) {
        String cookie = (String) SpUtil.get(context, "Cookie", "");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(url)) {
            cookieManager.setCookie(url, cookie);
            cookieManager.flush();
        }
    }
}
