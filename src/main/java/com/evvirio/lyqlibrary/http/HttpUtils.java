package com.evvirio.lyqlibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CeleryToast;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * The community ApiService on CoreLibrary's Retrofit client, based at ApiService.baseUrl.
 */
public class HttpUtils {

    // callbacks on the main thread, as Retrofit does on Android
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static ApiService apiService = getService(RetrofitClientUtil.getRetrofit(CoreLibrary.AtContext));

    public static ApiService getService(Retrofit retrofit) {
        apiService = retrofit.newBuilder().baseUrl(ApiService.baseUrl).callbackExecutor(mainThread).build().create(ApiService.class);
        return apiService;
    }

    /**
     * The community server's replies ({code, message, data}): 0 is success, otherwise the message
     * is shown.
     */
    public static boolean checkCode(Context context, int code, String message) {
        if (code == 0) {
            return true;
        }
        CeleryToast.showShort(context, message);
        return false;
    }
}
