/*
 * Exercises the campaign pages reached from the home page. Each test opens home with Screens.home
 * and drops the intent it starts. It then reaches a campaign by tapping a home shortcut, row or
 * image, or by routing a path through UrlRouter.routeUrl, and builds the started activity from
 * that intent. Checks look for texts on screen or read the adapter data of BaseLitsViewGroup lists
 * through names. Waits use Screens.settle for fixed spans and Screens.until for conditions, with a
 * 15 second limit.
 */
package com.ralvotro.ytt.main.page_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_home.brand.NewBrandActivity;
import com.ralvotro.ytt.main.page_home.chinese_herb.ChineseHerbActivity;
import com.ralvotro.ytt.main.page_home.diy_room.DiyListActivity;
import com.ralvotro.ytt.main.page_home.exchange.ExcListActivity;
import com.ralvotro.ytt.main.page_home.full_list.FullDelActivity;
import com.ralvotro.ytt.main.page_home.full_list.FullListActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.main.page_home.new_person.NewPersActivity;
import com.ralvotro.ytt.main.page_home.prom.NewPromActivity;
import com.ralvotro.ytt.main.page_home.read_pack.ReadPackActivity;
import com.ralvotro.ytt.main.page_home.show_goods.ShowGoodsActivity;
import com.ralvotro.ytt.main.page_home.wheel.WheelActivity;
import com.ralvotro.ytt.main.page_home.xiaoqi_list.XiaoqiListActivity;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.tools.UrlRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.update2.UserCache;

/** Campaign pages reached from the home page's links. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

    @Before
    public void signedOut() {
        // Clearing the user before each test makes every home visit start from the same signed-out
        // cache.
        UserCache.clearUser();
    }

    /** taps the home tab's shortcut showing name: the screen it asks for */
    private static Intent shortcut(String name) {
        // The label is found inside the home menu. The loop then climbs to the menu's direct
        // child, the whole entry, which is what gets clicked.
        View menu = Screens.find(R.id.view_rv_menu);
        View entry = Screens.text(menu, name);
        assertNotNull(name + "\n" + AppDriver.describe(menu), entry);
        while (entry.getParent() != menu) entry = (View) entry.getParent();
        entry.performClick();
        return Screens.started();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theCouponCentreShortcutClaimsACoupon() throws Exception {
        Screens.home();
        // This drops the intent the home screen starts, so the next Screens.started call returns
        // the shortcut's intent.
        Screens.started();
        Intent centre = shortcut("优惠券中心");
        Robolectric.buildActivity(CouponActivity.class, centre).setup();
        Screens.settle(1500);
        // Before claiming, the row's status mark is hidden.
        assertEquals(View.GONE, Screens.row("满300减40").findViewById(R.id.iv_status).getVisibility());
        Screens.row("满300减40").findViewById(R.id.tv_btn_receive).performClick();
        Screens.settle(1000);
        // The centre is built again from the same intent, so the claimed state comes from a fresh
        // load.
        Robolectric.buildActivity(CouponActivity.class, centre).setup();
        Screens.settle(1500);
        assertEquals("claimed", View.VISIBLE, Screens.row("满300减40").findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void pointsBuyRedPacketsUntilTheyRunShort() throws Exception {
        Screens.home();
        Screens.started();
        Activity page = Robolectric.buildActivity(ReadPackActivity.class, shortcut("积分换红包")).setup().get();
        Screens.settle(1500);
        TextView points = page.findViewById(R.id.repac_price);
        // The page opens with 3680 points.
        assertEquals("3680", points.getText().toString());

        Screens.tapRow("20元红包");
        Screens.settle(300);
        Screens.tap(R.id.xx_pop_confirm);
        Screens.settle(1500);
        // One 20元 packet costs 2000 points here: 3680 becomes 1680.
        assertEquals("1680", points.getText().toString());

        Screens.tapRow("20元红包");
        Screens.settle(300);
        Screens.tap(R.id.xx_pop_confirm);
        Screens.settle(1500);
        // A second packet needs 2000 points but only 1680 remain, so a toast refuses it and the
        // balance stays the same.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1680", points.getText().toString());
    }

    @Test
    public void theWheelGivesAPrizeThenNoneThenRunsOutOfSpins() throws Exception {
        Screens.home();
        Screens.started();
        Activity wheel = Robolectric.buildActivity(WheelActivity.class, shortcut("幸运大转盘")).setup().get();
        Screens.settle(2000);
        // Two spins are left today, and the winners' list scrolls beneath the wheel.
        assertNotNull(Screens.everything(), Screens.text("今日剩余 2 次"));
        assertTrue("the winners' list", Screens.allTexts(wheel.findViewById(R.id.whe_quee)).contains("恭喜 仁心** 获得 5元红包"));

        Screens.tap(R.id.wheel_surf_go);
        Screens.settle(1500);
        assertEquals("10元红包", ((TextView) Screens.find(R.id.pop_whe_name)).getText().toString());
        // Closing the prize pop-up lets the page show the spin count, now down to one.
        Screens.tap(R.id.pop_whe_ok);
        Screens.settle(500);
        assertNotNull("one spin left", Screens.text("今日剩余 1 次"));

        Screens.tap(R.id.wheel_surf_go);
        Screens.settle(1500);
        // The second spin wins nothing and shows the no-prize pop-up instead.
        assertNotNull("no prize this time", Screens.find(R.id.pop_whe_no_ok));
        Screens.tap(R.id.pop_whe_no_ok);
        Screens.settle(500);

        Screens.tap(R.id.wheel_surf_go);
        Screens.settle(1000);
        // With no spins left, a third spin is refused with a toast.
        assertEquals("抽奖次数不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBrandZoneListsBrandsAndABrandOpensItsGoods() throws Exception {
        Screens.home();
        Screens.started();
        // The brand zone is a row on the home page, not a menu shortcut.
        Screens.tapRow("品牌专区");
        Activity brands = Robolectric.buildActivity(NewBrandActivity.class, Screens.started()).setup().get();
        Screens.settle(2000);
        assertNotNull(Screens.everything(), Screens.text("恒生"));
        Screens.tapRow("百草堂");
        Intent list = Screens.started();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The brand tapped opens the goods list, passing its brand id inside the JSON words extra.
        assertEquals("2", com.alibaba.fastjson.JSON.parseObject(list.getStringExtra("words"), GoodsWords.class).brandId);
    }

    @Test
    public void theNewCustomerPageListsItsGoods() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // The router returns 1 for each path these tests route, and starts the page, whose intent
        // is read next.
        assertEquals(1, UrlRouter.routeUrl(main, "/newPerson", null));
        Activity page = Robolectric.buildActivity(NewPersActivity.class, Screens.started()).setup().get();
        Screens.settle(1500);
        assertNotNull(Screens.everything(), Screens.text("板蓝根颗粒"));
        assertNotNull(Screens.text("枸杞子"));
    }

    @Test
    public void aFullGiftCampaignRunningNowOpensItsGoods() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/fullGift", null));
        Robolectric.buildActivity(FullListActivity.class, Screens.started()).setup();
        Screens.settle(1500);
        assertNotNull(Screens.everything(), Screens.text("满199送口罩"));
        // A campaign that has already ended must be left out of the list.
        assertNull("an ended campaign is not listed", Screens.text("春季养生满赠"));
        // Each campaign row's go button opens that campaign's detail page.
        Screens.row("满199送口罩").findViewById(R.id.re_fl_go).performClick();
        Intent detail = Screens.started();
        assertEquals(FullDelActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(FullDelActivity.class, detail).setup();
        Screens.settle(1500);
        assertNotNull(Screens.everything(), Screens.text("活动商品满199元送医用外科口罩1盒"));
        assertNotNull(Screens.text("清热解毒口服液"));
    }

    @Test
    public void thePromotionPageClaimsACouponOnceAndListsATabsGoods() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/promotionPage", null));
        View page = Robolectric.buildActivity(NewPromActivity.class, Screens.started()).setup().get().getWindow().getDecorView();
        // The search is limited to this page's own window, waiting up to 15 seconds for the first
        // tab's goods.
        assertTrue("the new goods tab\n" + AppDriver.describe(page), Screens.until(() -> Screens.text(page, "血糖试纸") != null, 15_000));
        Screens.tapRow("满100减10");
        Screens.settle(1500);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The toast record is reset, so a null latest toast proves the second tap showed none.
        ShadowToast.reset();
        Screens.tapRow("满100减10");
        Screens.settle(1000);
        // Tapping a coupon already held makes no claim and shows no toast.
        assertNull("a coupon held is not claimed again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCuratedDistrictShowsItsNameAndGoods() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        View img = main.findViewById(R.id.view_timg_img1);
        // The top images only get click listeners once the home data has arrived, so the test
        // waits for that rather than for a fixed time.
        assertTrue("the home's top images link once the home page is in", Screens.until(img::hasOnClickListeners, 15_000));
        img.performClick();
        Intent open = Screens.started();
        assertEquals(DiyListActivity.class.getName(), open.getComponent().getClassName());
        View diy = Robolectric.buildActivity(DiyListActivity.class, open).setup().get().getWindow().getDecorView();
        // only the district's own window counts: the home page under it shows the same names in its floor
        assertTrue("the district's name is the title\n" + AppDriver.describe(diy),
                Screens.until(() -> Screens.text(diy, "精品推荐") != null, 15_000));
        assertNotNull("its first goods shows", Screens.text(diy, "奥美拉唑肠溶胶囊"));
        java.util.List<String> names = new java.util.ArrayList<>();
        // The names come from the adapter data, so all six goods count whether or not their rows
        // are laid out.
        for (Object g : ((BaseLitsViewGroup) diy.findViewById(R.id.diy_list_view)).getAdapter().getData()) {
            names.add(((com.ralvotro.ytt.bean.goods.Goods) g).getName());
        }
        assertEquals(6, names.size());
        assertTrue(names.toString(), names.contains("蒙脱石散") && names.contains("枸杞子"));
    }

    /**
     * Every adapter item is cast to Goods. Any other item type would throw ClassCastException.
     */
    private static java.util.List<String> names(BaseLitsViewGroup list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object g : list.getAdapter().getData()) out.add(((com.ralvotro.ytt.bean.goods.Goods) g).getName());
        return out;
    }

    @Test
    public void theChineseHerbZoneListsItsHerbsNewestFirst() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/chineseHerb", null));
        Activity herb = Robolectric.buildActivity(ChineseHerbActivity.class, Screens.started()).setup().get();
        BaseLitsViewGroup list = herb.findViewById(R.id.ch_root_view);
        assertTrue(Screens.until(() -> list.getAdapter().getData().size() > 0, 15_000));
        // The exact order is checked, newest first.
        assertEquals(java.util.Arrays.asList("金银花", "枸杞子", "黄芪饮片"), names(list));
    }

    @Test
    public void theExpiryListShowsEachGoodsExpiryDate() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/validArea", null));
        Activity page = Robolectric.buildActivity(XiaoqiListActivity.class, Screens.started()).setup().get();
        View window = page.getWindow().getDecorView();
        // Both the page title and a loaded row must be present before the first goods is read.
        assertTrue(AppDriver.describe(window), Screens.until(() -> Screens.text(window, "效期查看") != null
                && ((BaseLitsViewGroup) window.findViewById(R.id.more_list_view)).getAdapter().getData().size() > 0, 15_000));
        // A short settle lets the loaded rows bind before their text is searched.
        Screens.settle(300);
        com.ralvotro.ytt.bean.goods.Goods first = (com.ralvotro.ytt.bean.goods.Goods)
                ((BaseLitsViewGroup) window.findViewById(R.id.more_list_view)).getAdapter().getData().get(0);
        assertNotNull(AppDriver.describe(window), Screens.text(window, first.getName()));
        // The expiry line is built as the label followed by the goods' own expiration date, taken
        // from the adapter.
        assertNotNull(Screens.text(window, "效期: " + first.getExpirationDate()));
    }

    @Test
    public void theExchangeGoodsPageListsTheGoodsOfLabel15() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/replacement", null));
        Activity page = Robolectric.buildActivity(ExcListActivity.class, Screens.started()).setup().get();
        BaseLitsViewGroup list = page.findViewById(R.id.exc_goods_view);
        assertTrue(Screens.until(() -> list.getAdapter().getData().size() > 0, 15_000));
        // Both sides are turned into sets, so only the names count, not their order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("医用脱脂棉签", "维生素C片")), new java.util.HashSet<>(names(list)));
        Screens.settle(300);
        assertNotNull(AppDriver.describe(list), Screens.text(list, "医用脱脂棉签"));
    }

    @Test
    public void theCrossBorderPageListsTheGoodsOfLabel54() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        assertEquals(1, UrlRouter.routeUrl(main, "/borderGoods", null));
        Activity page = Robolectric.buildActivity(ShowGoodsActivity.class, Screens.started()).setup().get();
        BaseLitsViewGroup list = page.findViewById(R.id.show_list_view);
        assertTrue(Screens.until(() -> list.getAdapter().getData().size() > 0, 15_000));
        // The cross-border list holds exactly this one goods.
        assertEquals(java.util.Arrays.asList("钙维生素D软胶囊"), names(list));
        Screens.settle(300);
        assertNotNull(AppDriver.describe(list), Screens.text(list, "钙维生素D软胶囊"));
    }
}
