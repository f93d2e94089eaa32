/*
 * Drives the app's home tab under Robolectric from a signed-out start. Each test logs in through
 * Screens.home, then taps views, feed rows, shortcuts or links and checks the cart badge, row
 * counts, toasts or the Intent the app asked to start. Most tests call Screens.started right after
 * home to drain intents queued during login and startup, so the next call returns only what the
 * test's own tap asked for. Screens.started only records a request, so target screens are built by
 * hand from the captured Intent with Robolectric.buildActivity. Waiting goes through
 * Screens.settle and Screens.until, which advance the main looper while the app's answers arrive.
 */
package com.ralvotro.ytt.main.page_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeButListBase;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_home.home.quee.HomeQueeActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.tools.UrlRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.update2.UserCache;

/** The home tab: the bottom bar, the home page's floors and feed, and the links they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void signedOut() {
        // Runs before every test, so no test starts with a user left cached by another and each
        // one goes through the login page in Screens.home.
        UserCache.clearUser();
    }

    @Test
    public void addingFromTheFeedCountsOnTheCartBadgeAndASecondBackLeaves() throws Exception {
        Activity main = Screens.home();
        TextView badge = main.findViewById(R.id.bott_cart_num);
        // The badge is hidden, not merely empty, while the cart has nothing in it; after one add
        // it must turn VISIBLE and read "1".
        assertEquals("an empty cart shows no badge", View.GONE, badge.getVisibility());

        // The wanted goods are not on the first page of the feed, so the next page is loaded
        // before the rows are searched.
        RecyclerView feed = (RecyclerView) Screens.find(R.id.tjbut_re);
        ((SmartRefreshLayout) Screens.find(R.id.but_refresh)).autoLoadMore();
        Screens.settle(1500);
        int row = 0;
        while (!"电子血压计（臂式）".equals(nameAt(feed, row))) row++;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // is scrolled in and the layout allowed to run first.
        feed.scrollToPosition(row);
        Screens.settle(300);
        feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.home_but_add).performClick();
        Screens.settle(500);
        // Adding opens a confirmation pop-up; Screens.tap also searches pop-up windows, which is
        // how adp_ok is reached.
        Screens.tap(R.id.adp_ok);
        Screens.settle(1500);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // The first back only warns with a toast and keeps the activity; a second back right after
        // finishes it.
        main.onBackPressed();
        assertEquals("再点击一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static String nameAt(RecyclerView feed, int row) {
        // Reads the adapter's data directly rather than the bound views, so rows that are off
        // screen can be checked too.
        HomeButListBase item = (HomeButListBase) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(row);
        return item.goodsList == null ? null : item.goodsList.getName();
    }

    @Test
    public void homeShowsItsFloorsAndTheFeedLoadsMoreOnScrolling() throws Exception {
        Activity main = Screens.home();
        for (String shown : new String[]{"关于五一假期发货安排的公告", "品牌专区", "限时秒杀", "超值拼团", "感冒用药", "热销商品"}) {
            // The failure message carries a dump of every window, to show what was on screen
            // instead.
            assertNotNull(shown + "\n" + Screens.everything(), Screens.text(shown));
        }
        RecyclerView feed = (RecyclerView) Screens.find(R.id.tjbut_re);
        // 21 = one recommended banner row + the first page of 20 goods.
        assertEquals("the recommended banner and the first 20 goods", 21, feed.getAdapter().getItemCount());

        ((SmartRefreshLayout) Screens.find(R.id.but_refresh)).autoLoadMore();
        Screens.settle(2000);
        // One load-more adds the remaining 4 of 24 goods: 21 + 4 = 25.
        assertEquals("the last 4 of the 24 goods on sale follow", 25, feed.getAdapter().getItemCount());
    }

    @Test
    public void draggingTheFeedsGoodsUpAtTheirEndLoadsTheNextPage() throws Exception {
        Screens.home();
        RecyclerView feed = (RecyclerView) Screens.find(R.id.tjbut_re);
        // The gesture goes to the refresh layout's parent, so the refresh layout and the feed
        // receive it the way a real finger's touches arrive.
        ViewGroup page = (ViewGroup) Screens.find(R.id.but_refresh).getParent();
        int[] at = new int[2], pageAt = new int[2];
        feed.getLocationInWindow(at);
        page.getLocationInWindow(pageAt);
        // The drag starts 100 px below the feed's top, measured within the page, but at most 10 px
        // above the page's bottom, so the touch-down always lands inside the page.
        float x = feed.getWidth() / 2f, y = Math.min(at[1] - pageAt[1] + 100, page.getHeight() - 10);
        // Event times use uptimeMillis, the clock MotionEvent times are based on.
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 200; i++) {
            // 200 moves of 100 px up, 10 ms apart, drag 20 000 px in total, far past the feed's
            // end, so the footer's load-more is triggered.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 100 * i, 0));
        }
        // The lift is at y - 20000, where the last move ended, 5 s after the touch-down.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y - 20000, 0));
        Screens.settle(2000);
        assertEquals("the last 4 of the 24 goods on sale follow the first 20", 25, feed.getAdapter().getItemCount());
    }

    @Test
    public void shortcutsAndFloorLinksOpenTheirScreens() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // Each pair is a row's label and the activity class its tap must ask for.
        String[][] taps = {
                {"品牌专区", "com.ralvotro.ytt.main.page_home.brand.NewBrandActivity"},
                {"拼团", "com.ralvotro.ytt.main.page_home.zone_all.ZoneApartActivity"},
                {"医疗器械", "com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity"},
                {"促销活动", "com.ralvotro.ytt.main.page_home.zone_all.ZoneAllActivity"},
                {"积分商城", "com.ralvotro.ytt.web.CommonWebActivity"},
        };
        for (String[] tap : taps) {
            // started() in startedClass drains every recorded intent, so each iteration sees only
            // its own tap's request.
            Screens.tapRow(tap[0]);
            assertEquals(tap[0], tap[1], Screens.startedClass());
        }
        // This picture floor is tapped on the main activity directly; the last intent started must
        // be the DIY list.
        main.findViewById(R.id.view_timg_img1).performClick();
        Intent diy = Screens.started();
        assertEquals("com.ralvotro.ytt.main.page_home.diy_room.DiyListActivity", diy.getComponent().getClassName());

        // The right-hand view is looked up inside the group floor, not across all windows, so a
        // view with the same id elsewhere is not taken.
        Screens.find(R.id.home_group_view).findViewById(R.id.view_grou_right).performClick();
        assertEquals("com.ralvotro.ytt.main.page_home.zone_all.ZoneApartActivity", Screens.startedClass());
    }

    @Test
    public void eachRoutedScreenOpensFromItsShortcutAndShowsItsData() throws Exception {
        Screens.home();
        Screens.started();
        // Each triple is a shortcut's label, the activity it must ask for, and a text that must
        // appear once that activity has loaded its data.
        String[][] taps = {
                {"阶梯团购", "com.ralvotro.ytt.module.activits.LadderActivity", "血糖试纸"},
                {"日常促销", "com.ralvotro.ytt.module.activits.PromotionsAreaActivity", "布洛芬缓释胶囊"},
                {"活动促销", "com.ralvotro.ytt.module.activits.PromotionsAreaActivity", "健胃消食片"},
                {"特惠推荐", "com.ralvotro.ytt.module.activits.DiscountActivity", "复方氨酚烷胺片"},
                {"促销中心", "com.ralvotro.ytt.main.page_home.prom.NewPromActivity", "满100减10"},
                {"抗疫专区", "com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity", "医用外科口罩"},
                {"充值套餐", "com.ralvotro.ytt.module.increment.DepositActivity", "5200.0"},
                {"视频直播", "com.ralvotro.ytt.main.page_home.live.live_list.VideoListActivity", "秋冬感冒用药专场"},
                {"组合包", "com.ralvotro.ytt.main.page_home.combination.ComActivity", "感冒组合装"},
                {"跨境专区", "com.ralvotro.ytt.main.page_home.show_goods.ShowGoodsActivity", "钙维生素D软胶囊"},
                {"新人专享", "com.ralvotro.ytt.main.page_home.new_person.NewPersActivity", "板蓝根颗粒"},
                {"中药专区", "com.ralvotro.ytt.main.page_home.chinese_herb.ChineseHerbActivity", "金银花"},
                {"诊所用药", "com.ralvotro.ytt.module.columnclinic.ClinicAreaActivity", "阿司匹林肠溶片"},
                {"换购专区", "com.ralvotro.ytt.main.page_home.exchange.ExcListActivity", "医用脱脂棉签"},
                {"周期协议", "com.ralvotro.ytt.module.zqht.PeriodAgreementActivity", "康宁大药房"},
        };
        View menu = Screens.find(R.id.view_rv_menu);
        for (String[] tap : taps) {
            View entry = Screens.text(menu, tap[0]);
            assertNotNull(tap[0] + "\n" + AppDriver.describe(menu), entry);
            while (entry.getParent() != menu) entry = (View) entry.getParent();
            entry.performClick();
            Intent open = Screens.started();
            assertEquals(tap[0], tap[1], open.getComponent().getClassName());
            // The activity is built from the very Intent the app produced, so its extras are the
            // ones the shortcut passed.
            View page = Robolectric.buildActivity(Class.forName(tap[1]).asSubclass(Activity.class), open).setup().get()
                    .getWindow().getDecorView();
            // Polls the page's text dump for up to 15 s; the message includes the dump, to show
            // what did load.
            assertTrue(tap[0] + "\n" + AppDriver.describe(page),
                    Screens.until(() -> AppDriver.describe(page).contains(tap[2]), 15_000));
        }
    }

    @Test
    public void announcementOpensItsPageAndTheRedPacketIsTakenOnce() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // Tapping the announcement area must ask for HomeQueeActivity; that screen is then built
        // and its HTML text is checked.
        Screens.tap(R.id.qree_lyout);
        Intent notice = Screens.started();
        assertEquals(HomeQueeActivity.class.getName(), notice.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HomeQueeActivity.class, notice).setup().get();
        Screens.settle(1500);
        String html = ((TextView) page.findViewById(R.id.quee_html)).getText().toString();
        assertTrue(html, html.contains("5月6日起按下单顺序发货"));

        // Screens.find returns null if the red-packet view is missing or hidden.
        View packet = Screens.find(R.id.home_hb_view);
        assertNotNull("the two red packets not taken yet are offered", packet);
        packet.findViewById(R.id.home_hb_ok).performClick();
        Screens.settle(1500);
        // A successful claim both toasts and hides the packet view.
        assertEquals("红包领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, packet.getVisibility());
        // performClick does not check visibility, so the hidden button can be tapped again; the
        // second claim is refused with a different toast.
        packet.findViewById(R.id.home_hb_ok).performClick();
        Screens.settle(1500);
        assertEquals("暂无可领取的红包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheAnnouncementLineOpensItsPage() throws Exception {
        Screens.home();
        Screens.started();
        ((android.widget.ViewFlipper) Screens.find(R.id.simpleMarqueeView)).getCurrentView().performClick();
        Intent notice = Screens.started();
        assertNotNull("the announcement's page is opened", notice);
        assertEquals(HomeQueeActivity.class.getName(), notice.getComponent().getClassName());
    }

    @Test
    public void personalLinkOpensTheMineTabAndUnknownLinksNothing() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // routeUrl returns 1 for a link it handles; this one reopens MainActivity with the
        // "current" extra set to 5, the tab it starts on.
        assertEquals(1, UrlRouter.routeUrl(main, "/nativeApp/personal", null));
        Intent mine = Screens.started();
        assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(5, mine.getIntExtra("current", -1));
        // An unknown path returns 0 and asks for no screen, so started() then finds nothing.
        assertEquals(0, UrlRouter.routeUrl(main, "/nowhere", null));
        assertEquals(null, Screens.started());
    }

    @Test
    public void linksWithAnEmptyNumberOpenNothing() throws Exception {
        Activity main = Screens.home();
        Screens.started();
        // A link whose id or type parameter is empty returns 0 and starts nothing, for each of the
        // three link forms.
        assertEquals(0, UrlRouter.routeUrl(main, "/nativeApp/goodsDetails?id=", null));
        assertEquals(0, UrlRouter.routeUrl(main, "/nativeApp/assets?type=", null));
        assertEquals(0, UrlRouter.routeUrl(main, "/wheel?type=", null));
        assertEquals(null, Screens.started());
    }

    private static void popupPicture(String img) throws java.io.IOException {
        // Opens and closes a request whose img parameter names a picture; the tests rely on this
        // setting the pop-up ad's picture.
        new java.net.URL("https://www.shop.example/stand-in/adImage?id=26&img=" + img).openStream().close();
    }

    @Test
    public void thePopUpAdShowsOnceItsPictureLoadsClosesAndOpensItsLink() throws Exception {
        try {
            // the pop-up's own picture is not served, so no other test sees it: this one puts up one that is
            popupPicture("https://image.shop.example/goods/1.png");
            Screens.home();
            Screens.started();
            // The pop-up appears only once its picture has loaded, so this waits up to 15 s for
            // it.
            assertTrue(Screens.everything(), Screens.until(() -> Screens.find(R.id.pop_adv_img) != null, 15_000));
            Screens.tap(R.id.pop_adv_cha);
            Screens.settle(500);
            assertNull("closed", Screens.find(R.id.pop_adv_img));
            // Closing the pop-up must not open its link.
            assertNull(Screens.started());

            ((SmartRefreshLayout) Screens.find(R.id.home_xnew_refresh)).autoRefresh();
            assertTrue("shown again on refreshing", Screens.until(() -> Screens.find(R.id.pop_adv_img) != null, 15_000));
            Screens.tap(R.id.pop_adv_img);
            Screens.settle(500);
            Intent coupons = Screens.started();
            assertEquals("its link, the coupon centre", MeansActivity.class.getName(), coupons.getComponent().getClassName());
            // Its link opens MeansActivity with type 8; tapping the picture also removes the
            // pop-up.
            assertEquals(8, coupons.getIntExtra("type", -1));
            assertNull(Screens.find(R.id.pop_adv_img));
        } finally {
            // Runs even when an assertion fails, so tests after this one do not see the pop-up.
            popupPicture("https://image.shop.example/ad/popup.png");
        }
    }
}
