/*
 * Checks the pages the app shows in WebViews: the discover and group-buy tabs of MainActivity, and
 * CommonWebActivity. Robolectric's WebView only records the URL and headers it was asked to load,
 * so each test compares those first. It then fetches the same page itself through link() and picks
 * an href out of the HTML. That link is handed to the WebViewClient or to the JsBridge, the way
 * the page would hand it, and next() returns the activity the app started in answer.
 */
package com.ralvotro.ytt.main.page_min;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.update2.UserCache;
import jsbridge.JsBridge;

/** The web tabs and pages: discover (tab 2), group buy (tab 4) and CommonWebActivity, served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /**
     * Robolectric's WebView loads nothing: fetches what it was told to load (URL and headers) from the
     * stand-in, and answers the page's first link containing part.
     */
    static String link(WebView web, String part) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        // The request repeats the last load exactly: the same URL plus every extra header the app
        // passed, such as its token header.
        HttpURLConnection c = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> e : shadow.getLastAdditionalHttpHeaders().entrySet()) {
            c.setRequestProperty(e.getKey(), e.getValue());
        }
        String page;
        try (InputStream in = c.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches the first double-quoted href whose value contains part. Pattern.quote makes part
        // literal, so the ? in /nativeApp/goodsDetails?id= is not read as a regex quantifier. The
        // whole page becomes the failure message when nothing matches.
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(part) + "[^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    static Intent next() {
        // Running the main looper first lets any startActivity the app posted take place before
        // the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    static String withToken(String url) {
        // For a token a:b this gives url?token=a,b. The tests compare the result with the loaded
        // URL character for character.
        return url + "?token=" + UserCache.getToken().replace(":", ",");
    }

    @Test
    public void discoverAndGroupBuyTabsLoadTheirPagesWithTheTokenAndOpenTheirLinksNatively() throws Exception {
        AppDriver.typeLogin(AppDriver.launch(), "kangning", "kn123456");
        Activity main = AppDriver.follow(15_000);
        // The discover tab's icon must be visible for this account before it can be clicked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_bottombar_icon_img).getVisibility());
        AccountJobsTest.click(main, R.id.view_bottombar_icon_img);
        WebView discover = main.findViewById(R.id.prom_web);
        assertEquals(withToken("https://appweb.shop.example/#/activity"), shadowOf(discover).getLastLoadedUrl());
        // Besides the query parameter, the same token, colons unchanged, goes in a token header.
        assertEquals(UserCache.getToken(), shadowOf(discover).getLastAdditionalHttpHeaders().get("token"));
        String seckill = link(discover, "/skillArea");
        // shouldOverrideUrlLoading returns true, so the WebView does not load the link itself, and
        // the app opens SeckillActivity instead.
        assertTrue(shadowOf(discover).getWebViewClient().shouldOverrideUrlLoading(discover, seckill));
        assertEquals(SeckillActivity.class.getName(), next().getComponent().getClassName());

        AccountJobsTest.click(main, R.id.view_bottombar_pt);
        // The group-buy WebView is nested: view_web sits inside the x_web container.
        WebView group = main.findViewById(R.id.x_web).findViewById(R.id.view_web);
        assertEquals(withToken("https://app.shop.example/#/grouping"), shadowOf(group).getLastLoadedUrl());
        String goods = link(group, "/nativeApp/goodsDetails?id=");
        assertTrue(shadowOf(group).getWebViewClient().shouldOverrideUrlLoading(group, goods));
        Intent detail = next();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id in the page's goods link must arrive as the goodsId extra. The 0 here is only the
        // default when the extra is missing.
        assertEquals(14, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void aFileRequestWithStorageRefusedIsAnsweredSoThePageCanAskAgain() throws Exception {
        AppDriver.typeLogin(AppDriver.launch(), "kangning", "kn123456");
        Activity main = AppDriver.follow(15_000);
        AccountJobsTest.click(main, R.id.view_bottombar_icon_img);
        WebView discover = main.findViewById(R.id.prom_web);
        boolean[] answered = {false};
        // The chooser callback sets answered only when it is called with null. The chooser params
        // argument is passed as null.
        shadowOf(discover).getWebChromeClient().onShowFileChooser(discover, uris -> answered[0] = uris == null, null);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The permission request the chooser made is answered as denied, by calling the activity's
        // callback with the same request code and permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(answered[0]);
    }

    @Test
    public void anOutsidePageOpensWithoutTheSessionToken() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        CommonWebActivity.start(main, "https://outside.test/page?id=1");
        WebView web = AppDriver.follow(5000).findViewById(R.id.webview);
        assertEquals("https://outside.test/page?id=1", shadowOf(web).getLastLoadedUrl());
        // For this URL the token header is present but empty, and the URL is loaded exactly as
        // given, with no token parameter added.
        assertEquals("", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void helpCentreLoadsWithTheTokenAndItsLinkOpensTheOrdersThroughTheBridge() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "帮助中心");
        Activity help = AppDriver.follow(5000);
        assertEquals(CommonWebActivity.class, help.getClass());
        assertTrue(MineJobsTest.screen(help).contains("#tv_title_center \"帮助中心\""));
        WebView web = help.findViewById(R.id.webview);
        assertEquals(withToken("https://appweb.pharmacy-mall.example/#/help"), shadowOf(web).getLastLoadedUrl());
        String orders = link(web, "/nativeApp/order");
        ((JsBridge) shadowOf(web).getJavascriptInterface("japp")).openUrl(orders);
        assertEquals(OrderMangerActivity.class.getName(), next().getComponent().getClassName());
    }
}
