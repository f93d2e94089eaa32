package request;

import callback.ResponseCallback;

/**
 * 请求模型: what ApiRequests builds; submit sends it and reports to the callback.
 */
public interface RequestModel {

    /**
     * 提交请求
     *
     * @param responseCallback 回调接口，处理响应数据
     */
    void submit(ResponseCallback responseCallback);
}
