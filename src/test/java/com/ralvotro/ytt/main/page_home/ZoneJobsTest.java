/*
 * Tests the promotion-zone screens reached from the home page's "促销活动" and "拼团" rows or through
 * UrlRouter links. They cover goods by tab, claiming coupons, joining a group buy and combination
 * deals. Each test logs in through Screens.home, drains the startup intents, taps a row or routes
 * a link, and builds the requested activity from the captured Intent, because Screens.started only
 * records it. names reads goods names from the list's adapter data, so checks do not depend on
 * what is scrolled into view. Changes made by one step, such as a joiner, a claimed coupon or a
 * cart line, are checked by re-reading or rebuilding the screen.
 */
package com.ralvotro.ytt.main.page_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneAllActivity;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneApartActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.tools.UrlRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update2.UserCache;

/** The promotion zones: their menus, goods by tab, and the coupons claimed there. */
@RunWith(RobolectricTestRunner.class)
public class ZoneJobsTest {

    @Before
    public void signedOut() {
        // Each test starts with no cached user.
        UserCache.clearUser();
    }

    /**
     * The zones screen is built from the Intent the "促销活动" row asked for, then settled 2.5 s so
     * its menu and first tab's goods are loaded.
     */
    private static Activity zones() throws InterruptedException {
        Screens.home();
        Screens.started();
        Screens.tapRow("促销活动");
        Intent open = Screens.started();
        Activity zone = Robolectric.buildActivity(ZoneAllActivity.class, open).setup().get();
        Screens.settle(2500);
        return zone;
    }

    private static java.util.List<String> names(View list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Every adapter item is cast to Goods, so a list holding anything else fails with
        // ClassCastException.
        for (Object o : ((BaseLitsViewGroup) list).getAdapter().getData()) out.add(((Goods) o).getName());
        return out;
    }

    @Test
    public void theZonesMenuShowsTheFirstZonesGoodsByTab() throws Exception {
        Activity zone = zones();
        assertNotNull(Screens.everything(), Screens.text("感冒专区"));
        assertNotNull(Screens.text("领券专区"));
        View goods = Screens.find(R.id.view_zone_goods);
        // Opening the zones screen shows the first zone, with its first tab selected.
        assertEquals("the first tab, 家庭常备, lists the goods of label 1", 3, names(goods).size());
        assertTrue(names(goods).contains("藿香正气水"));
        Screens.tapRow("诊所用药");
        Screens.settle(1500);
        // Tapping another tab replaces the list's data rather than appending to it.
        assertEquals("the clinic tab's goods replace them", 6, names(goods).size());
        assertTrue(names(goods).contains("医用外科口罩"));
    }

    @Test
    public void couponsAreClaimedOnceInTheCouponZone() throws Exception {
        Activity zone = zones();
        Screens.tapRow("领券专区");
        Screens.settle(2000);
        assertNotNull(Screens.everything(), Screens.text("满100减10"));
        // assertNotEquals lets the "taken" mark be either GONE or INVISIBLE before claiming.
        assertNotEquals(View.VISIBLE, Screens.row("满100减10").findViewById(R.id.re_zcou_ylq).getVisibility());
        // With several coupons shown, this taps the first claim button findViewById meets in the
        // newest window.
        Screens.tap(R.id.zone_coup_lq);
        Screens.settle(1500);
        // The row is looked up again, since the list may have rebound its views after the claim.
        assertEquals("claimed coupons show as taken", View.VISIBLE,
                Screens.row("满100减10").findViewById(R.id.re_zcou_ylq).getVisibility());
    }

    @Test
    public void joiningAGroupBuyOffersToPayAndCountsTheJoiner() throws Exception {
        Screens.home();
        Screens.started();
        Screens.tapRow("拼团");
        Intent open = Screens.started();
        // The built activity is not kept; its views are reached through the window roots.
        Robolectric.buildActivity(ZoneApartActivity.class, open).setup();
        Screens.settle(2500);
        View row = Screens.row("血糖试纸");
        assertEquals("已有0人参团", ((TextView) row.findViewById(R.id.re_zpt_msg)).getText().toString());
        row.findViewById(R.id.re_zpt_ok).performClick();
        Screens.settle(1500);
        // Joining asks for confirmation before paying, and confirming asks for the order screen.
        assertNotNull(Screens.everything(), Screens.text("拼团成功！是否立即支付?"));
        Screens.tap(R.id.xx_pop_confirm);
        Screens.settle(500);
        assertEquals(OrderMangerActivity.class.getName(), Screens.startedClass());

        // A second instance from the same Intent loads the goods again, so the new joiner shows: 0
        // before, 1 after.
        Robolectric.buildActivity(ZoneApartActivity.class, open).setup();
        Screens.settle(2500);
        row = Screens.row("血糖试纸");
        assertEquals("已有1人参团", ((TextView) row.findViewById(R.id.re_zpt_msg)).getText().toString());
        assertEquals("已拼: 2", ((TextView) row.findViewById(R.id.re_zpt_yp)).getText().toString());
    }

    @Test
    public void aCombinationDealGoesIntoTheCart() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        Screens.tapRow("促销活动");
        Robolectric.buildActivity(ZoneAllActivity.class, Screens.started()).setup();
        Screens.settle(2500);
        Screens.tapRow("组合购");
        Screens.settle(2000);
        View deal = Screens.row("感冒组合装");
        // One tap on add raises the pack's quantity field to 2.
        deal.findViewById(R.id.re_zcom_add).performClick();
        Screens.settle(300);
        // Found again, as the row may be rebound after the quantity changes.
        deal = Screens.row("感冒组合装");
        assertEquals("2", ((TextView) deal.findViewById(R.id.re_zcom_edt)).getText().toString());
        deal.findViewById(R.id.re_zcom_ok).performClick();
        Screens.settle(1500);

        // Opens the cart tab, so the bottom bar's badge shows the count after the add.
        main.findViewById(R.id.view_bottombar_cart).performClick();
        Screens.settle(1500);
        TextView badge = main.findViewById(R.id.bott_cart_num);
        // The badge counts lines, not units: a pack of quantity 2 is "1".
        assertEquals("the pack is one cart line", "1", badge.getText().toString());
    }

    @Test
    public void aCombinationDealsGoodsOpensItsDetail() throws Exception {
        Screens.home();
        Screens.started();
        Screens.tapRow("促销活动");
        Robolectric.buildActivity(ZoneAllActivity.class, Screens.started()).setup();
        Screens.settle(2500);
        Screens.tapRow("组合购");
        Screens.settle(2000);
        // The goods' name is looked up only inside the deal's row, which holds its own nested list
        // of goods.
        View goods = Screens.text(Screens.row("感冒组合装"), "感冒灵颗粒");
        assertNotNull(Screens.everything(), goods);
        while (!(goods.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) goods = (View) goods.getParent();
        goods.performClick();
        Intent detail = Screens.started();
        assertNotNull("a goods of the pack opens its detail", detail);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing goodsId extra fail the check.
        assertEquals(1, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void theGiftAndSpecialZonesListTheirTabsGoods() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // routeUrl returns 1 and asks for ZoneApartActivity; its first tab's goods are checked in
        // order.
        assertEquals(1, UrlRouter.routeUrl(main, "/mzZone?groupId=3", null));
        Robolectric.buildActivity(ZoneApartActivity.class, Screens.started()).setup();
        Screens.settle(2000);
        View goods = Screens.find(R.id.view_zone_goods);
        assertEquals(java.util.Arrays.asList("健胃消食片", "维生素C片"), names(goods));
        // The tab switch replaces the list with that tab's single goods.
        Screens.tapRow("买五赠一");
        Screens.settle(1500);
        assertEquals(java.util.Arrays.asList("清热解毒口服液"), names(Screens.find(R.id.view_zone_goods)));

        // The same screen class, routed with another group, lists other goods, again compared in
        // order.
        assertEquals(1, UrlRouter.routeUrl(main, "/specialZone?groupId=4", null));
        Robolectric.buildActivity(ZoneApartActivity.class, Screens.started()).setup();
        Screens.settle(2000);
        assertEquals(java.util.Arrays.asList("复方氨酚烷胺片", "奥美拉唑肠溶胶囊", "硝苯地平缓释片"),
                names(Screens.find(R.id.view_zone_goods)));
    }
}
