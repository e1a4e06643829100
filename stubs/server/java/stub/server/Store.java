package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** In-memory store of the backend stand-in: named tables of JSON rows, first filled from the seed file. */
public class Store {
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(10000);

    /** Loads the seed file: each top-level array becomes a table; "base" names a seed whose tables it replaces. */
    public Store(String seedFile) {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedFile)), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            if (seed.has("base")) tables.putAll(new Store(seed.get("base").getAsString()).tables);
            for (Map.Entry<String, JsonElement> e : seed.entrySet())
                if (e.getValue().isJsonArray()) {
                    tables.remove(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) all(e.getKey()).add(row.getAsJsonObject());
                }
        } catch (Exception e) {
            throw new IllegalStateException("seed " + seedFile + ": " + e, e);
        }
    }

    public List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new CopyOnWriteArrayList<>());
    }

    public long next() {
        return seq.incrementAndGet();
    }

    /** Rows whose value at the dotted path equals value (null or "" value: all rows). */
    public List<JsonObject> where(String table, String path, Object value) {
        String v = value == null ? null : String.valueOf(value);
        return filter(table, o -> v == null || v.isEmpty() || v.equals(get(o, path)));
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject one(String table, String path, Object value) {
        if (value == null) return null;
        for (JsonObject o : all(table)) if (String.valueOf(value).equals(get(o, path))) return o;
        return null;
    }

    /** Stores a row, giving it a new key under pkField when it has none. */
    public JsonObject add(String table, String pkField, JsonObject row) {
        if (pkField != null && !row.has(pkField)) row.addProperty(pkField, next());
        all(table).add(row);
        return row;
    }

    public boolean remove(String table, String path, Object value) {
        JsonObject o = one(table, path, value);
        return o != null && all(table).remove(o);
    }

    /** The text of a value at a dotted path ("a.b.c"), or null. */
    public static String get(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Sets a value at a dotted path, making the objects on the way. */
    public static void put(JsonObject o, String path, JsonElement v) {
        String[] ks = path.split("\\.");
        for (int i = 0; i < ks.length - 1; i++) {
            if (!o.has(ks[i]) || !o.get(ks[i]).isJsonObject()) o.add(ks[i], new JsonObject());
            o = o.getAsJsonObject(ks[i]);
        }
        o.add(ks[ks.length - 1], v);
    }

    /** Rows page (0-based) of size, from a list. */
    public static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray a = new JsonArray();
        if (size <= 0) size = rows.size();
        for (int i = Math.max(page, 0) * size; i < rows.size() && a.size() < size; i++) a.add(rows.get(i));
        return a;
    }

    public static JsonArray arr(List<JsonObject> rows) {
        return page(rows, 0, 0);
    }
}
