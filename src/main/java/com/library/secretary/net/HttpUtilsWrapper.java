package com.library.secretary.net;

import com.library.secretary.application.MyApplication;
import com.lidroid.xutils.HttpUtils;

/**
 * One xUtils client for the module, sending the stored session cookies.
 */
public class HttpUtilsWrapper {
    private static HttpUtils httpUtils;

    public static synchronized HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
            httpUtils.configCookieStore(new OwnCookieStore(MyApplication.getContext()));
        }
        return httpUtils;
    }
}
