/*
 * Gives web content two calls into the hosting Activity. WebView calls JavascriptInterface methods
 * on a background thread, so both post their work through runOnUiThread, because finishing an
 * Activity and loading a URL must run on the main thread. The Activity and WebView are fixed at
 * construction.
 */
package jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.web2.UrlRouter;

/**
 * Object the app's web pages reach as window.japp: they can close the page or ask the app to open
 * one of its screens for a URL. Calls arrive on a WebView thread and are run on the main thread.
 */
public class JsBridge {

    /**
     * Used both to finish the page and as the context for UrlRouter.
     */
    private final Activity activity;

    private final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Opens the app screen for the URL when the app knows it; otherwise the page loads it.
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A positive result means the router opened an app screen, so the WebView stays
                // where it is.
                if (UrlRouter.routeUrl(activity, url) <= 0) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
