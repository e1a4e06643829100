/*
 * Builds one Retrofit instance lazily and caches it until reset. Its client adds
 * CoreLibrary.headers to each request, passes each response's URL, media type and a peeked copy of
 * the body to the listener when one is installed, and logs the status. Headers and listener are
 * read on each request, so changing them needs no reset, but a new base URL does.
 */
package com.example.xsl.corelibrary.http;

import android.content.Context;

import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.L;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client on CoreLibrary's base URL; it sends CoreLibrary's current headers and hands
 * every response body to the installed interceptor listener.
 */
public class RetrofitClientUtil {

    /**
     * peekBody copies at most 1 MiB, so the listener sees no more than that while the body itself
     * stays unread for Retrofit.
     */
    private static final long MAX_PEEK = 1024 * 1024;
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            // the session cookie is the main server's: other hosts don't get it
            final String host = HttpUrl.get(CoreLibrary.baseUrl).host();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            for (Map.Entry<String, String> header : CoreLibrary.headers.entrySet()) {
                                // Null values are skipped, and a Cookie header goes only to
                                // requests on the base URL's host; header() replaces any same-name
                                // header already on the request.
                                if (header.getValue() != null && (!"cookie".equalsIgnoreCase(header.getKey()) || host.equals(chain.request().url().host()))) {
                                    builder.header(header.getKey(), header.getValue());
                                }
                            }
                            Response response = chain.proceed(builder.build());
                            onResponseBodyInterceptorListener listener = CoreLibrary.responseBodyInterceptor;
                            if (listener != null && response.body() != null) {
                                MediaType type = response.body().contentType();
                                String body = response.peekBody(MAX_PEEK).string();
                                // The URL is the final one after redirects, and a body without a
                                // content type reports an empty string.
                                listener.responseBody(response.request().url().toString(), type == null ? "" : type.toString(), body);
                            }
                            L.i(response.code() + " " + response.request().url());
                            return response;
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(CoreLibrary.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Drops the client so the next call builds one on the current base URL.
     */
    public static synchronized void reset() {
        // Callers that kept the old Retrofit keep its base URL and client.
        retrofit = null;
    }
}
