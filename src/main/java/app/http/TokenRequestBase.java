/*
 * Before each request is sent, adds the session token header and a channel value, both as a header
 * and as a URL parameter, after the parent's own setup has run.
 */
package app.http;

import com.lzy.okgo.request.base.Request;
import com.ralvotro.ytt.app.MyApp;

import app.callback.DefaultRequestCallback;

/**
 * Http请求中带最上token最基础的一个回调
 */
public abstract class TokenRequestBase<T> extends DefaultRequestCallback<T> {
    @Override
    public void onBeforeRequest(Request<T, ? extends Request> request) {
        super.onBeforeRequest(request);
        // 为每个请求统一 设置token
        String sesionToken = MyApp.getInstance().getSessionToken();
        request.headers("token", sesionToken);
        request.headers("channel", "1");
        request.addUrlParams("channel", "1");
    }
}
