// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.callback.RequestCallback;

/** Network; when it fails, the cache (if any) is delivered as a cache success. */
@SuppressWarnings("rawtypes")
public class RequestFailedCachePolicy<T> extends BaseCachePolicy<T> {

    public RequestFailedCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onSuccess(Response<T> success) {
        deliverSuccess(success);
    }

    @Override
    public void onError(Response<T> error) {
        if (cacheEntity != null) {
            deliverCache(cacheResponse(), true);
        } else {
            deliverError(error);
        }
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, RequestCallback<T> callback) {
        mCallback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startRequest();
            }
        });
    }
}
