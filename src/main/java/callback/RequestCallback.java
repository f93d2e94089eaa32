/*
 * A global hook with pass-through defaults: intercept never holds a result back, and onError only
 * writes err.msg to the warning log under the tag RequestCallback; subclasses can override either.
 */
package callback;

import android.util.Log;

import com.lornelio.xbase.qk.bean.ERR;

/**
 * 网络请求全局拦截
 * <p>
 * Sees every result before the request's own callback and lets it through (the callers read the
 * envelope's code themselves). Errors are logged.
 */
public class RequestCallback {

    /**
     * @param url    请求地址
     * @param result 解析结果
     * @return true to keep the result from the request's callback
     */
    public boolean intercept(String url, Object result) {
        // Always false, so every result reaches the request's own callback.
        return false;
    }

    /**
     * @param err 数据或处理错误
     */
    public void onError(ERR err) {
        Log.w("RequestCallback", err.msg);
    }
}
