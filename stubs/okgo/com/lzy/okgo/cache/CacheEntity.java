// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache;

import java.io.Serializable;

/**
 * One cached result, under its cache key, with the time it was stored.
 */
public class CacheEntity<T> implements Serializable {

    public static final long CACHE_NEVER_EXPIRE = -1;

    private String key;
    private long localExpire;
    private T data;
    private boolean isExpire;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isExpire() {
        return isExpire;
    }


    /** Whether an entry stored at localExpire is too old for cacheTime (ms, -1 never) at baseTime. */
    public boolean checkExpire(CacheMode cacheMode, long cacheTime, long baseTime) {
        // For DEFAULT mode, OkGo returns localExpire < baseTime, with localExpire taken from the
        // server's cache headers. This stub never expires a DEFAULT entry.
        if (cacheMode == CacheMode.DEFAULT) return false;
        if (cacheTime == CACHE_NEVER_EXPIRE) return false;
        return localExpire + cacheTime < baseTime;
    }

    @Override
    public String toString() {
        return "CacheEntity{key='" + key + "', data=" + data + ", localExpire=" + localExpire + "}";
    }
}
