package app.cache.request;

import app.callback.RequestCallback;

/**
 * A call that delivers its result only through the callback passed to execute.
 */
public interface CacheCall<T> {


    /**
     * 获取数据 Response
     *
     * @param callback 回调
     */
    void execute(RequestCallback<T> callback);
}
