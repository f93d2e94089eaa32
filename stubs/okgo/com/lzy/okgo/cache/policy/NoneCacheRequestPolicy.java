// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.callback.RequestCallback;

/** The cache when there is one (no request), else the network. */
@SuppressWarnings("rawtypes")
public class NoneCacheRequestPolicy<T> extends BaseCachePolicy<T> {

    public NoneCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onSuccess(Response<T> success) {
        deliverSuccess(success);
    }

    @Override
    public void onError(Response<T> error) {
        deliverError(error);
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, RequestCallback<T> callback) {
        mCallback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NoneCacheRequestPolicy.this.cacheEntity != null) {
                    mCallback.handleStart(request);
                    mCallback.handleCacheSuccess(cacheResponse());
                    mCallback.handleFinish();
                    return;
                }
                startRequest();
            }
        });
    }
}
