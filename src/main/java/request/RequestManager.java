/*
 * Sends CommonModel requests in the background and delivers only the latest answer of each tag.
 * send records the model's time under its tag and adds the token and channel headers the caller
 * left out. It then picks an executor by method and runs it on a thread pool. The executors get
 * the manager back: they read the clients and the interceptor and register their Call through
 * addCall/removeCall so cancel can find it. They also ask shouldCallback before answering. Clients
 * are created lazily on first use.
 */
package request;

import android.text.TextUtils;

import com.lornelio.xbase.qk.model.CommonModel;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.update2.UserCache;
import callback.RequestCallback;
import callback.ResponseCallback;
import ccb.net.BaseRequest;
import ccb.net.GetRequest;
import ccb.net.PostRequest;
import ccb.net.SimpleGetRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 请求管理
 * <p>
 * Sends a CommonModel through the executor of its method (GET: SimpleGetRequest, DELETE: GetRequest,
 * POST and PUT: PostRequest) on a background thread, with the session token as header "token" and
 * "channel: 1", as the OkGo requests carry them. Of the requests sharing a tag only the latest one
 * is sent and answered. Results pass the interceptor that RequestConfig installs.
 */
public class RequestManager {

    private static volatile RequestManager instance;

    private OkHttpClient client;

    private OkHttpClient uploadClient;

    private RequestCallback interceptor;

    /**
     * A cached pool starts threads as needed, so concurrent requests do not wait behind each
     * other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Guarded by its own monitor; the request executors add and remove their calls here.
     */
    private final List<Call> calls = new ArrayList<>();

    /**
     * tag -> submit time of the latest request with that tag
     */
    private final Map<String, Long> latestRequests = new ConcurrentHashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 配置
     *
     * @param client       client for the requests, null: the app's shared client (OkGo's)
     * @param interceptor  sees every result and error first, may be null
     * @param uploadClient client for requests with files, null: the client with longer timeouts
     */
    public void init(OkHttpClient client, RequestCallback interceptor, OkHttpClient uploadClient) {
        // Null fields are filled lazily by getClient and getUploadClient on first use.
        this.client = client;
        this.interceptor = interceptor;
        this.uploadClient = uploadClient;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkGo.getInstance().getOkHttpClient();
        }
        return client;
    }

    public synchronized OkHttpClient getUploadClient() {
        if (uploadClient == null) {
            // Built from the normal client, so it shares that client's connection pool and
            // interceptors, with 120-second read and write timeouts for large bodies.
            uploadClient = getClient().newBuilder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return uploadClient;
    }

    public RequestCallback getInterceptor() {
        return interceptor;
    }

    /**
     * 发送请求
     *
     * @param model    请求模型
     * @param callback 回调, called on the main thread when send is called there
     */
    public void send(CommonModel model, ResponseCallback callback) {
        String tag = model.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The time is recorded before the request runs, so a newer send with the same tag
            // marks older in-flight requests stale at once.
            latestRequests.put(tag, model.getRequestTime());
        }
        String token = UserCache.getToken();
        // Headers the caller set win; the token is added only while one is cached.
        if (!TextUtils.isEmpty(token) && !model.getHeaders().containsKey("token")) {
            model.putHeader("token", token);
        }
        if (!model.getHeaders().containsKey("channel")) {
            model.putHeader("channel", "1");
        }
        BaseRequest request;
        // Any method other than GET and DELETE, such as POST or PUT, goes to PostRequest.
        switch (model.getMethod()) {
            case GET:
                request = new SimpleGetRequest(model, callback, this);
                break;
            case DELETE:
                request = new GetRequest(model, callback, this);
                break;
            default:
                request = new PostRequest(model, callback, this);
                break;
        }
        executor.execute(request);
    }

    /**
     * Whether the request is still the latest one of its tag (always true without a tag).
     */
    public boolean isRequestValid(String tag, long requestTime) {
        // Requests without a tag are never stale.
        if (TextUtils.isEmpty(tag)) {
            return true;
        }
        Long latest = latestRequests.get(tag);
        // Example: sends at 100 and then 200 under tag "list" leave 200 as latest; the answer of
        // 100 fails 200 <= 100 and is dropped, while 200 passes. An unrecorded tag counts as
        // valid.
        return latest == null || latest <= requestTime;
    }

    /**
     * Whether the answer of this request goes to its callback: only the latest request of a tag.
     */
    public boolean shouldCallback(String tag, long requestTime) {
        return isRequestValid(tag, requestTime);
    }

    public void addCall(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /**
     * 取消请求
     *
     * @param tagId the model's tagId; the callbacks get onCancel
     */
    public void cancel(String tagId) {
        synchronized (calls) {
            // Iterating over a copy lets the list change while calls are cancelled, for example by
            // a removeCall on this thread.
            for (Call call : new ArrayList<>(calls)) {
                // The OkHttp request tag must equal tagId exactly; a null tagId cancels nothing.
                if (tagId != null && tagId.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
