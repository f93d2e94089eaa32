/*
 * OkGo request with a body that builds its OkHttp request as a POST. It uses the base builder and
 * the supplied body, then sets url and tag.
 */
package app.http.request2;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(RequestBody body) {
        // The same body goes to generateRequestBuilder and to post(), so both see one instance.
        return generateRequestBuilder(body)
                .post(body)
                .url(url)
                .tag(tag)
                .build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
