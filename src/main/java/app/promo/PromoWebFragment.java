/*
 * Hosts a web page in the prom_web view and loads the URL given through setUrl2 when the
 * fragment's data initialization runs. The session token is sent as request headers and, when the
 * URL has none, as a query parameter. setUrl2 must be called before initData, or openUrl2 finds an
 * empty URL and loads nothing. Page start and finish callbacks go to the base class first, then to
 * refreshPage and loadPage.
 */
package app.promo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lornelio.xbase.view.FixedWebView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;

import app.web.BaseWebFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PromoWebFragment extends BaseWebFragment {

    /**
     * Arguments stay empty because the URL arrives through setUrl2 instead.
     */
    public static PromoWebFragment newInstance() {
        Bundle args = new Bundle();
        PromoWebFragment fragment = new PromoWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FixedWebView webView2;
    private String url2;

    private void openUrl2() {
        if (TextUtils.isEmpty(url2))
            return;

        String hostName = null;
        try {
            // A malformed URL only logs the stack trace and skips openUrlWithToken, and the page
            // is still loaded below.
            URL url = new URL(url2);
            hostName = url.getHost();
            openUrlWithToken(hostName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // setUrl receives the URL before any token is appended.
        setUrl(url2);
        webView2.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        Map<String, String> header = new HashMap<>();
        String token = MyApp.getInstance().getSessionToken();
        header.put("Cache-Control", "max-age=0");
        header.put("Content-Type", "application/json;charset=UTF-8");

        header.put("hesytoken", token);
        header.put("token", token);
        // Appends the token with colons turned into commas. Token a:b on page?id=1 gives
        // page?id=1&token=a,b, and on page it gives page?token=a,b. Because url2 itself is
        // rewritten, a later call finds "token" in it and does not append again, and any URL
        // already containing that text is skipped too.
        if (url2 != null && !TextUtils.isEmpty(token) && (!url2.contains("token"))) {//已查询不含token
            if (url2.contains("?")) {//含？放在末尾
                url2 += "&token="+token.replace(":",",");
            } else {
                url2 += "?token="+token.replace(":",",");
            }
        }
        webView2.loadUrl(url2, header);
    }

    @Override
    protected WebView createWebView() {
        webView2 = (FixedWebView) findView(R.id.prom_web);
        return webView2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prom;
    }

    @Override
    protected void initData() {
        super.initData();
        openUrl2();
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    @Override
    public void onPageStarted2(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted2(webView, s, bitmap);
        refreshPage();
    }

    @Override
    public void onPageFinished2(WebView webView, String s) {
        super.onPageFinished2(webView, s);
        loadPage();
    }
}
