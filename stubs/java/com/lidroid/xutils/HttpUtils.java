// Stand-in for xUtils 2 HttpUtils: real HTTP through OkHttp, answers posted to the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class HttpUtils {
    /** Exception code when no HTTP answer came (no connection, bad url). */
    private static final int NO_CONNECTION = 101;

    private OkHttpClient client = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "HttpUtils");
                t.setDaemon(true);
                return t;
            })))
            .cookieJar(new MemoryCookieJar())
            .build();

    /** Replaces the in-memory cookie store that keeps the session between requests. */
    public HttpUtils configCookieStore(CookieJar cookieStore) {
        // Takes an OkHttp CookieJar here, where xUtils 2 takes an Apache CookieStore.
        client = client.newBuilder().cookieJar(cookieStore).build();
        return this;
    }

    /**
     * Returns no handle and reports no progress, unlike xUtils 2, whose send returns an
     * HttpHandler and calls the callback's onStart and onLoading.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        final Request request;
        try {
            request = (params != null ? params : new RequestParams()).toRequest(method, url);
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(NO_CONNECTION, e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(NO_CONNECTION, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body().string();
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    succeed(callBack, new ResponseInfo<>(text, headers(response)));
                } else {
                    fail(callBack, new HttpException(response.code(), text));
                }
            }
        });
    }

    /** Downloads url to target; with autoResume an existing part is continued. */
    public void download(String url, final String target, final boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        // autoRename is ignored and the file always keeps the target name, whereas xUtils 2 takes
        // the name from the reply's Content-Disposition header.
        final File file = new File(target);
        final Request.Builder rb = new Request.Builder();
        try {
            rb.url(url);
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(NO_CONNECTION, e));
            return;
        }
        if (autoResume && file.length() > 0) {
            rb.header("Range", "bytes=" + file.length() + "-");
        }
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(NO_CONNECTION, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.body().string()));
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file, response.code() == 206)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    succeed(callBack, new ResponseInfo<>(file, headers(response)));
                } catch (IOException e) {
                    fail(callBack, new HttpException(NO_CONNECTION, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Header[] headers(Response response) {
        Header[] h = new Header[response.headers().size()];
        for (int i = 0; i < h.length; i++) {
            h[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
        }
        return h;
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(info));
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException e) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(e, e.getMessage()));
    }

    /** Keeps the cookies of this client's replies for its next requests. */
    private static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie c : list) {
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    Cookie o = cookies.get(i);
                    if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) {
                        cookies.remove(i);
                    }
                }
                if (c.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(c);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            for (Cookie c : cookies) {
                if (c.matches(url) && c.expiresAt() > System.currentTimeMillis()) {
                    out.add(c);
                }
            }
            return out;
        }
    }
}
