package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The fixed ports of the hosts the code names (https 443, http 80), reached through the hosts file
 * (stubs/server/hosts): requests go to the handler of their Host (see hosts), others to the last
 * started main server. TLS uses the stand-in's certificate stubs/server/tls.p12 (-Dtls.keystore),
 * which the JVM trusts through -Djavax.net.ssl.trustStore.
 */
public class HostFront {
    /** Handlers by host name, set by the modules of the latest main server. */
    public static final Map<String, HttpHandler> hosts = new ConcurrentHashMap<>();

    /** Starts a front on 127.0.0.1:port, with TLS when tls; stop it with stop(0). */
    public static HttpServer start(int port, boolean tls) throws Exception {
        InetSocketAddress at = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer s;
        if (tls) {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("tls.keystore", "stubs/server/tls.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // the JDK's TLS sets up its curves once, from the first EC provider: not Conscrypt (Robolectric's), which
            // lacks some of them
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) Security.removeProvider("Conscrypt");
            try {
                ssl.createSSLEngine();
            } finally {
                if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
            }
            HttpsServer https = HttpsServer.create(at, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s = https;
            // the names checked as Android's default verifier does (the JDK's refuses all), which the OSS SDK asks
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        } else {
            s = HttpServer.create(at, 0);
        }
        s.createContext("/", HostFront::serve);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "host-front-" + port);
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return s;
    }

    static void serve(HttpExchange ex) throws java.io.IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        HttpHandler h = hosts.get(host);
        if (h != null) h.handle(ex);
        else MainServer.last.serve(ex);
    }

    /** The request path without query, slashes collapsed, without the leading one. */
    static String path(HttpExchange ex) throws java.io.UnsupportedEncodingException {
        String path = ex.getRequestURI().getRawPath();
        return java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replaceAll("/+", "/").replaceAll("^/", "");
    }
}
