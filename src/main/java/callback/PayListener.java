package callback;

/**
 * 建行支付结果回调
 */
public interface PayListener {

    /**
     * @param result the bank's answer as JSON text: SUCCESS, ERRCODE, ERRMSG
     */
    void onResult(String result);
}
