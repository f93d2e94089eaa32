/*
 * Lets app setup hand the request clients and the result interceptor to the RequestManager
 * singleton.
 */
package network;

import callback.RequestCallback;
import okhttp3.OkHttpClient;
import request.RequestManager;

/**
 * 网络请求配置
 */
public class RequestConfig {

    /**
     * 配置请求
     *
     * @param client       client for the requests, null: the app's shared client
     * @param interceptor  sees every result and error before the request's callback
     * @param uploadClient client for requests with files, null: derived from client
     */
    public static void configure(OkHttpClient client, RequestCallback interceptor, OkHttpClient uploadClient) {
        // Every call overwrites all three settings; a null client is later filled with a default
        // on first use.
        RequestManager.getInstance().init(client, interceptor, uploadClient);
    }
}
