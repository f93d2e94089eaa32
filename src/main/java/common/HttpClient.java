/*
 * Sends a form-encoded POST with OkHttp and delivers either the response text or an exception to a
 * callback. One lazily built client, with 30-second connect and read timeouts, is shared by all
 * calls. A Handler on the main looper moves every result back to the main thread, so callbacks may
 * touch views.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 支付后台请求: posts the already encoded form parameters and hands the answer's text back on the main
 * thread.
 */
public class HttpClient {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    private static OkHttpClient client;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {

        void onSuccess(String body);

        void onFailure(Exception e);
    }

    /**
     * synchronized so that two first calls from different threads still build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * @param url      地址
     * @param params   a=1&amp;b=2
     * @param callback 回调
     */
    public static void request(String url, String params, final HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(FORM, params == null ? "" : params))
                .build();
        // enqueue returns at once. The Callback runs on an OkHttp thread, which is why every
        // outcome is posted to handler.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is treated like a network error: it goes through the
                        // catch below, with the code in the message.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on the background thread before close runs in finally;
                    // string() consumes the stream.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } finally {
                    // Closing in finally releases the response on every path, including the error
                    // path.
                    response.close();
                }
            }
        });
    }
}
