package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend stand-in: query, form, JSON or multipart fields in one map, plus the session's user. */
public class Req {
    public final HttpExchange ex;
    public final String method, path;
    public final Map<String, String> p = new HashMap<>();
    /** The JSON body, when one was sent. */
    public JsonObject json;
    /** Bytes of the file parts of a multipart body, by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The logged-in user of the session, or null. */
    public JsonObject user;

    Req(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9));
        else if (text.trim().startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet())
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        } else form(text);
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            if (part.substring(0, h).contains("filename=")) files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            else p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).replaceAll("^\"|\"$", ""));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    public String s(String k) {
        return p.get(k);
    }

    public String s(String k, String def) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String k, int def) {
        try {
            return Integer.parseInt(p.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double d(String k, double def) {
        try {
            return Double.parseDouble(p.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** An absolute URL of a path on the host this request came to. */
    public String url(String path) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + path;
    }

    /** The logged-in user's value at a field, as text. */
    public String u(String field) {
        return user == null ? null : Store.get(user, field);
    }

    /** A new object of the named fields (dotted names nest), values typed as numbers where they look like one. */
    public JsonObject obj(String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (p.get(k) != null) Store.put(o, k, val(p.get(k)));
        return o;
    }

    /** Copies the sent fields among keys onto a stored row. */
    public JsonObject update(JsonObject row, String... keys) {
        for (String k : keys) if (p.get(k) != null) Store.put(row, k, val(p.get(k)));
        return row;
    }

    public static JsonPrimitive val(String v) {
        if (v.matches("-?(0|[1-9]\\d{0,14})")) return new JsonPrimitive(Long.parseLong(v));
        return new JsonPrimitive(v);
    }
}
