package com.example.xsl.corelibrary;

import android.app.Application;
import android.content.Context;

import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.http.onResponseBodyInterceptorListener;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the core library: app context, base URL, request headers and the response hook
 * that the Retrofit client uses.
 */
public class CoreLibrary {

    public static Context AtContext;
    public static String baseUrl;
    public static Map<String, String> headers = new HashMap<>();
    public static onResponseBodyInterceptorListener responseBodyInterceptor;

    private static CoreLibrary instance;

    public static CoreLibrary init(Application application, boolean isDebug) {
        AtContext = application.getApplicationContext();
        L.isDebug = isDebug;
        if (instance == null) {
            instance = new CoreLibrary();
        }
        return instance;
    }

    /**
     * A valid base URL stored under sp_celery_base_url wins over the given default.
     */
    public CoreLibrary baseUrl(String url) {
        String stored = CelerySpUtils.getString("sp_celery_base_url");
        baseUrl = CeleryToolsUtils.isBaseUrl(stored) ? stored : url;
        RetrofitClientUtil.reset();
        return this;
    }

    /**
     * Replaces the headers sent with every request.
     */
    public static void initHeaders(Map<String, String> map) {
        headers = new HashMap<>(map);
    }

    public static void setResponseBodyInterceptor(onResponseBodyInterceptorListener listener) {
        responseBodyInterceptor = listener;
    }
}
