/*
 * Maps a web URL to a native screen and applies one fixed setup to WebViews. routeUrl tests the
 * URL against a chain of path fragments with contains, in order, so the first fragment found
 * anywhere in the string wins. A matched branch starts an activity, sometimes after pulling a
 * number or query values out of the URL, and the outcome comes back as an int. Query parsing is
 * handed to the tools UrlRouter. configureWebView does not depend on routeUrl and only changes the
 * settings of the WebView it is given.
 */
package app.web2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main.page_home.brand.NewBrandActivity;
import com.ralvotro.ytt.main.page_home.chinese_herb.ChineseHerbActivity;
import com.ralvotro.ytt.main.page_home.combination.ComActivity;
import com.ralvotro.ytt.main.page_home.diy_room.DiyListActivity;
import com.ralvotro.ytt.main.page_home.exchange.ExcListActivity;
import com.ralvotro.ytt.main.page_home.full_list.FullListActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.VideoListActivity;
import com.ralvotro.ytt.main.page_home.new_person.NewPersActivity;
import com.ralvotro.ytt.main.page_home.prom.NewPromActivity;
import com.ralvotro.ytt.main.page_home.read_pack.ReadPackActivity;
import com.ralvotro.ytt.main.page_home.show_goods.ShowGoodsActivity;
import com.ralvotro.ytt.main.page_home.wheel.WheelActivity;
import com.ralvotro.ytt.main.page_home.xiaoqi_list.XiaoqiListActivity;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneAllActivity;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneApartActivity;
import com.ralvotro.ytt.main.page_min.qual.QualAddActivity;
import com.ralvotro.ytt.main.page_min.recharge.RechargeActivity;
import com.ralvotro.ytt.module.activits.DiscountActivity;
import com.ralvotro.ytt.module.activits.LadderActivity;
import com.ralvotro.ytt.module.activits.PromotionsAreaActivity;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.module.increment.DepositActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.tools.GoodsWordsFactory;
import app.event.EventPoster;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.ralvotro.ytt.web.CommonWebActivity;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

public class UrlRouter {
    /**
     * Returns 0 when the URL is empty, matches no fragment, or throws outside a branch's own
     * catch. It returns 2 for login and 1 for every other matched branch, including branches whose
     * local parse failure is swallowed.
     */
    public static int routeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return 0;

        try {
            // Checked first, so any URL holding /login anywhere, even inside a query value, opens
            // login with type 1 and returns 2 before other fragments are considered.
            if (url.contains("/login")) {
                LoginActivity.startWithType(context, 1);
                return 2;
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.startAtTab(context, 5);
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
            } else if (url.contains("/nativeApp/assets?type=")) {
                // Example: in .../nativeApp/assets?type=3&tab=1 the text between the marker and
                // the next & is trimmed and parsed, giving type 3. With no & the rest of the URL
                // is parsed instead, and a non-number throws to the outer catch, which returns 0.
                int start = url.indexOf("/nativeApp/assets?type=");
                if (start < 0)
                    return 0;

                // The search starts at the marker, so an & earlier in the URL is ignored; any &
                // found lies after start, so end > 0 only tests whether one exists.
                int end = url.indexOf("&", start);
                int type;
                if (end > 0)
                    type = Integer.parseInt(url.substring(start + "/nativeApp/assets?type=".length(), end).trim());
                else
                    type = Integer.parseInt(url.substring(start + "/nativeApp/assets?type=".length()).trim());
                MeansActivity.start(context, type);
            } else if (url.contains("/nativeApp/wallet/redPacket")) {
                // These fixed types open the same MeansActivity screen that the assets?type=
                // branch reaches with a parsed type.
                MeansActivity.start(context, 5);
            } else if (url.contains("/nativeApp/IntegralRecord")) {
                MeansActivity.start(context, 2);
            } else if (url.contains("/nativeApp/GoldCoin")) {
                MeansActivity.start(context, 7);
            } else if (url.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context, 4);
            } else if (url.contains("/nativeApp/mySign")) {
                // Opens a fixed address with a fixed title in CommonWebActivity rather than a
                // native screen.
                CommonWebActivity.startWithTitle(context, "签到", "https://web.example/#/mySign");
            } else if (url.contains("/nativeApp/couponCenter")) {
                MeansActivity.start(context, 8);
            } else if (url.contains("/skillArea")) {
                SeckillActivity.start(context);
            } else if (url.contains("/ladderArea")) {
                LadderActivity.start(context);
            } else if (url.contains("/couponsCenter")) {
                CouponActivity.start(context);
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
            } else if (url.contains("/rechangePackage")) {
                DepositActivity.start(context);
            } else if (url.contains("/promotionArea")) {
                DiscountActivity.start(context);
            } else if (url.contains("/epidemicArea")) {
                // The goods list filter here comes from GoodsWordsFactory.labelSixWords, not from
                // the URL.
                GoodsListActivity.start(context, "抗疫专区", GoodsWordsFactory.labelSixWords());
            } else if (url.contains("/promotionPage")) {
                NewPromActivity.start(context);
            } else if (url.contains("/nativeApp/qualificationToUpload")) {
                QualAddActivity.launch(context);
            } else if (url.contains("/nativeApp/goodsDetails?id=")) {
                // This branch has its own catch, so a missing or non-numeric id skips
                // GoodsDetailActivity but still falls through to return 1. Example:
                // goodsDetails?id=42&from=home gives id 42. There is no trim here, so a space
                // after id= makes parseInt fail.
                try {
                    int start = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (start < 0)
                        return 0;

                    int id;
                    int end = url.indexOf("&", start);
                    if (end > 0)
                        id = Integer.parseInt(url.substring(start + "/nativeApp/goodsDetails?id=".length(), end));
                    else
                        id = Integer.parseInt(url.substring(start + "/nativeApp/goodsDetails?id=".length()));

                    GoodsDetailActivity.start(context, id);
                } catch (Exception ex) {
                }
            } else if (url.contains("/nativeApp/goodsList")) {
                int start = url.indexOf("/nativeApp/goodsList");
                // start must be greater than 0, so the fragment needs at least one character
                // before it; everything from the marker onward goes to parseGoodsWords.
                if (start > 0) {
                    String params = url.substring(start);
                    GoodsWords wds = com.ralvotro.ytt.tools.UrlRouter.parseGoodsWords(params);
                    if (wds != null) {
                        // A null title becomes an empty string; otherwise it is URL-decoded before
                        // being used as the screen title. If parseGoodsWords returns null nothing
                        // opens, yet 1 is still returned.
                        String title = wds.title==null ? "" : URLDecoder.decode(wds.title);
                        GoodsListActivity.start(context, title, wds);
                    }
                }
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.startAtTab(context, 5);
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
            } else if (url.contains("/nativeApp/goodsList")) {
                GoodsWords wds = com.ralvotro.ytt.tools.UrlRouter.parseGoodsWords(url);
                if (wds != null)
                    GoodsListActivity.start(context, wds.title, wds);
                else
                    GoodsListActivity.start(context, "商品列表", new GoodsWords());
            } else if (url.contains("/brandArea")) {
                NewBrandActivity.start(context);
            } else if (url.contains("/replacement")) {
                ExcListActivity.start(context);
            } else if (url.contains("/nativeApp/search")) {
                HuntNewActivity.start(context);
            } else if (url.contains("/nativeApp/web?url=")) {
                // The target is the raw text after url= up to the first following &, with no
                // decoding. Example: web?url=abc&x=1 opens abc, and an & inside the embedded
                // address cuts it short there. Failures are swallowed and 1 is returned.
                try {
                    int start = url.indexOf("/nativeApp/web?url=");
                    if (start < 0)
                        return 0;

                    String webUrl;
                    int end = url.indexOf("&", start);
                    if (end > 0)
                        webUrl = url.substring(start + "/nativeApp/web?url=".length(), end);
                    else
                        webUrl = url.substring(start + "/nativeApp/web?url=".length());

                    CommonWebActivity.start(context, webUrl);
                } catch (Exception ec) {
                }
            } else if (url.contains("/nativeApp/home")) {
                // The tab comes from the index query value; missing, empty or non-numeric values
                // leave tab 0. If parseQuery itself throws, the outer catch here still opens tab
                // 0.
                try {
                    HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                    int index = 0;
                    try {
                        if (tran != null && !TextUtils.isEmpty(tran.get("index")))
                            index = Integer.parseInt(tran.get("index"));
                    } catch (Exception ex) {
                    }
                    MainActivity.startAtTab(context, index);
                } catch (Exception e) {
                    MainActivity.startAtTab(context, 0);
                }
            } else if (url.contains("/refreshShopCar")) {
                // Opens no screen; it only posts a fixed code through EventPoster and returns 1.
                EventPoster.postCode(332133);
            } else if (url.contains("/videoList")) {
                VideoListActivity.start(context);
            } else if (url.contains("/commPack")) {
                ComActivity.start(context);
            } else if (url.contains("/borderGoods")) {
                ShowGoodsActivity.start(context);
            } else if (url.contains("/newPerson")) {
                NewPersActivity.start(context);
            } else if (url.contains("/chineseHerb")) {
                ChineseHerbActivity.start(context);
            } else if (url.contains("/newPromotion")) {
                // The id query value becomes the group id for ZoneAllActivity, staying 0 when it
                // is absent or not a number.
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                int groupId = 0;
                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("id")))
                        groupId = Integer.parseInt(tran.get("id"));
                } catch (Exception e) {
                }
                ZoneAllActivity.start(context, groupId);
            } else if (url.contains("/diyZone")) {
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                // The zone branches below all open ZoneApartActivity and tell zones apart by the
                // marker stored in bean.url. Here both groupId and title come from the query, each
                // in its own try, so a bad id still keeps the title.
                ZoneTitleBean bean = new ZoneTitleBean();
                try {

                    if (tran != null && !TextUtils.isEmpty(tran.get("groupId")))
                        bean.id = Integer.parseInt(tran.get("groupId"));
                } catch (Exception e) {
                }

                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("title")))
                        bean.title = tran.get("title");
                } catch (Exception ex) {

                }

                bean.url = "diyZone";
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/specialZone")) {
                // Like diyZone, except the title is fixed and only groupId is read from the query.
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                ZoneTitleBean bean = new ZoneTitleBean();
                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("groupId")))
                        bean.id = Integer.parseInt(tran.get("groupId"));
                } catch (Exception e) {
                }
                bean.url = "specialZone";
                bean.title = "特价专区";
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/mzZone")) {
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                ZoneTitleBean bean = new ZoneTitleBean();
                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("groupId")))
                        bean.id = Integer.parseInt(tran.get("groupId"));
                } catch (Exception e) {
                }
                bean.url = "mzZone";
                bean.title = "买赠专区";
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/useCoupon")) {
                // useCoupon reads nothing from the URL and passes only the marker and a fixed
                // title, as combZone does below.
                ZoneTitleBean bean = new ZoneTitleBean();
                bean.url = "useCoupon";
                bean.title = "用券专区";
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/groupZone")) {
                // Only the keywords query value is used, copied into bean.keyword; no group id is
                // read for this zone.
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                ZoneTitleBean bean = new ZoneTitleBean();
                bean.url = "groupZone";
                bean.title = "拼团专区";
                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("keywords")))
                        bean.keyword = tran.get("keywords");
                } catch (Exception e) {
                }
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/combZone")) {
                ZoneTitleBean bean = new ZoneTitleBean();
                bean.url = "combZone";
                bean.title = "组合购专区";
                ZoneApartActivity.start(context, bean);
            } else if (url.contains("/specialDistrictList")) {
                HashMap<String, String> tran = com.ralvotro.ytt.tools.UrlRouter.parseQuery(url);
                // The id query value is parsed into specialDistrictId; when it is missing or not a
                // number, the field keeps whatever PostDiy sets by default.
                PostDiy diy = new PostDiy();
                try {
                    if (tran != null && !TextUtils.isEmpty(tran.get("id")))
                        diy.specialDistrictId = Integer.parseInt(tran.get("id"));
                } catch (Exception e) {
                }
                DiyListActivity.start(context, diy);
            } else if (url.contains("/points2bonus")) {
                ReadPackActivity.start(context);
            } else if (url.contains("/recharge")) {
                RechargeActivity.start(context);
            } else if (url.contains("/fullGift")) {
                FullListActivity.start(context);
            } else if (url.contains("/wheel?type=")) {
                // Parsed like the assets branch: for /wheel?type=2&id=9 the type is 2, and a
                // non-number reaches the outer catch. URLs containing /turntable instead open the
                // wheel with fixed type 3.
                int start = url.indexOf("/wheel?type=");
                if (start < 0)
                    return 0;

                int type;
                int end = url.indexOf("&", start);
                if (end > 0)
                    type = Integer.parseInt(url.substring(start + "/wheel?type=".length(), end).trim());
                else
                    type = Integer.parseInt(url.substring(start + "/wheel?type=".length()).trim());
                WheelActivity.start(context, type);
            } else if (url.contains("/turntable")) {
                WheelActivity.start(context, 3);
            } else if (url.contains("/validArea")) {
                XiaoqiListActivity.start(context);
            } else
                return 0;

            return 1;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Applies one fixed set of settings and view flags to the given WebView. Remote debugging
     * follows the app's own debuggable flag.
     */
    public static void configureWebView(WebView webView) {
        //4.4以上才生效
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The test is true only when ApplicationInfo.FLAG_DEBUGGABLE is set in the app's
            // flags. The setter is static, so it affects every WebView in the process, not just
            // this one.
            webView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // LOAD_DEFAULT serves cached resources according to their HTTP cache headers.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // DOM storage lets pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        // A wide viewport with overview mode honours the page's viewport meta tag and zooms out so
        // the page fits the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        // Renders the view through a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setJavaScriptEnabled(true);

        // JavaScript is on, but scripts may not open new windows without user action.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false); // 明确设置
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // TEXT_AUTOSIZING exists only from KitKat on; older levels use NORMAL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over HTTPS may not load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                // Reflective call to the same static setter with the same debuggable test. invoke
                // takes null as the receiver because the method is static, and any lookup or
                // invoke failure is ignored.
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
            } catch (Exception ignored) {

            }
        }

        // Finally the view is made focusable and its drawing cache is switched on.
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(true);
    }
}
