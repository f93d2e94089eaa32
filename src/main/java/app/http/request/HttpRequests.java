/*
 * Static helpers that build OkGo GET and POST requests and run them with a ContextResultCallback,
 * each request tagged with its own URL. The Map-based variants copy every entry into HttpParams as
 * strings. postSigned also adds a random salt and a sign computed from it by HashUtils.
 */
package app.http.request;

import app.http.ContextResultCallback;
import com.ralvotro.ytt.tools.HashUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

/**
 * 类说明：  http工具
 **/
public class HttpRequests {

    /**
     * get请求
     * @param tokenUrl
     * @param callback
     * @param <T>
     */
    public static <T> void getJson(String tokenUrl, ContextResultCallback<T> callback) {
        // Tagging with the URL lets OkGo cancel pending requests by tag; concurrent calls to the
        // same URL share that tag.
        app.http.request2.GetRequest getRequest = com.lzy.okgo.OkGo.get(tokenUrl).tag(tokenUrl);
        getRequest.execute(callback);
    }


    public static <T> void getWithParams(Map params, String tokenUrl, ContextResultCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            // Every value is turned into a string with toString, so a null value throws
            // NullPointerException before any request is sent.
            httpParams.put(key.toString(), params.get(key).toString(), new boolean[0]);
        }
        app.http.request2.GetRequest getRequest = com.lzy.okgo.OkGo.get(tokenUrl).tag(tokenUrl);
        getRequest.params(httpParams).execute(callback);
    }

    /**
     * post请求
     * @param params
     * @param tokenUrl
     * @param callback
     *  <T>
     */
    public static <T> void postJsonBody(String params, String tokenUrl, ContextResultCallback<T> callback) {
        app.http.request2.PostRequest postRequest = com.lzy.okgo.OkGo.post(tokenUrl).tag(tokenUrl);
        // The string is sent as the raw JSON request body rather than as form fields.
        postRequest.upJson(params).execute(callback);
    }

    public static <T> void postWithParams(Map params, String tokenUrl, ContextResultCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString(), new boolean[0]);
        }
        app.http.request2.PostRequest postRequest = com.lzy.okgo.OkGo.post(tokenUrl).tag(tokenUrl);
        postRequest.params(httpParams).execute(callback);
    }

    /**
     * 对于上传
     * @param httpParams
     * @param tokenUrl
     * @param callback
     * <T>
     */
    public static <T> void postWithHttpParams(HttpParams httpParams, String tokenUrl, ContextResultCallback<T> callback) {
        app.http.request2.PostRequest postRequest = com.lzy.okgo.OkGo.post(tokenUrl).tag(tokenUrl);
        postRequest.params(httpParams).execute(callback);
    }

    /**
     * 入参需要加入加salt sign
     * <T>
     * @param params
     * @param tokenUrl
     * @param callback
     */
    public static <T> void postSigned(Map params, String tokenUrl, ContextResultCallback<T> callback) {
        HttpParams httpParams = new HttpParams();
        for (Object key : params.keySet()) {
            httpParams.put(key.toString(), params.get(key).toString(), new boolean[0]);
        }
        // Math.random() lies in [0,1), so the salt is an int from 100000 to 999999. For example,
        // 0.5 gives (4.5 + 1) * 100000 = 550000.
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        httpParams.put("salt",random,new boolean[0]);
        // The sign is computed from the salt alone, so the other parameters do not affect it.
        String md5 = HashUtils.hashOfInt(random);
        httpParams.put("sign", md5, new boolean[0]);
        app.http.request2.PostRequest postRequest = com.lzy.okgo.OkGo.post(tokenUrl).tag(tokenUrl);
        postRequest.params(httpParams).execute(callback);
    }
}
