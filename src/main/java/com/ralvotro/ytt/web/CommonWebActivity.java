/*
 * Shows a web page in a WebView, opened through start or startWithTitle, which pass the URL and an
 * optional title as intent extras. initViews looks up the title-bar views and prepares an alert
 * dialog builder, and setupWebView depends on those views being bound. setupWebView reads the
 * extras and closes the screen if the URL is empty or handled by UrlRouter. Otherwise it builds
 * request headers and query parameters around a session token for shop hosts, installs the chrome
 * client and loads the page. The chrome client turns page alerts into dialogs and copies page
 * titles into the title bar, and the page start and finish callbacks show and hide loading.
 */
package com.ralvotro.ytt.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.web.base.BaseWebActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jsbridge.JsBridge;
import app.web2.UrlRouter;
import toast.ToastUtil;

public class CommonWebActivity extends BaseWebActivity {
    /**
     * Set in initViews to a non-cancelable builder, so an alert can only be closed with its
     * button; while it is still null, alerts fall back to a toast.
     */
    AlertDialog.Builder alertBuilder;
    private TextView titleCenterView;
    private View titleBar;
    private TextView titleRightView;
    private String pageTitle;
    /**
     * Attached to the WebView only in setupWebView, just before the first load.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = CommonWebActivity.this.alertBuilder;
            if (builder != null) {
                // Returning true tells WebView the app handles the alert. The JsResult is
                // confirmed only when the button is pressed, so the page script stays blocked
                // until then.
                builder.setMessage(message).setPositiveButton("确定", (dialog, which) -> confirmJsAlert(result, dialog, which)).create().show();
                return true;
            }
            // Without a builder, the message becomes a toast and is confirmed at once, so the page
            // is never left waiting.
            ToastUtil.show(CommonWebActivity.this, message);
            result.confirm();
            return true;
        }

        private static void confirmJsAlert(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so a page with no title keeps the title taken from the
            // intent.
            if (CommonWebActivity.this.titleCenterView == null || TextUtils.isEmpty(title)) {
                return;
            }
            CommonWebActivity.this.titleCenterView.setText(title);
            // Shows the bar even when setupWebView hid it because no title extra was given.
            CommonWebActivity.this.titleBar.setVisibility(0);
        }
    };

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        super.onPageStarted2(view, url, favicon);
        showLoading();
    }

    @Override
    protected void onWebViewReady(WebView webview) {
        // Page scripts reach the JsBridge under the name japp.
        webview.addJavascriptInterface(new JsBridge(this, webview), "japp");
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleBar = findViewById(R.id.unit_title);
        this.titleCenterView = (TextView) findViewById(R.id.tv_title_center);
        this.titleRightView = (TextView) findViewById(R.id.tv_title_right);
        this.alertBuilder = new AlertDialog.Builder(this).setTitle("提示").setCancelable(false);
    }

    @Override
    public void setupWebView(WebView webview) {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("title");
            this.pageTitle = stringExtra;
            // Only a missing title hides the bar; an empty but present title still shows it.
            if (stringExtra == null) {
                this.titleBar.setVisibility(8);
            } else {
                this.titleCenterView.setText("" + this.pageTitle);
                this.titleBar.setVisibility(0);
                // The refresh action is wired up only together with a title, because it sits in
                // the title bar.
                boolean booleanExtra = intent.getBooleanExtra("refresh", false);
                if (booleanExtra) {
                    this.titleRightView.setText("刷新");
                    this.titleRightView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            CommonWebActivity.this.onRefreshClicked(view);
                        }
                    });
                }
            }
            String startUrl = intent.getStringExtra("url");
            // A null or empty URL closes the activity before anything is loaded.
            if (TextUtils.isEmpty(startUrl)) {
                finish();
                return;
            }
            try {
                if (isShopHost(startUrl)) loadPage(new URL(startUrl).getHost());
            } catch (MalformedURLException e) {
                // A malformed URL is only logged, and setup continues with the raw string.
                e.printStackTrace();
            }
            setStartUrl(startUrl);
            // A positive result means the URL was handled elsewhere
            if (UrlRouter.routeUrl(this, startUrl) > 0) {
                finish();
                return;
            }
            // -1 selects the WebView's default cache behaviour.
            webview.getSettings().setCacheMode(-1);
            Map<String, String> extraHeaders = new HashMap<>();
            // For other hosts the token is empty, so both token headers are sent empty and nothing
            // is added to the URL.
            String token = isShopHost(startUrl) ? MyApp.getInstance().getSessionToken() : "";
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", token);
            extraHeaders.put("token", token);
            if (startUrl != null && !TextUtils.isEmpty(token) && !startUrl.contains("token")) {
                if (startUrl.contains("?")) {
                    startUrl = startUrl + "&token=" + token.replace(":", ",");
                } else {
                    startUrl = startUrl + "?token=" + token.replace(":", ",");
                }
            }
            webview.setWebChromeClient(this.chromeClient);
            webview.loadUrl(startUrl, extraHeaders);
        }
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        super.onPageFinished2(view, url);
        // Pairs with the showLoading call in onPageStarted2.
        hideLoading();
    }

    private void onRefreshClicked(View view) {
        reloadPage();
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide unit_title, tv_title_center and tv_title_right, which initViews
        // looks up.
        return R.layout.activity_web_common;
    }
}
