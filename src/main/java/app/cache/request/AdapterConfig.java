package app.cache.request;

/**
 * 回调处理的配置
 */
public class AdapterConfig {

    /**
     * true: the call is run asynchronously
     */
    public boolean isAsync = true;
}
