/*
 * Wraps a WebView that renders an HTML fragment, such as a goods description, inside a fixed page
 * template with full-width images. setUrl takes markup, not an address: it wraps the markup, loads
 * it and installs a client. Once the page finishes, a script gives every image a click handler
 * that navigates to a marker-prefixed address. The client catches that address, strips the marker
 * and opens the image in an ImageFdPop popup.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

public class GDelHtmlView extends BaseXViewGroup {

    WebView webView;


    public GDelHtmlView(@NonNull Context context) {
        super(context);
    }

    public GDelHtmlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.view_web);
        // JavaScript must stay on, or the image click script run after load does nothing.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 允许混合内容加载
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
        }
        // 当内容大于Webview时,设置Webview宽度自适应
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setUseWideViewPort(false);
        //不显示缩放按钮
        webView.getSettings().setBuiltInZoomControls(false);
    }

    public void setUrl(String url) {
        // The argument is body markup. The template forces images to full width with auto height
        // so large pictures fit the column.
        url =
                "<html><head><script>function registerImageClickAction(){ var imgs=document.getElementsByTagName('img'); var length=imgs.length; for(var i=0;i<length;i++){ var img=imgs[i]; img.onclick=function(){ window.location.href='jpfimagepreview:'+this.src} } }</script><style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt 10px}</style></head><body>"
                        +
                        url +
                        "</body></html>";
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is swallowed by returning true, so links never leave this view.
                // Only marker addresses open the preview, with the image src as its URL.
                if (url.contains("jpfimagepreview")) {
                    new ImageFdPop(getContext(),
                            url.replace("jpfimagepreview:", "")).showPopup();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Handlers are attached after load finishes because the img elements only exist
                // once the page is parsed.
                webView.evaluateJavascript("registerImageClickAction()", null);
            }
        });
    }
}
