/*
 * Wraps a WebView that loads in-app pages with the session token attached, handing each URL to
 * UrlRouter first. setUrl either lets the router take the URL or records its host, syncs the
 * cookie, adds token headers and a token query parameter, and loads it. PageClient reports page
 * start and finish back to this view, which shows and hides a LoadingView. It also reloads links
 * on the recorded host with the same headers and token. The view is hidden whenever the router
 * handles a URL instead of the WebView.
 */
package com.ralvotro.ytt.main.page_pt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

import app.web.WebPageListener;
import app.web2.CookieUtils;
import app.web2.UrlRouter;

import java.util.HashMap;
import java.util.Map;

public class XWebView extends BaseXViewGroup implements WebPageListener {

    public boolean getVis() {
        return getVisibility() == View.VISIBLE;
    }

    private WebView webView;

    /**
     * Host of the URL last passed to setUrl; only links on this host get the token headers when
     * followed.
     */
    private String pageHost;

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_web_view;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        int status = UrlRouter.routeUrl(getContext(), url);
        if (status > 0) {
            if (status == 2) {
                setVis(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = findViewById(R.id.view_web);
        UrlRouter.configureWebView(webView);
        // Starts hidden; setUrl makes the view visible only when it will actually load a page.
        setVis(false);
    }

    public void setUrl(String pageUrl) {
        // If the router takes the URL, nothing is loaded and the view is hidden.
        if (UrlRouter.routeUrl(getContext(), pageUrl) > 0) {
            setVis(false);
            return;
        }
        setVis(true);
        // Stored before loading so that later link clicks can be checked against it in isPageHost.
        pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        CookieUtils.syncCookie(getContext(), pageUrl, MyApp.getInstance().getSessionToken());

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        Map<String, String> extraHeaders = new HashMap<>();
        String sessionToken = MyApp.getInstance().getSessionToken();
        extraHeaders.put("Cache-Control", "max-age=0");
        extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
        extraHeaders.put("hesytoken", sessionToken);
        // The same token is sent under both header names, alongside a no-cache directive.
        extraHeaders.put("token", sessionToken);

        // The token is also added as a query parameter, with each ':' replaced by ','. For
        // example, token a:b on .../page gives .../page?token=a,b, and on .../page?x=1 gives
        // .../page?x=1&token=a,b. This step is skipped when the token is empty.
        if (pageUrl != null && !TextUtils.isEmpty(sessionToken)) {
            if (pageUrl.contains("?")) {
                pageUrl = pageUrl + "&token=" + sessionToken.replace(":", ",");
            } else {
                pageUrl = pageUrl + "?token=" + sessionToken.replace(":", ",");
            }
        }
        // A new PageClient is set on every call, with this view as its listener.
        webView.setWebViewClient(new PageClient(this));
        webView.loadUrl(pageUrl, extraHeaders);
    }

    public void setVis(boolean v) {
        setVisibility(v ? View.VISIBLE : View.GONE);
    }

    private boolean isPageHost(String url) {
        // With no recorded host nothing counts as the page host, so no link gets the token
        // treatment.
        if (url == null || pageHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Host names are compared case-insensitively.
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    private LoadingView loadingView;

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        // The LoadingView is created lazily and reused for every page start and finish.
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.showPopup();
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        // Also created here in case a finish is reported without a prior start.
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.dismissPopup();
    }

    class PageClient extends WebViewClient {

        private WebPageListener listener;

        public PageClient(WebPageListener listener) {

            this.listener = listener;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // the query is left out of the log, it carries the token
            Log.e("webactivity", "完成加载网页" + (url == null ? null : url.split("\\?")[0]));
            listener.onPageFinished2(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // the query is left out of the log, it carries the token
            Log.e("webactivity", "加载网页" + (url == null ? null : url.split("\\?")[0]));
            listener.onPageStarted2(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The router check comes first, so routed links never load here, even on the page
            // host.
            if (listener.shouldOverrideUrl(view, url)) {
                return true;
            }
            // Links on other hosts return false, and the WebView loads them itself without the
            // token headers or query parameter.
            if (!isPageHost(url)) {
                return false;
            }
            WebSettings webSettings = view.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            Map<String, String> extraHeaders = new HashMap<>();
            String sessionToken = MyApp.getInstance().getSessionToken();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", sessionToken);
            extraHeaders.put("token", sessionToken);

            // Applies the same token handling as setUrl to the clicked URL before reloading it
            // with the headers; returning true stops the WebView from also loading the bare URL.
            if (url != null && !TextUtils.isEmpty(sessionToken)) {
                if (url.contains("?")) {
                    url = url + "&token=" + sessionToken.replace(":", ",");
                } else {
                    url = url + "?token=" + sessionToken.replace(":", ",");
                }
            }
            view.loadUrl(url, extraHeaders);
            return true;
        }
    }
}
