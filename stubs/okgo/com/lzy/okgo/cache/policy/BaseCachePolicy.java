// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * The network part shared by the policies: build the call, enqueue it, retry a failed call up to the
 * request's retry count, treat HTTP 404 and 5xx as errors, convert the body on OkHttp's thread, and keep the
 * result in the (in-memory) cache when the mode uses one.
 * The callback is the app's copy of OkGo's Callback: handleStart = onStart, handleSuccess =
 * onSuccess, handleCacheSuccess = onCacheSuccess, handleError = onError, handleFinish = onFinish.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseCachePolicy<T> implements CachePolicy<T> {

    // OkGo stores entries through its SQLite-backed CacheManager, so they survive a restart. This
    // static map is shared by all requests, empties when the process ends and has no size limit.
    private static final Map<String, CacheEntity<?>> CACHE = new ConcurrentHashMap<>();

    protected Request<T, ? extends Request> request;
    protected volatile boolean canceled;
    protected volatile int currentRetryCount = 0;
    protected boolean executed;
    protected Call rawCall;
    protected RequestCallback<T> mCallback;
    protected CacheEntity<T> cacheEntity;

    public BaseCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public CacheEntity<T> prepareCache() {
        if (request.getCacheKey() == null) {
            request.cacheKey(HttpUtils.createUrlFromParams(request.getBaseUrl(), request.getParams().urlParamsMap));
        }
        if (request.getCacheMode() == null) request.cacheMode(CacheMode.NO_CACHE);
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) {
            // In DEFAULT mode OkGo adds If-None-Match and If-Modified-Since from the stored entry
            // at this point. This stub adds no such headers to the request.
            cacheEntity = (CacheEntity<T>) CACHE.get(request.getCacheKey());
            if (cacheEntity != null && cacheEntity.checkExpire(cacheMode, request.getCacheTime(), System.currentTimeMillis())) {
                CACHE.remove(request.getCacheKey());
                cacheEntity = null;
            }
        }
        return cacheEntity;
    }

    public synchronized Call prepareRawCall() throws Throwable {
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) rawCall.cancel();
        return rawCall;
    }

    /** onStart on the main thread, then the call on the network; false when the call could not be built. */
    protected boolean startRequest() {
        mCallback.handleStart(request);
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            onError(Response.<T>error(false, rawCall, null, throwable));
            return false;
        }
        requestNetworkAsync();
        return true;
    }

    protected void requestNetworkAsync() {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkGo retries only after a SocketTimeoutException and reports nothing for a
                // canceled call. Here any IOException of an uncanceled call is retried, and a
                // canceled call's failure goes to onError.
                if (!call.isCanceled() && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    rawCall = request.getRawCall();
                    if (canceled) {
                        rawCall.cancel();
                    } else {
                        rawCall.enqueue(this);
                    }
                } else {
                    onError(Response.<T>error(false, call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int responseCode = response.code();
                if (responseCode == 404 || responseCode >= 500) {
                    // OkGo raises HttpException.NET_ERROR() here, a fixed message without the
                    // status. This exception carries the response's code and message.
                    onError(Response.<T>error(false, call, response, new HttpException(response)));
                    response.close();
                    return;
                }
                if (onAnalysisResponse(call, response)) return;
                try {
                    T body = request.getConverter().parse(response);
                    saveCache(body);
                    onSuccess(Response.success(false, body, call, response));
                } catch (Throwable throwable) {
                    onError(Response.<T>error(false, call, response, throwable));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A policy may answer a response itself (true) instead of converting it. */
    public boolean onAnalysisResponse(Call call, okhttp3.Response response) {
        return false;
    }

    private void saveCache(T data) {
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        CacheEntity<T> entity = new CacheEntity<>();
        entity.setKey(request.getCacheKey());
        entity.setData(data);
        entity.setLocalExpire(System.currentTimeMillis());
        CACHE.put(request.getCacheKey(), entity);
    }

    protected void deliverSuccess(final Response<T> success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.handleSuccess(success);
                mCallback.handleFinish();
            }
        });
    }

    protected void deliverError(final Response<T> error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.handleError(error);
                mCallback.handleFinish();
            }
        });
    }

    protected void deliverCache(final Response<T> cached, final boolean finish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.handleCacheSuccess(cached);
                if (finish) mCallback.handleFinish();
            }
        });
    }

    protected Response<T> cacheResponse() {
        return Response.success(true, cacheEntity.getData(), rawCall, null);
    }

    protected void runOnUiThread(Runnable run) {
        HttpUtils.runOnUiThread(run);
    }

    @Override
    public boolean isExecuted() {
        if (executed) return true;
        synchronized (this) {
            return rawCall != null && rawCall.isExecuted();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        if (canceled) return true;
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    protected void log(Throwable throwable) {
        OkLogger.printStackTrace(throwable);
    }
}
