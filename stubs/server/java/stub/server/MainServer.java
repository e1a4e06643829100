package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's main backend (the Spring-Security web app at R.string.SERVER_PATH): one JDK HttpServer,
 * one in-memory Store seeded from stubs/server/seed.json, JSESSIONID sessions. Endpoints come from the modules
 * listed in modules(); each registers its handlers by path (on) and its session-free prefixes (open).
 * Start: MainServer.start(port) (0: a free port; returns it) or main([port]); seed file: -Dseed.file.
 */
public class MainServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public interface Module {
        void register(MainServer s);
    }

    /** An error answer as Spring sends it (status + exception JSON with exMessage). */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The modules of the server; add yours here. */
    static Module[] modules() {
        return new Module[]{new SessionModule(), new AppApiModule(), new BigScreenModule(), new SensorModule(), new LibraryModule(), new DeviceModule(), new CommunityModule(), new OssModule(), new SiteModule()};
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>登录</title></head>"
            + "<body><form action=\"j_spring_security_check\" method=\"post\"><input name=\"j_username\"><input name=\"j_password\" type=\"password\"></form></body></html>";
    /** The last started server (for tests). */
    public static volatile MainServer last;

    public final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final List<String> openPrefixes = new ArrayList<>();
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    HttpServer http;

    public MainServer(String seedFile) {
        store = new Store(seedFile);
        for (Module m : modules()) m.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one) with the seed file of -Dseed.file; returns the port. */
    public static int start(int port) throws IOException {
        MainServer s = new MainServer(System.getProperty("seed.file", "stubs/server/seed.json"));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "main-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        last = s;
        return s.http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("main server on http://127.0.0.1:" + port + "/");
    }

    /** Registers a handler by path ("api/x/{id}/y"); "GET api/x" binds one method only. */
    public void on(String route, Handler h) {
        routes.put(route, h);
    }

    /** Paths under this prefix answer without a session. */
    public void open(String prefix) {
        openPrefixes.add(prefix);
    }

    /** Starts a session for a user; returns its id. */
    public String login(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(id, user);
        return id;
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "");
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replaceAll("/+", "/").replaceAll("^/", "");
            Req r = new Req(ex, path);
            Handler h = find(r);
            String sid = cookie(ex, "JSESSIONID");
            r.user = sid == null ? null : sessions.get(sid);
            if (h == null) throw new Fail(404, "No handler for " + r.method + " " + path);
            boolean open = false;
            for (String o : openPrefixes) open |= path.startsWith(o);
            if (r.user == null && !open) {
                send(ex, 200, "text/html;charset=UTF-8", LOGIN_PAGE);
                return;
            }
            Object out = h.handle(r);
            if (out instanceof String) send(ex, 200, ((String) out).startsWith("<") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8", (String) out);
            else send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out == null ? JsonNull.INSTANCE : out));
        } catch (Fail f) {
            send(ex, f.status, "application/json;charset=UTF-8", error(f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", error(String.valueOf(e)));
        }
    }

    private Handler find(Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null) h = routes.get(r.path);
        if (h != null) return h;
        String[] segs = r.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.contains(" ")) {
                if (!key.startsWith(r.method + " ")) continue;
                key = key.substring(key.indexOf(' ') + 1);
            }
            String[] ks = key.split("/");
            if (!key.contains("{") || ks.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < ks.length && ok; i++) {
                if (ks[i].startsWith("{")) vars.put(ks[i].substring(1, ks[i].length() - 1), segs[i]);
                else ok = ks[i].equals(segs[i]);
            }
            if (ok) {
                r.p.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    static String cookie(HttpExchange ex, String name) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs != null) for (String h : hs)
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        return null;
    }

    /**
     * Adds a response header under its name exactly as given: the JDK server would send "Set-cookie", while the
     * app matches "Set-Cookie" case-sensitively (RequestManager), as the real server sends it.
     */
    @SuppressWarnings("unchecked")
    public static void header(HttpExchange ex, String name, String value) {
        try {
            Class<?> uc = Class.forName("sun.misc.Unsafe");
            Field f = uc.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object u = f.get(null);
            long off = (Long) uc.getMethod("objectFieldOffset", Field.class).invoke(u, Headers.class.getDeclaredField("map"));
            ((Map<String, List<String>>) uc.getMethod("getObject", Object.class, long.class).invoke(u, ex.getResponseHeaders(), off))
                    .computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        } catch (Exception e) {
            ex.getResponseHeaders().add(name, value);
        }
    }

    static String error(String msg) {
        return GSON.toJson(obj("exception", "com.evvirio.core.exception.BusinessException", "exMessage", msg, "message", msg, "stackTrace", new JsonArray()));
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** A JSON object from key/value pairs (values: JsonElement, String, Number, Boolean or null). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** An enum value as the server sends it: {key,value}. */
    public static JsonObject en(String key, String value) {
        return obj("key", key, "value", value);
    }
}
