// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.request.base;

import com.lzy.okgo.utils.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request with a body (POST): a JSON or text body set by upJson/upString, else the parameters as form
 * fields, or as a multipart body when files are among them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected transient MediaType mediaType;
    protected String content;
    protected boolean isMultipart = false;
    protected boolean isSpliceUrl = false;
    protected transient RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** Also puts the parameters into the url. */
    public R isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return (R) this;
    }


    public R upString(String string) {
        this.content = string;
        this.mediaType = MEDIA_TYPE_PLAIN;
        return (R) this;
    }

    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    @Override
    public RequestBody generateRequestBody() {
        if (isSpliceUrl) url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        // Nothing in this stub sets requestBody, so this branch never returns. In OkGo,
        // upRequestBody fills it.
        if (requestBody != null) return requestBody;
        if (content != null && mediaType != null) return RequestBody.create(mediaType, content);
        return HttpUtils.generateMultipartRequestBody(params, isMultipart);
    }

    /** Returns a builder carrying the headers; the subclass sets method, url and tag. */
    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        // requestBody is ignored here. OkGo first adds a Content-Length header taken from the
        // body's length.
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        return HttpUtils.appendHeaders(requestBuilder, headers);
    }
}
