/*
 * OkGo request without a body that builds its OkHttp request as a GET. The builder comes from the
 * base class, then gets url and tag.
 */
package app.http.request2;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.NoBodyRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(RequestBody body) {
        // The body argument only feeds generateRequestBuilder; the GET itself carries no body.
        return generateRequestBuilder(body)
                .get()
                .url(url)
                .tag(tag)
                .build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
