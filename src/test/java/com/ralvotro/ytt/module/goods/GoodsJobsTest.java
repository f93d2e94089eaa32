/*
 * Robolectric tests that drive the goods screens the way a user would: category tabs, search with
 * hints and history, goods lists with sorting and filters, goods detail, and the tiered-price
 * dialog. Each test signs in through the real login page first, so the cached user token signs the
 * app's later requests. It then either follows the activity the app starts or builds one directly
 * with open(), and lets the main looper and the answers run with AppDriver.settle or animate.
 * Results are read from view trees as text, from adapters' data, or from every attached window
 * through WindowManagerGlobal.
 */
package com.ralvotro.ytt.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_cate.low_cate.cate_list.CateListActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.module.activits.LadderActivity;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.UrlRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.update2.UserCache;

/** The jobs of categories, search, goods lists and goods detail, from the screens the user is on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Clearing the cached user before each test makes every test start signed out, so a token left
     * by an earlier test cannot carry into the next.
     */
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /** logs the customer in through the login page and lands on MainActivity */
    static Activity customerHome() throws InterruptedException {
        // Unlike signIn, this lets the app's own start of the home screen happen; follow waits up
        // to 15 seconds for it, and the assertion pins it to MainActivity.
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, "kangning", "kn123456");
        Activity main = AppDriver.follow(15_000);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    static String screen(Activity a) {
        // Describes the whole decor view, so it serves both for contains checks and as the message
        // of failed assertions.
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** the visible view showing text (exactly), or null */
    static TextView findText(View v, String text) {
        // The visibility check comes before recursion, so a hidden view hides its whole subtree. A
        // match must equal the trimmed text exactly, so a longer label that merely contains the
        // text is passed over. The first match in depth-first child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** taps the list row showing text (its item view), or outside a list the view or its clickable parent */
    static void tapRow(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown:\n" + screen(a), v);
        View row = v;
        // Climbing up, row stays the child just below the current parent, so when a RecyclerView
        // parent is reached row is the item view, whose click the list handles.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RecyclerView) {
                ((View) row).performClick();
                return;
            }
            row = (View) p;
        }
        // With no RecyclerView above, this climbs to the nearest clickable ancestor; if none is
        // clickable, the topmost view is clicked anyway.
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        clickable.performClick();
    }

    /** logs the customer in through the login page and consumes the start of MainActivity */
    static void signIn() throws InterruptedException {
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, "kangning", "kn123456");
        // Polls every 50 ms for up to 15 seconds. Taking the started intent from the shadow
        // application consumes it, so a later follow or getNextStartedActivity sees only later
        // starts and the home screen is never built.
        Intent main = null;
        for (long end = System.currentTimeMillis() + 15_000; main == null && System.currentTimeMillis() < end; ) {
            AppDriver.settle(login, 50);
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(main);
        // The cached token proves the sign-in finished, so requests made by screens opened later
        // carry it.
        assertNotNull(UserCache.getToken());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent, long settleMs) throws InterruptedException {
        // setClass changes the caller's intent to target cls, so callers may pass a bare Intent
        // holding only extras. setup() takes the activity through create, start and resume before
        // settling.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        AppDriver.settle(a, settleMs);
        return a;
    }

    /** what every window shows (the activity's and the pop-ups') */
    @SuppressWarnings("unchecked")
    static String windows() throws Exception {
        // Reads the private list of every attached root view, which also holds dialogs and pop-ups
        // that are not inside the activity's decor view.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        StringBuilder sb = new StringBuilder();
        // Iterating a copy keeps the loop steady if windows are added or removed while they are
        // described.
        for (View root : new java.util.ArrayList<>((java.util.List<View>) f.get(instance))) sb.append(AppDriver.describe(root));
        return sb.toString();
    }

    /** the names of the goods a list view's adapter holds */
    static String goodsNames(View listView) {
        StringBuilder sb = new StringBuilder();
        // A RecyclerView is read through its BaseQuickAdapter, any other view as a
        // BaseLitsViewGroup; another type fails the cast. Reading adapter data counts goods whose
        // rows were never laid out.
        java.util.List<?> data = listView instanceof RecyclerView
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) listView).getAdapter()).getData()
                : ((com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup) listView).getAdapter().getData();
        for (Object o : data) {
            // Every name is followed by a space, so the result ends in one, as the exact
            // comparison in the manufacturer filter test expects.
            sb.append(((com.ralvotro.ytt.bean.goods.Goods) o).getName()).append(' ');
        }
        return sb.toString();
    }

    /** runs frames, so the screen's animations (drawer, panels) run their course while answers come back */
    static void animate(Activity a, long ms) throws InterruptedException {
        View decor = a.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            // Each pass runs the main looper 16 ms ahead, draws a frame, then sleeps 5 ms of real
            // time so answers from other threads can arrive; ms bounds real time, not looper time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas); // a frame: scrollers (the drawer's) move on in computeScroll
            Thread.sleep(5);
        }
    }

    static Activity next(long ms) throws InterruptedException {
        // An alias of AppDriver.follow, waiting up to ms for the next started activity.
        return AppDriver.follow(ms);
    }

    @Test
    public void categoryTabShowsTheTreeAndASubCategoryOpensItsGoods() throws Exception {
        Activity main = customerHome();
        // Switches the home screen to the category tab; the first settle lets the category tree
        // load.
        main.findViewById(R.id.view_bottombar_cate).performClick();
        AppDriver.settle(main, 1500);
        String s = screen(main);
        assertTrue(s, s.contains("中西成药") && s.contains("医疗器械") && s.contains("感冒用药"));
        tapRow(main, "医疗器械");
        AppDriver.settle(main, 300);
        s = screen(main);
        // After tapping a first-level entry, its sub-categories show and the other entry's
        // sub-category is gone.
        assertTrue(s, s.contains("家用器械") && !s.contains("感冒用药"));
        tapRow(main, "家用器械");
        Activity list = next(5000);
        assertEquals(CateListActivity.class, list.getClass());
        AppDriver.settle(list, 1500);
        s = shownTabGoods(list);
        assertTrue(s, s.contains("电子血压计（臂式）") && !s.contains("医用外科口罩"));
    }

    @Test
    public void subCategoryTabsEachShowTheirOwnGoods() throws Exception {
        // Called only for its sign-in; the list screen is built directly below.
        customerHome();
        GoodsWords words = new GoodsWords();
        words.cateParentId = 1;
        words.cateName = "中西成药";
        words.cateLevel = 1;
        // The words extra is GoodsWords serialized by fastjson, here a level-1 category with
        // parent id 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CateListActivity.class)
                .putExtra("title", "中西成药").putExtra("words", JSON.toJSON(words).toString());
        Activity list = Robolectric.buildActivity(CateListActivity.class, intent).setup().get();
        AppDriver.settle(list, 2500);
        String s = screen(list);
        assertTrue(s, s.contains("感冒用药") && s.contains("消化系统"));
        // shownTabGoods runs twice, once for the check and once for the failure message.
        assertTrue(shownTabGoods(list), shownTabGoods(list).contains("感冒灵颗粒"));
        tapRow(list, "消化系统");
        AppDriver.settle(list, 2000);
        s = shownTabGoods(list);
        assertTrue(s, s.contains("蒙脱石散") && !s.contains("感冒灵颗粒"));
    }

    /** the goods of the tab CateListActivity shows */
    static String shownTabGoods(Activity list) {
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.pager);
        // Takes the fragment the adapter gives for the pager's current position and reads its list
        // view; a fragment without a view would throw here.
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return goodsNames(f.getView().findViewById(R.id.cate_list_view));
    }

    @Test
    public void searchShowsHotWordsHintsAndResultsAndKeepsTheHistory() throws Exception {
        signIn();
        HuntNewActivity hunt = open(HuntNewActivity.class, new Intent(), 1500);
        String s = screen(hunt);
        // The first settle lets the hot words load before typing.
        assertTrue(s, s.contains("感冒灵") && s.contains("血压计"));
        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText("感冒");
        AppDriver.settle(hunt, 1500);
        s = screen(hunt);
        assertTrue(s, s.contains("感冒灵颗粒"));
        // The search button starts GoodsListActivity, which next follows and returns.
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        Activity list = next(5000);
        assertEquals(GoodsListActivity.class, list.getClass());
        AppDriver.settle(list, 1500);
        s = goodsNames(list.findViewById(R.id.goods_list_view));
        assertTrue(s, s.contains("感冒灵颗粒") && s.contains("复方氨酚烷胺片") && !s.contains("蒙脱石散"));
        // A new HuntNewActivity finding the word exactly in its history view shows the history
        // outlives the first screen.
        HuntNewActivity again = open(HuntNewActivity.class, new Intent(), 1000);
        TextView kept = findText(again.findViewById(R.id.hunt_history_view), "感冒");
        assertNotNull(screen(again), kept);
    }

    @Test
    public void searchHintsFollowTheLastWordTyped() throws Exception {
        signIn();
        HuntNewActivity hunt = open(HuntNewActivity.class, new Intent(), 1500);
        EditText in = hunt.findViewById(R.id.et_hunt_in);
        View hints = hunt.findViewById(R.id.hunt_hint_lyout);
        // a second word typed before the first word's hints are back: only the second word's show
        in.setText("感冒");
        in.setText("血压");
        AppDriver.settle(hunt, 1500);
        String s = AppDriver.describe(hints);
        assertTrue(s, s.contains("电子血压计") && !s.contains("感冒灵颗粒"));
        // a word whose hint requests all fail shows no hints, not the last word's
        try (AutoCloseable offline = AppDriver.offline()) {
            in.setText("感冒灵");
            AppDriver.settle(hunt, 1500);
        }
        assertFalse(AppDriver.describe(hints), AppDriver.describe(hints).contains("电子血压计"));
    }

    @Test
    public void goodsDetailShowsTheGoodsAddsToCartAndTogglesTheFavourite() throws Exception {
        signIn();
        // Goods id 13 is the goods whose name, maker and model the assertion expects.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", 13), 2000);
        String s = screen(detail);
        assertTrue(s, s.contains("电子血压计（臂式）") && s.contains("安泰医疗器械有限公司") && s.contains("BP-210"));
        EditText num = detail.findViewById(R.id.et_num_in);
        assertEquals("1", num.getText().toString());
        // The toast and the clamp to 10 are checked right after the click with no settling, so
        // both happen within the click itself.
        num.setText("12");
        detail.findViewById(R.id.tv_btn_addcart).performClick();
        assertEquals("最多可购买数量为10", ShadowToast.getTextOfLatestToast());
        assertEquals("10", num.getText().toString());
        AppDriver.settle(detail, 1000);
        detail.findViewById(R.id.tv_collect).performClick();
        AppDriver.settle(detail, 1000);
        // Opening the detail again reads the favourite state fresh from the server; the test
        // expects 0 after the single tap.
        GoodsDetailActivity reopened = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", 13), 2000);
        com.ralvotro.ytt.module.goods.fragment.GoodFragment f = (com.ralvotro.ytt.module.goods.fragment.GoodFragment)
                reopened.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertEquals(0, f.getGoods().getFavoriteStatus());
        reopened.findViewById(R.id.gdel_title_ls).performClick();
        AppDriver.settle(reopened, 1000);
        // The pop-up is not in the activity's window, so windows() gathers every window;
        // LocalDate.toString gives the ISO year-month-day form looked for.
        String pop = windows();
        assertTrue(pop, pop.contains(java.time.LocalDate.now().toString()) && pop.contains("电子血压计（臂式）"));
        // A one-slot array lets the anonymous callback hand back the answer; onError leaves it
        // null, so the equality check fails instead of hanging.
        String[] inCart = new String[1];
        app.api.ApiRequests.getBasketCount().submit(new callback.ResponseCallback<com.ralvotro.ytt.bean.base.ResponseData<String>>() {
            @Override
            public void onSuccess(com.ralvotro.ytt.bean.base.ResponseData<String> data) {
                inCart[0] = data.getContent();
            }

            @Override
            public void onError(com.lornelio.xbase.qk.bean.ERR err) {
            }
        });
        AppDriver.settle(reopened, 800);
        assertEquals("1", inCart[0]);
        ((android.widget.RadioButton) reopened.findViewById(R.id.rb_2)).setChecked(true);
        AppDriver.settle(reopened, 1000);
        assertNotNull(reopened.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView().findViewById(R.id.del_web));
    }

    /** signs in and opens the goods list of the cold medicines' category */
    static GoodsListActivity coldMedicines() throws InterruptedException {
        signIn();
        GoodsWords words = new GoodsWords();
        // Category id 11 selects the goods list the following tests sort and filter.
        words.pharmaCategoryId = 11;
        Intent intent = new Intent().putExtra("title", "感冒用药").putExtra("words", JSON.toJSON(words).toString());
        return open(GoodsListActivity.class, intent, 1500);
    }

    @Test
    public void goodsListSortsByPriceAndFiltersByManufacturer() throws Exception {
        GoodsListActivity list = coldMedicines();
        View listView = list.findViewById(R.id.goods_list_view);
        // Six goods must be loaded before sorting, so the orders checked below cover the whole
        // list.
        assertEquals(6, ((com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup) listView).getAdapter().getData().size());
        // startsWith pins only the first goods of each order.
        list.findViewById(R.id.view_gtop_two).performClick();
        AppDriver.settle(list, 1500);
        assertTrue(goodsNames(listView), goodsNames(listView).startsWith("复方氨酚烷胺片 板蓝根颗粒 布洛芬缓释胶囊"));
        // a second tap on the price sort: the dearest first
        list.findViewById(R.id.view_gtop_two).performClick();
        AppDriver.settle(list, 1500);
        assertTrue(goodsNames(listView), goodsNames(listView).startsWith("清热解毒口服液 复方盐酸伪麻黄碱缓释胶囊"));
        list.findViewById(R.id.view_gtop_five).performClick();
        // animate rather than settle: the filter drawer moves only while frames are drawn.
        animate(list, 500);
        list.findViewById(R.id.tv_pt).performClick();
        animate(list, 1000);
        tapRow(list, "华康医药集团有限公司");
        animate(list, 500);
        list.findViewById(R.id.tv_sure).performClick();
        animate(list, 1500);
        // Exact comparison, trailing space included, proves only these two goods remain after the
        // manufacturer filter.
        assertEquals("复方盐酸伪麻黄碱缓释胶囊 布洛芬缓释胶囊 ", goodsNames(listView));
    }

    @Test
    public void theChosenSpecificationIsShownWhenTheFilterOpensAgain() throws Exception {
        GoodsListActivity list = coldMedicines();
        list.findViewById(R.id.view_gtop_five).performClick();
        animate(list, 1000);
        // The first row's text is recorded before it is tapped, so it can be compared once the
        // filter reopens; an empty list would throw here.
        TextView spec = ((RecyclerView) list.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.tv_content);
        String chosen = spec.getText().toString();
        spec.performClick();
        list.findViewById(R.id.tv_sure).performClick();
        animate(list, 1500);
        list.findViewById(R.id.view_gtop_five).performClick();
        animate(list, 1000);
        assertEquals(chosen, ((TextView) list.findViewById(R.id.tv_selected)).getText().toString());
    }

    @Test
    public void theTieredPriceDialogStartsAtTheGoodsMinimum() throws Exception {
        Activity main = customerHome();
        // a server link to the tiered-price zone, routed as the app routes a tapped link
        UrlRouter.routeUrl(main, "https://app.shop.example/#/ladderArea", null);
        Activity ladder = AppDriver.follow(5000);
        assertEquals(LadderActivity.class, ladder.getClass());
        View row = findText(ladder.getWindow().getDecorView(), "血糖试纸");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(ladder, 300);
        // The latest dialog is the buy dialog that tap opened; its count starts at 1 and its own
        // add button raises it to 2.
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("1", ((EditText) buy.findViewById(R.id.et_in)).getText().toString());
        buy.findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(ladder, 300);
        assertEquals("2", ((EditText) buy.findViewById(R.id.et_in)).getText().toString());
    }

    @Test
    public void theTieredPriceDialogNamesItsGoods() throws Exception {
        signIn();
        // Opened directly, without routing, to check the dialog's name label.
        Activity ladder = open(LadderActivity.class, new Intent(), 2000);
        View row = findText(ladder.getWindow().getDecorView(), "血糖试纸");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(ladder, 300);
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("血糖试纸", ((TextView) buy.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void sharingTheGoodsWithoutWeChatInstalledSaysSo() throws Exception {
        signIn();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", 13), 2000);
        detail.findViewById(R.id.gdel_title_fx).performClick();
        // Polls every 100 ms for up to 10 seconds until the expected toast appears; the final
        // assertion reports the last toast if it never does.
        for (long end = System.currentTimeMillis() + 10_000; !"未安装微信".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            AppDriver.settle(detail, 100);
        }
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** the last-added shown view with this id in any window, or the pop-up window showing last */
    @SuppressWarnings("unchecked")
    static View shown(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        // Roots are copied so the latest pop-up window's content can be appended without touching
        // the framework's list.
        java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) f.get(global.getMethod("getInstance").invoke(null)));
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) roots.add(pop.getContentView());
        // Searching from the end makes the most recently added window, and the appended pop-up
        // first of all, win; isShown also demands that every ancestor be visible.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        // Failing lists every window's content, so the message shows what was on screen instead.
        throw new AssertionError("nothing shows " + id + ":\n" + windows());
    }

    /** the lines in the signed-in account's cart, as the app asks for them */
    static int inCart() throws InterruptedException {
        String[] count = new String[1];
        app.api.ApiRequests.getBasketCount().submit(new callback.ResponseCallback<com.ralvotro.ytt.bean.base.ResponseData<String>>() {
            @Override
            public void onSuccess(com.ralvotro.ytt.bean.base.ResponseData<String> data) {
                count[0] = data.getContent();
            }

            @Override
            public void onError(com.lornelio.xbase.qk.bean.ERR err) {
            }
        });
        // Settles with no activity for 800 ms while the cart count answer comes back.
        AppDriver.settle(null, 800);
        // Integer.parseInt throws NumberFormatException when no answer arrived or the request
        // failed, since the slot is then still null.
        return Integer.parseInt(count[0]);
    }
}
