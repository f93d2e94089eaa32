/*
 * Handles JavaScript prompts from the payment page on top of PayChromeClient. When a PayCallback
 * is present, a prompt whose first string argument equals "Native.returnToMerchant" hands its
 * message to the callback's returnToMerchant. Every prompt handled this way is then confirmed.
 */
package pay.webview;

import android.app.Activity;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

public class PayJsPromptClient extends PayChromeClient{

    private Activity activity;
    private PayCallback callback ;
    public PayJsPromptClient(Activity activity, PayCallback callback) {
        super(activity, callback);
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    protected boolean onJsPrompt(WebView webView, String s, String message, JsPromptResult jsPromptResult) {
        Log.i("paySDK","override -- handleOldJsInterface() ");


        if(callback == null) {
            return true;
        }

        if("Native.returnToMerchant".equals(s)){
            callback.returnToMerchant(message);
        }

        // Confirming answers the page's pending prompt, and it runs for matched and unmatched
        // prompts alike.
        jsPromptResult.confirm();

        return true;
    }
}
