/*
 * Sends a plain GET whose parameters are all encoded into the URL query string, and refuses models
 * that carry files or non-simple values. For a tagged request, run first delays and rechecks
 * validity. It then rewrites the model's URL, copies headers, and enqueues the call on the
 * manager's regular client, which tracks the call until a callback fires. Results go through
 * BaseRequest's notify methods. No method or body is set, so OkHttp's builder default of GET is
 * used.
 */
package ccb.net;

import android.util.Log;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import request.RequestManager;
import callback.ResponseCallback;

public class SimpleGetRequest extends BaseRequest {

    /**
     * Kept here because the base class fields are private.
     */
    private RequestManager manager3;

    private CommonModel model3;

    public SimpleGetRequest(CommonModel model, ResponseCallback callback, RequestManager manager) {
        super(model, callback, manager);
        this.model3 = model;
        this.manager3 = manager;
    }

    /**
     * A model with files, or with any non-null entry whose value is not a String or primitive
     * wrapper (null values included), is treated as carrying objects.
     */
    private boolean hasFileOrObject() {
        if (model3.getParameter_file().size() > 0)
            return true;
        for (Map.Entry<String, Object> entry : model3.getParameter_obj().entrySet()) {
            if (entry == null)
                continue;
            Object value = entry.getValue();
            if (isPrimitiveOrString(value) == false)
                return true;
        }
        return false;
    }

    private boolean isPrimitiveOrString(Object object) {
        boolean result = false;
        try {
            // Wrappers expose a static TYPE field holding a primitive class (Boolean.TYPE is
            // boolean.class); other classes throw, leaving result false.
            result = ((Class) object.getClass().getField("TYPE").get(null)).isPrimitive();
        } catch (Exception ex) {

        }
        if (result)
            return true;
        if (object instanceof String)
            return true;
        return false;

    }

    /**
     * 通过Parameters对象为url添加查询参数
     */
    public void appendQueryParams() {
        // Thrown out of run on the executing thread, with no callback.
        if (model3.getParameter_file().size() > 0 || hasFileOrObject())
            throw new RuntimeException("传输含有对象或文件不能使用Method.GET");
        if (model3.getParameter_obj().size() > 0) {
            StringBuilder sb = new StringBuilder(model3.getUrl());
            // Picks the separator: "?" when the URL has none, "&" when it already has a query that
            // does not end in "?" or "&", and nothing otherwise.
            if (sb.toString().contains("?") == false) {
                sb.append("?");
            } else if (!sb.toString().endsWith("?") && !sb.toString().endsWith("&")) {
                sb.append("&");
            }
            for (Map.Entry<String, Object> entry : model3.getParameter_obj().entrySet()) {
                if (entry == null)
                    continue;
                String key = entry.getKey();
                Object value = entry.getValue();
                sb.append(URLEncoder.encode(key));
                sb.append("=");
                sb.append(URLEncoder.encode(value + ""));
                sb.append("&");
            }
            // The rewritten URL is stored on the model, so each model should pass through here
            // only once.
            model3.setUrl(sb.substring(0, sb.length() - 1));
        }
    }

    @Override
    public void run() {
        // A tagged request waits the model's wait time, then stops silently if the manager no
        // longer holds it valid.
        if (model3.getTag() != null && !"".equals(model3.getTag())) {
            try {
                Thread.sleep(model3.getWaitTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!manager3.isRequestValid(model3.getTag(), model3.getRequestTime())) {
                return;
            }
        }
        appendQueryParams();
        Log.i("", model3.getUrl());
        Request.Builder builder = new Request.Builder()
                .url(model3.getUrl()).
                        tag(model3.getTagId() != null ? model3.getTagId() : "");

        //添加头部信息
        for (Map.Entry<String, String> entry : model3.getHeaders().entrySet()) {
            if (entry == null)
                continue;
            String key = entry.getKey();
            String value = entry.getValue();
            builder.addHeader(key, value);
        }
        final Request request = builder.build();
        final Call call = manager3.getClient().newCall(request);
        // The call is registered before it is enqueued and removed in whichever callback runs.
        manager3.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ioex) {
                manager3.removeCall(c);
                // OkHttp reports cancellation as a failure, so the cancelled flag decides between
                // notifyCancel and a network error.
                if (c.isCanceled()) {
                    Log.e("aaaa", "用户取消了这次请求" + c.request().url());
                    notifyCancel();
                } else {
                    notifyError(ERR.ERR_NET);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                manager3.removeCall(c);
                Log.d("net", "获取数据成功了");
                // Non-2xx statuses are only logged; their bodies still go to notifySuccess.
                Log.d("net", "response.code()==" + response.code());
                try {
                    notifySuccess(response.body().string());
                } catch (IOException e) {
                    notifyError(ERR.ERR_NET);
                    Log.d("net", "网络异常中断");
                }
            }
        });
    }
}
