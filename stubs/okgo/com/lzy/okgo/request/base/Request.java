// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cache.request.CachePolicyRequest;
import app.callback.RequestCallback;
import net.valnelor.ResponseParser;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One request being set up: url, tag, headers, parameters, cache mode; execute(callback) sends it through
 * the cache policy of its mode and reports to the callback on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {

    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected transient okhttp3.Request mRequest;
    protected transient RequestCallback<T> callback;
    protected transient ResponseParser<T> converter;
    protected transient CachePolicy<T> cachePolicy;

    // Cache mode and lifetime are fixed here. OkGo's constructor instead takes the defaults,
    // common headers and common params set on the OkGo instance.
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
        this.cacheMode = CacheMode.NO_CACHE;
        this.cacheTime = -1;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R converter(ResponseParser<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cachePolicy(CachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Cache lifetime in milliseconds, -1 for never expiring. */
    public R cacheTime(long cacheTime) {
        if (cacheTime <= -1) cacheTime = -1;
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }


    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    public R addUrlParams(String key, String value) {
        return addUrlParams(key, Collections.singletonList(value));
    }


    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public HttpParams getParams() {
        return params;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public okhttp3.Request getRequest() {
        return mRequest;
    }


    /** The converter set on the request, else the callback itself (a callback is a converter). */
    public ResponseParser<T> getConverter() {
        // Nothing checks for null here, so when neither is set the result is null. OkGo throws a
        // NullPointerException when there is neither a converter nor a callback.
        if (converter == null) converter = callback;
        return converter;
    }

    public abstract HttpMethod getMethod();

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** Builds the OkHttp request from the current settings and returns its call on the client. */
    public okhttp3.Call getRawCall() {
        // The body goes to the request as is. OkGo wraps a non-null body so that upload progress
        // reaches the callback, which this stub never reports.
        RequestBody requestBody = generateRequestBody();
        mRequest = generateRequest(requestBody);
        if (client == null) client = OkGo.getInstance().getOkHttpClient();
        return client.newCall(mRequest);
    }

    /** Sends the request asynchronously; the callback hooks run on the main thread. */
    public void execute(RequestCallback<T> callback) {
        // A null callback is not rejected here, unlike OkGo, which checks it first.
        this.callback = callback;
        new CachePolicyRequest<>(this).execute(callback);
    }

    /** Sends the request on the calling thread and returns OkHttp's response. */
    public okhttp3.Response execute() throws java.io.IOException {
        return getRawCall().execute();
    }
}
