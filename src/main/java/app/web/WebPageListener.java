/*
 * Page start, finish and URL-override callbacks that WebViewClientImpl forwards to its owner.
 */
package app.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebPageListener {
    void onPageStarted2(WebView view, String url, Bitmap favicon);
    boolean shouldOverrideUrl(WebView view, String url);
    void onPageFinished2(WebView view, String url);
}
