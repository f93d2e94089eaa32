/*
 * Parses a server answer into the typed result and passes it to the success or error hooks.
 * parseResponse must run before the no-argument onSuccess, because that method hands on the stored
 * result. getResultType reads T from the subclass's generic superclass so fastjson knows what to
 * build.
 */
package callback;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调
 * <p>
 * The answer is parsed into T, the type argument given where the callback is created
 * (new ResponseCallback&lt;ResponseData&lt;X&gt;&gt;() {...}), and handed over on the main thread.
 * The success hook answers to onSuccess, onResponse, handleSuccess and g, the error hook to onError,
 * onFailure, handleError and e: each calls the next, so whichever one a subclass overrides runs.
 *
 * @param <T> 返回数据类型
 */
public abstract class ResponseCallback<T> {

    /**
     * Set only by a parseResponse that yields a non-null value. It is null until then, and a
     * failed parse leaves the previous value in place.
     */
    private T result;

    /**
     * 解析返回数据
     *
     * @param json 服务器返回的内容
     * @throws Exception 内容不能解析为 T
     */
    public void parseResponse(String json) throws Exception {
        T parsed = JSON.parseObject(json, getResultType());
        // When parseObject yields null, throwing keeps result from being overwritten and lets the
        // caller treat the answer as a parse failure.
        if (parsed == null) {
            throw new IllegalStateException("empty response");
        }
        result = parsed;
    }

    /**
     * T as the subclass gives it; Object (a JSONObject) when it names no type.
     */
    protected Type getResultType() {
        Class<?> cls = getClass();
        // Walks up from the concrete class, so a subclass of an anonymous callback still reaches
        // the class that extends ResponseCallback with real type arguments.
        while (cls != null && cls != ResponseCallback.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ResponseCallback.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // Any other kind gives no concrete target, such as the type variable in class
                // Foo<T> extends ResponseCallback<T>. The search then stops and falls back to
                // Object.
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
                break;
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }

    /**
     * 解析结果
     */
    public T getResult() {
        return result;
    }

    /**
     * 回调解析结果
     */
    public void onSuccess() {
        onSuccess(result);
    }

    /**
     * Overriding any link in either chain cuts off the links below it unless the override calls
     * super.
     */
    public void onSuccess(T data) {
        onResponse(data);
    }

    public void onResponse(T data) {
        handleSuccess(data);
    }

    public void handleSuccess(T data) {
        g(data);
    }

    public void g(T data) {

    }

    /**
     * 请求失败
     *
     * @param err 错误
     */
    public void onError(ERR err) {
        onFailure(err);
    }

    public void onFailure(ERR err) {
        handleError(err);
    }

    public void handleError(ERR err) {
        e(err);
    }

    public void e(ERR err) {

    }

    /**
     * 请求被取消
     */
    public void onCancel() {

    }
}
