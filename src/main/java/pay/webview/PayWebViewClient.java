/*
 * A WebViewClient whose page-finished hook only runs the default WebViewClient behavior.
 */
package pay.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {


    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

}
