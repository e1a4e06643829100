package com.evvirio.secretarylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CeleryToast;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * The ApiService on CoreLibrary's Retrofit client.
 */
public class HttpUtils {

    // callbacks on the main thread, as Retrofit does on Android, also where it does not see Android
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Service of the latest client handed to getService, so it follows a changed base URL.
     */
    public static ApiService apiService = getService(RetrofitClientUtil.getRetrofit(CoreLibrary.AtContext));

    public static ApiService getService(Retrofit retrofit) {
        ApiService service = retrofit.newBuilder().callbackExecutor(mainThread).build().create(ApiService.class);
        apiService = service;
        return service;
    }

    /**
     * Community-style replies ({code, message}): 200 is success, otherwise the message is shown.
     */
    public static boolean checkCode(Context context, int code, String message) {
        if (code == 200) {
            return true;
        }
        CeleryToast.showShort(context, message);
        return false;
    }
}
