// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.callback.RequestCallback;
import okhttp3.Call;

/** Network; an answer 304 (not modified) is served from the cache. */
@SuppressWarnings("rawtypes")
public class DefaultCachePolicy<T> extends BaseCachePolicy<T> {

    public DefaultCachePolicy(Request<T, ? extends Request> request) {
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
    public boolean onAnalysisResponse(Call call, okhttp3.Response response) {
        if (response.code() != 304) return false;
        if (cacheEntity == null) {
            // A 304 that arrives with no cached entry fails here with an IllegalStateException,
            // while OkGo 3 reports a CacheException in that case.
            onError(Response.<T>error(true, call, response, new IllegalStateException("the http response code is 304, but the cache is null")));
        } else {
            deliverSuccess(Response.success(true, cacheEntity.getData(), call, response));
        }
        response.close();
        return true;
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
