/*
 * Checks how CoreLibrary sets up the shared Retrofit client. One test covers which base URL wins
 * between the one passed to baseUrl() and one stored in preferences. The other checks that a
 * request carries the headers set through initHeaders and that its response is handed to the
 * response-body interceptor; it serves one HTML page from the JDK's HttpServer on the loopback
 * address and reads it through the small Api interface.
 */
package com.example.xsl.corelibrary;

import android.app.Application;

import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreLibraryTest {

    /**
     * One GET relative to the base URL; with a base ending in /app/ it reaches /app/api/home.
     */
    interface Api {
        @GET("api/home")
        Call<ResponseBody> home();
    }

    private static String baseUrl() {
        // Reads the base URL from the Retrofit instance itself, so the check covers what requests
        // will use.
        return RetrofitClientUtil.getRetrofit(CoreLibrary.AtContext).baseUrl().toString();
    }

    @Test
    public void storedBaseUrlOverridesTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        CoreLibrary.init(app, false).baseUrl("http://main.example/app/");
        assertEquals("http://main.example/app/", baseUrl());

        // A URL stored under sp_celery_base_url replaces the argument; the preference stays set,
        // so the next init sees it too.
        CelerySpUtils.putString("sp_celery_base_url", "http://other.example/x/");
        CoreLibrary.init(app, false).baseUrl("http://main.example/app/");
        assertEquals("http://other.example/x/", baseUrl());

        // A stored value without a scheme is not used, and the argument applies again.
        CelerySpUtils.putString("sp_celery_base_url", "other.example");
        CoreLibrary.init(app, false).baseUrl("http://main.example/app/");
        assertEquals("http://main.example/app/", baseUrl());
    }

    @Test
    public void sendsHeadersAndHandsResponsesToTheInterceptor() throws Exception {
        // An AtomicReference, because the handler runs on the server's own thread.
        AtomicReference<String> cookie = new AtomicReference<>();
        // Port 0 makes the server bind a free port, read back through getAddress() below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/api/home", exchange -> {
            cookie.set(exchange.getRequestHeaders().getFirst("cookie"));
            // Answers every request with a login page as HTML.
            byte[] page = "<html><title>登录</title></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/app/";
            CoreLibrary.init(RuntimeEnvironment.getApplication(), false).baseUrl(base);
            CoreLibrary.initHeaders(Collections.singletonMap("cookie", "JSESSIONID=7"));
            // An array lets the lambda record values, since captured locals must be effectively
            // final.
            String[] seen = new String[3];
            CoreLibrary.setResponseBodyInterceptor((url, type, body) -> {
                seen[0] = url;
                seen[1] = type;
                seen[2] = body;
            });

            // execute() is synchronous, so the handler and the interceptor have run when it
            // returns.
            String body = RetrofitClientUtil.getRetrofit(CoreLibrary.AtContext).create(Api.class).home().execute().body().string();

            assertEquals("JSESSIONID=7", cookie.get());
            assertEquals(base + "api/home", seen[0]);
            assertTrue(seen[1].startsWith("text/html"));
            assertTrue(seen[2].contains("<title>登录</title>"));
            // Reading the body in the interceptor still leaves the caller the same full body.
            assertEquals(seen[2], body);
        } finally {
            CoreLibrary.setResponseBodyInterceptor(null);
            server.stop(0);
        }
    }
}
