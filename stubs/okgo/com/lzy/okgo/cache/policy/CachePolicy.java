// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;

import app.callback.RequestCallback;

/**
 * How one request combines the cache and the network.
 */
public interface CachePolicy<T> {

    void onSuccess(Response<T> success);

    void onError(Response<T> error);

    /** The cached entry of the request, or null. */
    CacheEntity<T> prepareCache();

    /** Runs the request and reports to the callback on the main thread. */
    void requestAsync(CacheEntity<T> cacheEntity, RequestCallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}
