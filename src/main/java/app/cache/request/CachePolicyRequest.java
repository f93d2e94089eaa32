/*
 * Wraps an OkGo request and runs it under the cache policy that matches the request's cache mode.
 * The constructor picks the policy once. execute then asks that policy for any cached entry and
 * hands the entry, with the caller's callback, to the policy's asynchronous request, which reports
 * results back through the callback.
 */
package app.cache.request;

import com.lzy.okgo.request.base.Request;

import app.callback.RequestCallback;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.cache.policy.DefaultCachePolicy;
import com.lzy.okgo.cache.policy.FirstCacheRequestPolicy;
import com.lzy.okgo.cache.policy.NoneCacheRequestPolicy;
import com.lzy.okgo.cache.policy.NoCachePolicy;
import com.lzy.okgo.cache.policy.RequestFailedCachePolicy;

/**
 * ================================================
 * 描    述：获取数据 Request ，支持各种缓存模式
 * ================================================
 */
@SuppressWarnings("rawtypes")
public class CachePolicyRequest<T> implements CacheCall<T> {

    private Request<T, ? extends Request> request;

    private CachePolicy<T> policy = null;

    public CachePolicyRequest(Request<T, ? extends Request> request) {
        this.request = request;
        policy = createPolicy();
    }

    /**
     * Maps the cache mode to one of five built-in policies, and a policy set directly on the
     * request replaces that choice whatever the mode is. If the mode matches no case and no custom
     * policy is set, policy stays null and checkNotNull fails, so construction cannot finish
     * without a policy. The method writes the field as well as returning it.
     */
    private CachePolicy<T> createPolicy() {
        switch (request.getCacheMode()) {
            case DEFAULT:
                policy = new DefaultCachePolicy<>(request);
                break;
            case NO_CACHE:
                policy = new NoCachePolicy<>(request);
                break;
            case IF_NONE_CACHE_REQUEST:
                policy = new NoneCacheRequestPolicy<>(request);
                break;
            case FIRST_CACHE_THEN_REQUEST:
                policy = new FirstCacheRequestPolicy<>(request);
                break;
            case REQUEST_FAILED_READ_CACHE:
                policy = new RequestFailedCachePolicy<>(request);
                break;
            default:
                break;
        }
        if (request.getCachePolicy() != null) {
            policy = request.getCachePolicy();
        }
        HttpUtils.checkNotNull(policy, "policy == null");
        return policy;
    }

    @Override
    public void execute(final RequestCallback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback == null");

        //准备缓存
        CacheEntity<T> cacheResponse = policy.prepareCache();
        policy.requestAsync(cacheResponse, callback);//好了这里就会根据请求到的数据, 进行回调

    }

    @Override
    public CacheCall<T> clone() {
        // Builds a new wrapper around the same request object, so the policy is chosen again from
        // that request's current settings.
        return new CachePolicyRequest<>(request);
    }


}
