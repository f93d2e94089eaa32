package app.cache.request;

/**
 * ================================================
 * 回调处理类
 *
 * ================================================
 */
public interface CallAdapter<T, R> {


    /**
     * @param call   要进行回调的事物
     * @param config 配置
     * @return 处理结果, 可以是任何数据类型, 也可以是 Call
     */
    R adapt(CacheCall<T> call, AdapterConfig config);
}
