// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory per host and written to SharedPreferences ("okgo_cookie", one string set per host),
 * so that they outlive the process. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "okgo_cookie";

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) continue;
            String host = entry.getKey();
            HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
            ConcurrentHashMap<String, Cookie> hostCookies = new ConcurrentHashMap<>();
            for (Object encoded : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(encoded));
                if (cookie != null) hostCookies.put(getCookieToken(cookie), cookie);
            }
            cookies.put(host, hostCookies);
        }
    }

    private String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isCookieExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private void persist(String host) {
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(host);
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (hostCookies == null || hostCookies.isEmpty()) {
            editor.remove(host);
        } else {
            Set<String> encoded = new HashSet<>();
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.persistent()) encoded.add(cookie.toString());
            }
            editor.putStringSet(host, encoded);
        }
        editor.apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> urlCookies) {
        for (Cookie cookie : urlCookies) {
            saveCookie(url, cookie);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        String host = url.host();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new ConcurrentHashMap<>();
            cookies.put(host, hostCookies);
        }
        if (isCookieExpired(cookie)) {
            hostCookies.remove(getCookieToken(cookie));
        } else {
            hostCookies.put(getCookieToken(cookie), cookie);
        }
        persist(host);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        // This stub scans the cookies of every stored host and returns the unexpired ones that
        // Cookie.matches accepts for url. The OkGo store looks only at the cookies kept under
        // url's exact host and returns all of them that are unexpired, without a match check.
        for (Map.Entry<String, ConcurrentHashMap<String, Cookie>> entry : cookies.entrySet()) {
            boolean changed = false;
            for (Cookie cookie : entry.getValue().values()) {
                if (isCookieExpired(cookie)) {
                    entry.getValue().remove(getCookieToken(cookie));
                    changed = true;
                } else if (cookie.matches(url)) {
                    ret.add(cookie);
                }
            }
            if (changed) persist(entry.getKey());
        }
        return ret;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> ret = new ArrayList<>();
        for (ConcurrentHashMap<String, Cookie> hostCookies : cookies.values()) {
            ret.addAll(hostCookies.values());
        }
        return ret;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) ret.addAll(hostCookies.values());
        return ret;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null || hostCookies.remove(getCookieToken(cookie)) == null) return false;
        persist(url.host());
        return true;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        if (cookies.remove(url.host()) == null) return false;
        persist(url.host());
        return true;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        cookies.clear();
        cookiePrefs.edit().clear().apply();
        return true;
    }
}
