/*
 * Hosts a WebView inside a view that is hidden by default. It acts as the listener for its page
 * events. Page start and finish show and hide a loading indicator when callback is set. URL
 * navigation is handed to UrlRouter.routeUrl, and the result decides whether the WebView loads the
 * page itself.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.base.xxbase.LoadingPageView;

import app.web.WebPageListener;
import app.web2.UrlRouter;

public class Home119View extends BaseXViewGroup implements WebPageListener {
    private WebView webView;
    /**
     * Null-checked before each use, so the loading calls are skipped while it is unset.
     */
    private LoadingPageView callback;

    public Home119View(Context context) {
        super(context);
    }

    public Home119View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.home_web);
        UrlRouter.configureWebView(webView);
        // Starts GONE; a caller must call setVis(true) for the page to show.
        setVis(false);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    public void setVis(boolean b) {
        if (b) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPageStarted2(WebView webView, String str, Bitmap bitmap) {
        if (callback != null) callback.showLoading();
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String str) {
        // Any positive result means the router handled the URL, so true stops the WebView from
        // loading it. Zero or a negative result lets the WebView load it. For example, 1 is
        // handled and the view stays visible.
        int res = UrlRouter.routeUrl(getContext(), str);
        if (res > 0) {
            // result 2 hides this view
            if (res == 2) setVis(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished2(WebView webView, String str) {
        if (callback != null) callback.hideLoading();
    }


}
