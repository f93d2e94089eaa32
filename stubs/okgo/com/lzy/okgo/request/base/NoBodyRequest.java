// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.request.base;

import com.lzy.okgo.utils.HttpUtils;

import okhttp3.RequestBody;

/**
 * A request without body (GET): its parameters go into the query string.
 */
@SuppressWarnings("rawtypes")
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    /** Puts the parameters into the url and returns a builder carrying the headers. */
    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        return HttpUtils.appendHeaders(requestBuilder, headers);
    }
}
