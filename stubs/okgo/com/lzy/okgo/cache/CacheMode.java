// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network, answering 304 from the cache. */
    DEFAULT,

    /** Network only. */
    NO_CACHE,

    /** Network; the cache when the network fails. */
    REQUEST_FAILED_READ_CACHE,

    /** The cache when there is one, else the network. */
    IF_NONE_CACHE_REQUEST,

    /** The cache first, then the network. */
    FIRST_CACHE_THEN_REQUEST
}
