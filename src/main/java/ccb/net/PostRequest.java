/*
 * Sends a POST whose body is chosen from the model: multipart when files are attached, JSON when
 * the content type is json, otherwise a URL-encoded form. run applies the same tagged delay and
 * validity check as the GET requests, logs the payload, builds the body and adds headers. It then
 * enqueues the call on the upload client when files are present, or on the regular client
 * otherwise. Responses and failures are handed to BaseRequest's notify methods.
 */
package ccb.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.RequestManager;
import callback.ResponseCallback;

public class PostRequest extends BaseRequest {

    private RequestManager manager4;

    private CommonModel model4;

    public PostRequest(CommonModel model, ResponseCallback callback, RequestManager manager) {

        super(model, callback, manager);
        this.manager4 = manager;
        this.model4 = model;
    }

    /***
     * 判断该post请求是否携带文件
     */
    private boolean hasFiles() {
        // Only the file map decides; object values alone do not switch the body to multipart.
        int count = model4.getParameter_file().size();
        return count > 0;
    }

    private boolean isSimpleValue(Object value) {
        boolean result = false;
        try {
            // Same reflection test as the GET requests: a wrapper such as Double has a static TYPE
            // field holding a primitive class. Any other class, or a null value, ends in the
            // caught exception and counts as not simple unless it is a String.
            result = ((Class) value.getClass().getField("TYPE").get(null)).isPrimitive();
        } catch (Exception ex) {

        }
        if (result)
            return true;
        if (value instanceof String)
            return true;
        return false;

    }

    /**
     * @return 创建RequestBody, 可以添加 String 基本数据
     */
    public FormBody buildFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : model4.getParameter_obj().entrySet()) {
            if (entry == null)
                continue;
            // Every value is sent as text via concatenation, so a null value becomes "null" and an
            // object sends its toString.
            builder.add(entry.getKey(), entry.getValue() + "");
        }
        return builder.build();
    }

    /***
     * @return 创建json的requestBody, 可以添加 String 基本数据,以及对象，这里是基本数据
     */
    public RequestBody buildJsonBody() {
        String json = "";
        // When the model's content object is set, it replaces the parameter map entirely as the
        // JSON payload.
        if (model4.getContent() != null)
            json = JSON.toJSONString(model4.getContent());
        else
            json = JSON.toJSONString(model4.getParameter_obj());
        // Serialized with fastjson, so a parameter map {a=1} is sent as {"a":1}.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * @return 创建RequestBody, 可以添加 String 基本数据以及 File 文件
     */
    public MultipartBody buildMultipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();   // 创建 MultipartBody.Builder 对象

        builder.setType(MultipartBody.FORM);   // 设置类型

        for (Map.Entry<String, Object> entry : model4.getParameter_obj().entrySet()) {
            if (entry == null)
                continue;
            String name = entry.getKey();
            Object obj = entry.getValue();
            // Simple values become plain text parts; any other value becomes a JSON part named
            // after its key, with the file name "jsondata".
            if (isSimpleValue(obj))
                builder.addFormDataPart(name, obj + "");
            else
                builder.addFormDataPart(name, "jsondata", RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(obj)));
        }

        // 遍历所有文件
        for (Map.Entry<String, File> entry : model4.getParameter_file().entrySet()) {
            if (entry == null)
                continue;
            String key = entry.getKey();
            File file = entry.getValue();
            builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("file/*"), file));
        }

        return builder.build();
    }

    /**
     * 构建RequestBody
     */
    public RequestBody buildRequestBody() {
        // Files take precedence over the content type, so a json model with files is still sent as
        // multipart and its content object is not sent.
        if (hasFiles()) {
            return buildMultipartBody();
        } else {
            if (model4.getContentType() == CommonModel.ContentType.json)
                return buildJsonBody();
            else
                return buildFormBody();
        }
    }

    @Override
    public void run() {
        // As in the GET requests, a tagged request waits its wait time and is dropped without any
        // callback if the manager reports it no longer valid.
        if (model4.getTag() != null && !"".equals(model4.getTag())) {
            try {
                Thread.sleep(model4.getWaitTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!manager4.isRequestValid(model4.getTag(), model4.getRequestTime())) {
                return;
            }
        }


        if (model4.getContent() != null) {
            // Logs the same payload choice that buildJsonBody makes, with the URL as log tag, even
            // when the body is a form or multipart.
            Log.i(model4.getUrl(), JSON.toJSONString(model4.getContent()) + "");
        } else {
            Log.i(model4.getUrl(), JSON.toJSONString(model4.getParameter_obj()) + "");
        }
        Request.Builder builder = new Request.Builder().
                url(model4.getUrl()).
                method("POST", buildRequestBody()).
                tag(model4.getTagId() != null ? model4.getTagId() : "");
        for (Map.Entry<String, String> entry : model4.getHeaders().entrySet()) {
            if (entry == null)
                continue;
            String key = entry.getKey();
            String value = entry.getValue();
            builder.addHeader(key, value);
        }
        final Request request = builder.build();
        final Call call;
        // hasFiles is checked again here, matching the check inside buildRequestBody, so multipart
        // bodies go to the upload client.
        if (hasFiles())
            call = manager4.getUploadClient().newCall(request);
        else
            call = manager4.getClient().newCall(request);
        manager4.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ioex) {
                manager4.removeCall(c);
                // OkHttp delivers cancellation through onFailure, so cancellation is split off
                // from network errors here.
                if (c.isCanceled()) {
                    notifyCancel();
                } else {
                    notifyError(ERR.ERR_NET);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                manager4.removeCall(c);
                Log.d("net", "获取数据成功了");
                Log.d("net", "response.code()==" + response.code());
                // The status code is only logged; any body, whatever its status, goes to
                // notifySuccess for parsing.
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
