/*
 * Base WebChromeClient for the payment page that narrows a JavaScript prompt() to a name/data
 * pair. The prompt message becomes name and its default value becomes data. Subclasses override
 * the four-argument onJsPrompt and can reach the activity and payCallback.
 */
package pay.webview;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the payment web page: a JavaScript prompt(name, data) from the page is handed
 * to onJsPrompt(view, name, data, result), which subclasses answer.
 */
public class PayChromeClient extends WebChromeClient {

    protected final Activity activity;

    protected final PayCallback payCallback;

    public PayChromeClient(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.payCallback = callback;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The page url is dropped; handlers see only the name, the data and the result.
        return onJsPrompt(view, message, defaultValue, result);
    }

    /**
     * Handles a prompt; the default leaves it to the WebView.
     */
    protected boolean onJsPrompt(WebView webView, String name, String data, JsPromptResult result) {
        // Returning false lets the WebView handle the prompt itself; a subclass returning true
        // must confirm or cancel the result.
        return false;
    }
}
