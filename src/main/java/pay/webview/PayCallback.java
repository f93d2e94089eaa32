package pay.webview;

/**
 * Answers of the payment web page.
 */
public interface PayCallback {

    /**
     * The page asked to go back to the merchant (the app), with the data it passed.
     */
    void returnToMerchant(String data);
}
