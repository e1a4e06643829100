/*
 * OkHttp cookie jar that keeps cookies in two preference files: one maps each cookie name to its
 * value, the other maps the same name to the host that set it. Cookies are keyed by name alone, so
 * a cookie of the same name from another host replaces the first one.
 */
package com.library.secretary.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie store of the xUtils client, kept in preferences so the session outlives the process.
 */
public class OwnCookieStore implements CookieJar {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final SharedPreferences hosts;

    public OwnCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        hosts = context.getSharedPreferences(PREFS + "Hosts", Context.MODE_PRIVATE);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences.Editor hostEditor = hosts.edit();
        for (Cookie c : cookies) {
            // A server deletes a cookie by sending it already expired, so such a cookie is removed
            // from both files.
            if (c.expiresAt() < System.currentTimeMillis()) {
                editor.remove(c.name());
                hostEditor.remove(c.name());
            } else {
                editor.putString(c.name(), c.value());
                hostEditor.putString(c.name(), url.host());
            }
        }
        // Hosts are committed before values; loading walks the value file, so a value is never
        // seen without its host.
        hostEditor.commit();
        editor.commit();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!url.host().equals(hosts.getString(e.getKey(), null))) {
                continue;
            }
            // Rebuilt as host-only with path /, without expiry or secure flag; only an exact host
            // match receives it.
            list.add(new Cookie.Builder().name(e.getKey()).value(String.valueOf(e.getValue()))
                    .hostOnlyDomain(url.host()).path("/").build());
        }
        return list;
    }

    public void clear() {
        // Clearing the value file is enough to stop every cookie from being sent, because loading
        // walks only that file.
        prefs.edit().clear().commit();
    }
}
