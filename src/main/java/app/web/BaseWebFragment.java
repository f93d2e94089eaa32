/*
 * Hosts a WebView for subclasses and wires its clients, file chooser, JavaScript dialogs and
 * lifecycle. onInitView first has the subclass create the WebView in initViews, then initWebView
 * installs WebViewClientImpl, WebChromeClientImpl and a download handler, and then calls the
 * onWebViewReady hook. Navigation goes through shouldOverrideUrl: when UrlRouter does not claim a
 * URL, the fragment loads it itself with extra headers. The session token header is added only for
 * the host of url. currentUrl, recorded on each finished page, is reloaded with an update
 * parameter on resume. File picks go out with request code 20 and come back through
 * onActivityResult to the pending ValueCallback.
 */
package app.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.Toast;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.TimeUtils;

import app.permission.ScopeResultCallback;
import app.ui.PermissionUtils;
import app.web2.CookieUtils;
import app.web2.UrlRouter;

import dialog.DialogHelper;

import toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseWebFragment extends BaseFragment implements WebPageListener {
    /**
     * 加载的网页
     */
    public String url;
    /**
     * Last address loaded or finished; onResume uses it to build the reload address.
     */
    public String currentUrl;

    /**
     * 用于触发 Web 页面中表单元素的事件
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser; it is answered once in handleFileResult and then
     * cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebView webView;

    /**
     * Called from initViews; must return a non-null WebView, because initWebView uses it right
     * away.
     */
    protected abstract WebView createWebView();

    private void openExternal(String url2) {
        Intent openInSystem = new Intent(Intent.ACTION_VIEW);
        openInSystem.addCategory(Intent.CATEGORY_BROWSABLE);
        openInSystem.setData(Uri.parse(url2));
        startActivity(openInSystem);
    }

    private void initWebView() {
        // UrlRouter configures the view before the clients are set; the client receives this
        // fragment as its WebPageListener.
        UrlRouter.configureWebView(webView);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl());

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                openExternal(url);
            }
        });
        // Runs last, so overrides see the clients and download listener already in place.
        onWebViewReady(webView);
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        // Order matters: initViews assigns webView, which initWebView then configures.
        initViews();
        initWebView();
    }

    protected void onWebViewReady(WebView webView){}

    protected void initViews(){
        webView = createWebView();
        // The home button is optional in subclass layouts, hence the null check.
        View v = findView(R.id.tv_btn_home);
        if(v != null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.startAtTab(getContext(), 0);
                }
            });
        }
    }

    /**
     * 添加Token cookie
     */
    protected void openUrlWithToken(String url) {
        // Passes the URL and the app's session token to CookieUtils.syncCookie.
        CookieUtils.syncCookie(getContext(), url, MyApp.getInstance().getSessionToken());
    }

    public boolean chooseImage(ValueCallback<Uri[]> uriCallback) {
        // The toast explaining gallery access appears only while the permission is not yet
        // granted; the request is made either way.
        if (!CommonUtils.isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast toast = Toast.makeText(getContext(), "获取相册权限\n需要使用相册权限进行图片浏览", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
        PermissionUtils.forFragment(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request(new ScopeResultCallback() {
            @Override
            public void onScopeResult(boolean result, List<String> granted, List<String> denied) {
                if (result) {
                    // The callback is stored before the chooser starts, so the result under
                    // request code 20 can be routed back to it.
                    filePathCallback = uriCallback;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "Image Chooser"), 20);
                } else {
                    // answered with nothing, so the page can ask for a file again
                    uriCallback.onReceiveValue(null);
                    ToastUtil.showLongToast(getContext(), "");
                }
            }
        });
        // Returning true tells WebView the app handles the chooser and will answer the callback
        // later.
        return true;
    }

    class WebViewClientImpl extends WebViewClient {
        /**
         * This is always the enclosing fragment, passed in initWebView.
         */
        private WebPageListener listener;

        public WebViewClientImpl(WebPageListener listener) {
            this.listener = listener;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页" + url);
            // Recorded for onResume's reload.
            currentUrl = url;
            listener.onPageFinished2(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity", "" + url);
            listener.onPageStarted2(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
            findView(R.id.cl_unit_err);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate does not validate
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the router claims the URL, true stops WebView from loading it.
            if (listener.shouldOverrideUrl(view, url)) {
                return true;
            } else {
                currentUrl = url;
                Map<String, String> extraHeaders = new HashMap<>();
                // The cache header asks for a fresh copy of each page opened inside the view.
                extraHeaders.put("Cache-Control", "max-age=0");
                // For example, a page whose url is on host A sends the token to links on host A in
                // any letter case, but not to links on host B.
                if (isSameHostAsPage(url)) {
                    extraHeaders.put("token", MyApp.getInstance().getSessionToken());
                }
                view.loadUrl(url, extraHeaders);
                // True here because the view has already started the load itself with the headers.
                return true;
            }
        }
    }

    class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return BaseWebFragment.this.showAlert(message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return BaseWebFragment.this.showConfirm(message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts keep WebView's default handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            BaseWebFragment.this.onTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Its return value is always true, so WebView expects the callback to be answered.
            return BaseWebFragment.this.chooseImage(filePathCallback);
        }
    }

    public void onTitleReceived(String title){}

    private boolean isSameHostAsPage(String target) {
        // An empty page or target address counts as a different host.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        String pageHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        // Compares hosts against the initial url, not currentUrl; a null page host gives false.
        return pageHost != null && pageHost.equalsIgnoreCase(targetHost);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean showAlert(String message, JsResult result) {
        // Both dialog buttons resolve the JsResult with cancel. Returning true makes the page wait
        // until one of them is pressed.
        DialogHelper.showAlert(getActivity(), message, "", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                result.cancel();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    public boolean showConfirm(String message, JsResult result) {
        // Confirm maps to result.confirm and cancel to result.cancel, which JavaScript sees as
        // true and false.
        DialogHelper.showConfirm(getActivity(), "", message, "", "", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                result.confirm();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // A router result above zero means the URL was handled outside the WebView.
        return UrlRouter.routeUrl(getContext(), url) > 0;
    }

    synchronized public void refreshPage() {
        refreshContent();
    }

    synchronized public void loadPage() {
        loadContent();
    }

    @TargetApi(21)
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 20 && filePathCallback != null) {
            // Stays null when the pick was cancelled or returned no Intent, so the page gets null.
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When both are present, the single data URI replaces the ClipData list. For
                // example, three clip items plus a data string yield an array of one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so a later result cannot reach an already answered callback.
            filePathCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            // Ignores code 20 results when no chooser is pending.
            if (fileCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The multi-Uri callback takes precedence over the single-Uri one.
            if (filePathCallback != null) {
                handleFileResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView only if initViews created one.
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last page, tagged with the current time, so the server response is not
        // served from cache. For example, /list becomes /list?update=T and /list?a=1 becomes
        // /list?a=1&update=T. The "update" check stops a second parameter from being appended.
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.contains("update")) {
            String reloadUrl;
            if (currentUrl.contains("?")) {
                reloadUrl = currentUrl + "&update=" + TimeUtils.currentTime();
            } else {
                reloadUrl = currentUrl + "?update=" + TimeUtils.currentTime();
            }
            webView.loadUrl(reloadUrl);
        }
    }


    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished2(WebView view, String url) {

    }

}
