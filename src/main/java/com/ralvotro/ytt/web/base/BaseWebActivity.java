/*
 * Serves as an abstract Activity base around a WebView, loading the layout, binding views,
 * installing the page and JavaScript clients, and then handing the view to the subclass. Link
 * navigation passes through ViewClient: tel: links go to an external intent, UrlRouter may handle
 * or close the page, and otherwise the URL is reloaded in place with headers, adding the session
 * token only for same-host shop URLs. startUrl and currentUrl are shared state that drive that
 * token check, back navigation and the timestamped reload in onResume. File picking first requests
 * storage permission, parks the page's callback, starts a chooser with request code 20, and
 * answers the callback in onActivityResult.
 */
package com.ralvotro.ytt.web.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralvotro.ytt.base.load.LoadView;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.DialogHelper;
import loadstyle.DefaultLoad;
import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;
import app.ui.PermissionUtils;
import toast.ToastUtil;
import app.web.WebPageListener;
import app.web2.CookieUtils;
import app.web2.UrlRouter;

/**
 * 带 WebView 的基础页面
 */
public abstract class BaseWebActivity extends BaseActivity implements WebPageListener {

    /**
     * Set through setStartUrl and may stay null. When it is set, it is the base host for token
     * decisions and the page where back navigation stops.
     */
    public String startUrl;
    /**
     * Updated after each finished load and before each in-place navigation. onResume reloads it
     * with a time parameter.
     */
    public String currentUrl;


    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Stored only after storage permission is granted. handleFileChooserResult answers it once and
     * then clears it.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private LinearLayout backLayout;
    private LoadView loadView;
    private WebView webView;

    /**
     * 判断url是否与起始页面（或当前页面）属于同一主机
     */
    private boolean isAppHost(String url) {
        String base = startUrl != null ? startUrl : currentUrl;
        if (base == null || url == null) {
            return false;
        }
        String baseHost = Uri.parse(base).getHost();
        String host = Uri.parse(url).getHost();
        // A URL without a host gives host null, and equalsIgnoreCase(null) is false, so no token
        // is attached for it.
        return baseHost != null && baseHost.equalsIgnoreCase(host) && isShopHost(url);
    }

    /** The session token goes only to the shop's own pages (its *.example hosts), never to an outside host. */
    protected static boolean isShopHost(String url) {
        // The suffix includes the dot, so "shop.example" passes while a bare "example" host or
        // "shop.example.com" fails.
        String host = Uri.parse(url).getHost();
        return host != null && host.endsWith(".example");
    }

    private void openInBrowser(String url) {
        // Sends the URL to any app that handles browsable VIEW intents. Android throws
        // ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 初始化 WebView
     */
    private final void initWebView() {
        UrlRouter.configureWebView(webView);

        // Passes the activity as the WebPageListener, so subclass overrides of onPageFinished2,
        // onPageStarted2 and shouldOverrideUrl receive the page events.
        webView.setWebViewClient(new BaseWebActivity.ViewClient(this));
        webView.setWebChromeClient(new BaseWebActivity.ChromeClient());

        // 下载文件的监听器
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads never run inside the WebView. The file URL is handed to an outside app
                // instead.
                openInBrowser(url);
            }
        });

        // 在这里，用户可以处理一些自定义的内容的业务
        onWebViewReady(webView);
    }

    /**
     * web的页面的回调事件
     */
    class ViewClient extends WebViewClient {
        private WebPageListener listener;

        public ViewClient(WebPageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load sets the back button again, so it is hidden only while the loaded
            // URL contains that path.
            if (url != null && url.contains("/succeChange?type=1")){
                backLayout.setVisibility(View.GONE);
            }else {
                backLayout.setVisibility(View.VISIBLE);
            }
            Log.e("webactivity","完成加载网页" + url);
            // Records the URL that actually finished, including redirects, which isStartUrl
            // compares against startUrl.
            currentUrl = url;
            this.listener.onPageFinished2(view, url);
        }

        /**
         * 开始加载网页时调用
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity","加载网页" + url);
            this.listener.onPageStarted2(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity","完成加载网页页面错误" + error.toString());
            findViewById(R.id.cl_unit_err);
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The page is never loaded after a certificate error, because the handler is cancelled
            // rather than told to proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("webactivity","1--" + "正在打开" + request.getUrl().toString());
            // The platform default of this overload passes the URL string to the String overload
            // below, so both routes share its handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links open an external app rather than loading in the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                BaseWebActivity.this.startActivity(intent);
                return true;    // 已拦截
            }


            // 根据url进行路由
            // 如果路由失败，则在内部加载
            if (this.listener.shouldOverrideUrl(view, url)) {
                // Routed URLs stop here and get no headers or in-place load.
                return true; // 如果回调根据URL处理了A链接，则返回true
            }

            // The host check runs before currentUrl is overwritten. When startUrl is null,
            // isAppHost compares against currentUrl, and doing it after the assignment would
            // compare the URL with itself.
            boolean sendToken = isAppHost(url);
            BaseWebActivity.this.currentUrl = url;
            Map<String, String> header = new HashMap<>();
            // Both branches add the same headers, so non-http schemes are also loaded with them.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                header.put("Cache-Control", "max-age=0");
                header.put("Content-Type", "application/json;charset=UTF-8");
                if (sendToken) {
                    // The session token is added only for same-host URLs of the shop, so it is never
                    // sent to a third-party host that a link or the start page points to.
                    header.put("token", MyApp.getInstance().getSessionToken());
                }
                // The extra headers go only with this load call. Returning true below cancels the
                // WebView's own navigation, so the URL is requested once, with these headers.
                BaseWebActivity.this.webView.loadUrl(url, header);
            }else {
                header.put("Cache-Control", "max-age=0");
                header.put("Content-Type", "application/json;charset=UTF-8");
                if (sendToken) {
                    header.put("token", MyApp.getInstance().getSessionToken());
                }
                BaseWebActivity.this.webView.loadUrl(url, header);
            }
            return true;
        }


    }

    /**
     * Sends JavaScript dialogs, titles and file-input requests to overridable activity methods.
     */
    class ChromeClient extends WebChromeClient {
        // Html 提示框
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            return BaseWebActivity.this.showAlert(message, result);
        }

        // Html 选择框
        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            return BaseWebActivity.this.showConfirm(message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Prompts use the platform default handling rather than an app dialog.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            BaseWebActivity.this.onTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
            // Always reports the request as handled, because openFileChooser returns true even
            // before permission is settled.
            return BaseWebActivity.this.openFileChooser(filePathCallbacks);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Code 20 is the request code openFileChooser uses. Without a parked callback there is
        // nothing to answer.
        if (requestCode != 20 || filePathCallbacks == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // A multi-select result lists each picked item in clipData, with one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A non-null dataString replaces any clipData list, because this assignment runs last.
            // For example, a result with two clip items and a data string delivers a one-element
            // array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // Cancel, failure or no data delivers null, which tells the page no file was chosen.
        // Clearing the field lets the next chooser request park its own callback.
        this.filePathCallbacks.onReceiveValue(results);
        this.filePathCallbacks = null;
    }

    /**
     * 显示对话框
     *
     * @return 返回是否已经处理掉了此次事件
     */
    public boolean showAlert(String message, final JsResult result) {
        DialogHelper.showMessage(this, message, "确定", new DialogHelper.DialogListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                // A JavaScript alert returns no value, so both buttons only release the waiting
                // script.
                result.cancel();
            }
            @Override
            public void onNegative(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    /**
     * 显示确认框
     *
     * @return 返回是否已经处理掉了此次事件
     */
    public boolean showConfirm(String message, final JsResult result) {
        DialogHelper.showConfirm(this, "温馨提示", message, "取消", "确定", new DialogHelper.DialogListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                // The confirm button makes the page's confirm() return true, and the other button
                // makes it return false.
                result.confirm();
            }
            @Override
            public void onNegative(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    /**
     * 显示loading
     */
    public synchronized void showLoading() {
        if (loadView != null){
            // Resets the view to its content state before switching to the loading view.
            loadView.showContent();
            loadView.showLoading();
        }
    }

    /**
     * 隐藏loading
     */
    public synchronized void hideLoading() {
        if (loadView != null){

            loadView.showContent();
        }
    }

    /**
     * 初始化的方法
     */
    @Override
    protected final void initPage(Bundle savedInstanceState) {
        // The order matters. The layout must exist before initViews looks up views, webView must
        // be bound before initWebView installs the clients, and setupWebView runs last on the
        // fully configured view.
        setContentView(getLayoutId());
        initViews();
        this.initWebView();

        this.setupWebView(this.webView);
    }


    /**
     * 根据url进行路由
     *
     * @return 已处理url时返回true
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // A positive result means UrlRouter handled the URL. A result of 2 also closes this page.
        int action = UrlRouter.routeUrl(this, url);
        if (action > 0) {
            // 路由结果为2时关闭当前页面
            if (action == 2) {
                finish();
            }
            return true; // 表示已经处理
        }
        return false;
    }

    @Override
    public void onPageFinished2(WebView view, String url) {

    }


    /**
     * 网页开始加载时回调，子类可重写此方法
     */
    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {

    }

    /**
     * WebView 初始化完成后回调的方法
     */
    protected void onWebViewReady(WebView webView) {
    }

    /**
     * 为该链接同步带有登录token的cookie
     */
    protected void loadPage(String url) {
        // Passes the session token to CookieUtils for this URL. It doesn't call loadUrl itself.
        CookieUtils.syncCookie(this, url, MyApp.getInstance().getSessionToken());
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        //需要设置WebView以便于处理网页的事件
        webView = (WebView) findViewById(R.id.webview);
        // The layout must contain these views, since loadView and backLayout are used without null
        // checks here and in onPageFinished.
        loadView = (LoadView)findViewById(R.id.v_load);
        loadView.setLoad(new DefaultLoad());
        loadView.showContent();
        backLayout = findViewById(R.id.iv_btn_back);
        backLayout.setOnClickListener(this::onBackClick);
        View view = findViewById(R.id.tv_btn_home);
        // The home button is optional. When it is present, it opens the main screen at tab 0.
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.startAtTab(BaseWebActivity.this, 0);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // for webView
        if (requestCode == 20) {
            // Nothing is answered when no file request is pending.
            if (fileUploadCallback == null && filePathCallbacks == null) {
                return;
            }
            Uri result = null;
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    result = data.getData();
                }
            }

            // The array callback takes priority, and handleFileChooserResult reads the Intent
            // itself rather than using result.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Releases the WebView's resources when the activity goes away.
            webView.destroy();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 设置WebView，所以必须实现它
     */
    public abstract void setupWebView(WebView webView);

    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.contains("time")) {
            String url;
            if (currentUrl.contains("?")) {
                url = currentUrl + "&time=" + TimeUtils.getTimestamp();
            } else {
                url = currentUrl + "?time=" + TimeUtils.getTimestamp();
            }
            // This reload passes no extra headers.
            webView.loadUrl(url);
        }
    }

    public boolean isStartUrl() {
        if (startUrl == null) {
            // With no start URL, the result is true only while currentUrl is also null.
            return startUrl == currentUrl;
        }
        return startUrl.equals(currentUrl);
    }

    public void goBackOrFinish() {
        // On the start page, the history is not walked back. The page closes if shouldFinishOnBack
        // allows it.
        if (isStartUrl()) {
            if (shouldFinishOnBack()) {
                finish();
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (shouldFinishOnBack()) {
                    finish();
                }
            }
        }
    }

    /**
     * 是否需要在回退的时候关闭页面
     *
     * @return 返回true时，在起始页面或无法回退时关闭页面
     */
    protected boolean shouldFinishOnBack() {
        // Subclasses return false to keep the page open at the start URL or when the WebView has
        // no history.
        return true;
    }

    public boolean openFileChooser(final ValueCallback<Uri[]> filePathCallbacks) {
        // The permission result arrives later, so the callback is stored only on a grant. A denial
        // answers the page with null right away.
        PermissionUtils.forActivity(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired(ExplainScope requestChain, List<String> deniedPermissions) {
                        requestChain.showRequestReasonDialog(deniedPermissions, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean isAllGranted, List<String> deniedPermissions, List<String> permanentlyDeniedPermissions) {
                        if (isAllGranted) {
                            BaseWebActivity.this.filePathCallbacks = filePathCallbacks;
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            // Request code 20 is the one that onActivityResult and
                            // handleFileChooserResult check for.
                            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 20);

                        } else {
                            // Answering null releases the page's file input so it can ask again.
                            filePathCallbacks.onReceiveValue(null);
                            ToastUtil.show(BaseWebActivity.this, "请开启SD查看权限");
                        }
                    }
                });
        // 返回true，表示支持选择文件
        return true;
    }

    /**
     * 重新加载，如果有需要用到重新加载，可以直接调用这个方法
     */
    public void reloadPage() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * 设置此Activity的起始url
     */
    public void setStartUrl(String startUrl) {
        // Should be set before navigation begins, since isAppHost and isStartUrl read it on every
        // link and back press.
        this.startUrl = startUrl;
    }


    /**
     * 当标题改变的时候调用，子类可以重写此方法处理自己的逻辑
     */
    public void onTitleReceived(String title) {

    }
}
