/*
 * Runs the salesman's side of the app under Robolectric. Logging in with a salesman account
 * reaches YwyActivity, whose bottom bar switches between the home, console and mine fragments. Its
 * menus open boards, orders, commissions, check-ins, customer switching and uploads. The helpers
 * near the top sign in, find the fragment on show, read a TextView, tap a view by its text, click
 * past the app's repeat-click window, and turn the screen or the latest pop-up into text for
 * assertions to search. Tests that pick a picture call galleryWithAPhoto first, which writes one
 * JPEG and registers Gallery as the media provider; pickPhoto and confirm then drive the picker
 * and the pop-ups.
 */
package com.ralvotro.ytt.main_ywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.ytt.bean.cart_bean.CartZhepBean;
import com.ralvotro.ytt.bean.ywy.DorneNixBangBean;
import com.ralvotro.ytt.main.page_cart.new_cart.cart_view.CartZhenpinListView;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleGmDelActivity;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleLYDelActivity;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleXLDelActivity;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleXlListView;
import com.ralvotro.ytt.main_ywy.page_contxt.ChooseUserActivity;
import com.ralvotro.ytt.main_ywy.page_ywhome.view.YwyHBangListView;
import com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy.AssetsYwyActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka.DakaActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_history.DakaHisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.update2.UserCache;

/** The salesman's jobs, from the login page through YwyActivity, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanJobsTest {

    @Before
    public void signedOut() {
        // Every test begins with no cached user, so salesmanShell starts from the login page each
        // time.
        UserCache.clearUser();
    }

    @After
    public void noPosition() {
        // System properties last for the whole JVM. Without clearing, the position set by the
        // check-in test would still be set for whichever tests run after it.
        System.clearProperty("amap.location");
    }

    /** logs the salesman in and returns YwyActivity on its home tab */
    static FragmentActivity salesmanShell() throws InterruptedException {
        return salesmanShell("ywy_zhang", "ywy123456");
    }

    static FragmentActivity salesmanShell(String account, String password) throws InterruptedException {
        // Launch opens the login page, and follow waits up to 15 s for the activity the login
        // starts, which must be YwyActivity. The settle then gives the home tab 1500 ms to load
        // its boards.
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, account, password);
        FragmentActivity ywy = (FragmentActivity) AppDriver.follow(15_000);
        assertEquals(YwyActivity.class, ywy.getClass());
        AppDriver.settle(ywy, 1500);
        return ywy;
    }

    static Fragment shownTab(FragmentActivity a) {
        Fragment shown = null;
        // When several fragments are added and not hidden, the loop keeps the last one in the
        // manager's list. With none, it returns null, and the callers' getClass then fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown = f;
        }
        return shown;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** presses the view that shows text, as the user taps it (the nearest clickable view holding it) */
    static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches every view whose text contains the given text, ignoring case,
        // and the first match in tree order is used.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** clicks as the user does, past the 500 ms in which the app drops a repeated click */
    static void click(Activity a, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        a.findViewById(id).performClick();
        // The click's effects get 1500 ms to settle before the test reads the screen.
        AppDriver.settle(a, 1500);
    }

    static String screen(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** what the pop-up last shown says */
    static String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A pop-up that has been dismissed counts as none. A contains check then runs on the empty
        // string and fails, with that empty string as its message.
        return p == null || !p.isShowing() ? "" : AppDriver.describe(p.getContentView());
    }

    @Test
    public void bottomBarSwitchesHomeConsoleAndMine() throws Exception {
        FragmentActivity ywy = salesmanShell();
        // Right after login, the home fragment is the one on show.
        assertEquals("DorneNixFragment", shownTab(ywy).getClass().getSimpleName());
        ywy.findViewById(R.id.view_butywy_kzt).performClick();
        // Each tab switch gets 300 ms to settle before shownTab is read.
        AppDriver.settle(ywy, 300);
        assertEquals("KztFragment", shownTab(ywy).getClass().getSimpleName());
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 300);
        assertEquals("MineFragment", shownTab(ywy).getClass().getSimpleName());
        ywy.findViewById(R.id.view_butywy_home).performClick();
        AppDriver.settle(ywy, 300);
        assertEquals("DorneNixFragment", shownTab(ywy).getClass().getSimpleName());
    }

    @Test
    public void homeShowsLastMonthsLangyaBoardTopSalesmanFirst() throws Exception {
        FragmentActivity ywy = salesmanShell();
        YwyHBangListView boards = ywy.findViewById(R.id.ywyh_bang_view);
        // The rows are the adapter's beans. The loop keeps the index of the last row titled as the
        // Langya top-10 section, and the two rows after it must be that board's first and second
        // places.
        List<?> rows = boards.getAdapter().getData();
        int top = -1;
        for (int i = 0; i < rows.size(); i++) if ("琅琊榜TOP10".equals(((DorneNixBangBean) rows.get(i)).title)) top = i;
        assertTrue("no 琅琊榜 section", top >= 0);
        // last month: 王强 (杭州百草堂 255.00), 张明 (安康药店 186.00), 李华 (仁心药房 86.00)
        assertEquals("王强", ((DorneNixBangBean) rows.get(top + 1)).item.rank_data.name);
        assertEquals("张明", ((DorneNixBangBean) rows.get(top + 2)).item.rank_data.name);
        List<String> titles = new ArrayList<>();
        // Collects the titles of rows whose itemType is 1 and requires the nationwide top-100
        // sales board among them.
        for (Object r : rows) if (((DorneNixBangBean) r).itemType == 1) titles.add(((DorneNixBangBean) r).title);
        assertTrue(titles.toString(), titles.contains("全国销售榜TOP1~100"));
    }

    @Test
    public void tapASalesmanOnTheHomeBoardShowsHisCard() throws Exception {
        FragmentActivity ywy = salesmanShell();
        // Tapping a name on the home board opens that salesman's card in a pop-up, not in a new
        // activity.
        tap(ywy, "王强");
        AppDriver.settle(ywy, 1000);
        String pop = popup();
        assertTrue(pop, pop.contains("王强") && pop.contains("金牌业务员") && pop.contains("个性签名: 诚信为本"));
        // the board entry has no code: the card does not show the signed-in salesman's own (YWY0002)
        assertTrue(pop, !pop.contains("YWY0002"));
    }

    @Test
    public void consoleShowsMyAndTeamSalesTodayAndTheBoardsWithMyPlace() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_kzt).performClick();
        AppDriver.settle(ywy, 2000);
        // today: my customer 安康药店 bought 184.00 + 75.00 in two orders, 25 pieces
        assertEquals("259.00", text(ywy, R.id.view_shp_xiaoshou));
        assertEquals("2", text(ywy, R.id.view_shp_ddshu));
        assertEquals("25", text(ywy, R.id.view_shp_pzs));
        // my group 华南一组 adds 李华's 仁心药房 (336.00)
        assertEquals("595.00", text(ywy, R.id.view_shpt_xiaoshou));
        assertEquals("297.50", text(ywy, R.id.view_shpt_kedanjia));
        // The signed-in salesman stands second on the Langya board.
        assertEquals("排名 2", text(ywy, R.id.lybang_state_ph));
        String console = screen(ywy);
        assertTrue(console, console.contains("仁心药房") && console.contains("电子血压计（臂式）"));

        // The purchase board opened from the console must list the customer worth 336.00, shown
        // with a yuan sign.
        ywy.findViewById(R.id.gmbang_lyout).performClick();
        Activity detail = AppDriver.follow(3000);
        assertEquals(ConsoleGmDelActivity.class, detail.getClass());
        String list = screen(detail);
        assertTrue(list, list.contains("客户购买榜单") && list.contains("¥336.00"));
    }

    @Test
    public void consoleLangyaAndGoodsSalesDetailLists() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_kzt).performClick();
        AppDriver.settle(ywy, 2000);
        ywy.findViewById(R.id.lybang_lyout).performClick();
        Activity langya = AppDriver.follow(3000);
        assertEquals(ConsoleLYDelActivity.class, langya.getClass());
        String ly = screen(langya);
        assertTrue(ly, ly.contains("琅琊榜单") && ly.contains("李华") && ly.contains("¥259.00"));

        // The console's views on YwyActivity still take clicks after the Langya detail opens, so
        // the goods board is opened from the same activity.
        ywy.findViewById(R.id.xsbang_lyout).performClick();
        Activity goods = AppDriver.follow(3000);
        assertEquals(ConsoleXLDelActivity.class, goods.getClass());
        String xl = screen(goods);
        assertTrue(xl, xl.contains("商品销售榜单") && xl.contains("电子血压计（臂式）"));
    }

    @Test
    public void goodsSalesBoardNumbersTheRowsAfterTheMedalsFromFour() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_kzt).performClick();
        AppDriver.settle(ywy, 2000);
        ywy.findViewById(R.id.xsbang_lyout).performClick();
        Activity goods = AppDriver.follow(3000);
        RecyclerView list = ((ConsoleXlListView) goods.findViewById(R.id.lyconso_del_List)).getRecycler();
        // RecyclerView creates no row views until it is measured and laid out. It is given an
        // exact width of 1080 and a height of up to 4000, so that enough rows are bound for the
        // fourth one to have a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Adapter position 4 is 1 + 3, one item ahead of the data rows plus the fourth row. The
        // rank label of that row must read 4.
        View fourth = list.findViewHolderForAdapterPosition(1 + 3).itemView;
        assertEquals(screen(goods), "4", ((TextView) fourth.findViewById(R.id.cbeng_item_pht)).getText().toString());
    }

    @Test
    public void checkInAtACustomerThenSeeItInTheHistory() throws Exception {
        // Sets amap.location as latitude,longitude,address. The check-in screen is then expected
        // to show that address and longitude 113.2644.
        System.setProperty("amap.location", "23.1291,113.2644,广东省广州市海珠区江南大道30号");
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        tap(ywy, "位置上报");
        Activity daka = AppDriver.follow(3000);
        assertEquals(DakaActivity.class, daka.getClass());
        assertEquals("广东省广州市海珠区江南大道30号", text(daka, R.id.daka_address));
        assertEquals("113.2644", text(daka, R.id.daka_lon));

        daka.findViewById(R.id.daka_ok).performClick();
        // Reporting before a customer is picked is refused with a toast.
        assertEquals("请选择上报客户", ShadowToast.getTextOfLatestToast());

        daka.findViewById(R.id.daka_client).performClick();
        Activity picker = AppDriver.follow(3000);
        assertEquals(DakaUserActivity.class, picker.getClass());
        tap(picker, "济民诊所");
        picker.findViewById(R.id.dusr_ok).performClick();
        // The picker's result reaches the check-in screen only because the test hands it over,
        // using the picker's own intent, result code and result intent. The client field then
        // shows the chosen customer's address.
        shadowOf(daka).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省 佛山市 禅城区 仁和街 3 号", text(daka, R.id.daka_client));
        // One second of looper time passes before the second OK, so the click is not taken as a
        // repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        daka.findViewById(R.id.daka_ok).performClick();
        AppDriver.settle(daka, 1500);
        // A successful report is shown in a pop-up, not in a toast.
        assertTrue(popup(), popup().contains("位置上报成功"));

        // The history entry is tapped on YwyActivity's mine tab, which stays live behind the
        // check-in screen.
        tap(ywy, "上报记录");
        Activity history = AppDriver.follow(3000);
        assertEquals(DakaHisActivity.class, history.getClass());
        String h = screen(history);
        assertTrue(h, h.contains("上报单位: 济民诊所") && h.contains("上报人: 张明") && h.contains("经度: 113.2644"));
    }

    @Test
    public void chooseACustomerToShopForAndTheAppNowActsAsThatCustomer() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        // The salesman's token is kept so the test can prove the switch replaced it.
        String salesmanToken = UserCache.getToken();
        ywy.findViewById(R.id.miny_choose_user).performClick();
        Activity choose = AppDriver.follow(3000);
        assertEquals(ChooseUserActivity.class, choose.getClass());
        // Pressing choose_ok with nothing typed lists the customers that the next assertion
        // searches.
        choose.findViewById(R.id.choose_ok).performClick();
        AppDriver.settle(choose, 1500);
        assertTrue(screen(choose), screen(choose).contains("济民诊所"));
        tap(choose, "济民诊所");
        AppDriver.settle(choose, 2000);
        assertTrue(popup(), popup().contains("切换用户成功"));
        // After the switch, the cached token and user both belong to the chosen customer: the
        // token differs and the business name is the clinic's.
        assertTrue(!salesmanToken.equals(UserCache.getToken()));
        assertEquals("济民诊所", UserCache.getUser().user_info.business_name);

        ywy.findViewById(R.id.view_butywy_shop).performClick();
        Activity shop = AppDriver.follow(5000);
        assertEquals("MainActivity", shop.getClass().getSimpleName());
        // Acting as a customer, the shop hides its mine tab.
        assertEquals(View.GONE, shop.findViewById(R.id.view_bottombar_mine).getVisibility());
    }

    @Test
    public void addAGiftAtASetPriceToTheCustomersCart() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        ywy.findViewById(R.id.miny_choose_user).performClick();
        Activity choose = AppDriver.follow(3000);
        choose.findViewById(R.id.choose_ok).performClick();
        AppDriver.settle(choose, 1500);
        tap(choose, "济民诊所");
        AppDriver.settle(choose, 2000);
        ywy.findViewById(R.id.view_butywy_shop).performClick();
        Activity shop = AppDriver.follow(5000);
        // click is used here, not performClick, so each press lands past the app's repeat-click
        // window.
        click(shop, R.id.view_bottombar_cart);
        click(shop, R.id.iv_btn_more);
        // confirm presses the add-gift entry in the pop-up that the more button opened.
        confirm("增加赠品");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.yws_edt)).setText("口罩");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        pop.findViewById(R.id.yws_ok).performClick();
        AppDriver.settle(shop, 1500);
        BaseQuickAdapter<?, ?> found = ((CartZhenpinListView) pop.findViewById(R.id.cart_zplist_view)).getAdapter();
        int row = 0;
        while (!"医用外科口罩".equals(((CartZhepBean) found.getData().get(row)).getName())) row++;
        // the list's empty view sits above its rows
        row += found.getHeaderLayoutCount();
        // Ticks that row, then sets 20 pieces at 0.5 each, 20 × 0.50 = 10.00 in all.
        found.getViewByPosition(row, R.id.zhp_check).performClick();
        AppDriver.settle(shop, 300);
        ((TextView) found.getViewByPosition(row, R.id.zhp_num_edt)).setText("20");
        ((TextView) found.getViewByPosition(row, R.id.zhp_prcie_edt)).setText("0.5");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Submits the selection, then dismisses the gift pop-up so the cart tab can be shown
        // again.
        pop.findViewById(R.id.cart_zp_ok).performClick();
        AppDriver.settle(shop, 1500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // the cart reads the shop again when it is shown again
        click(shop, R.id.view_bottombar_home);
        click(shop, R.id.view_bottombar_cart);
        String cart = screen(shop);
        assertTrue(cart, cart.contains("我的赠品"));
        // Only the text after the gifts heading is searched, so the product, the 0.50 price and
        // the count 20 must all appear in the gifts part of the cart.
        String gifts = cart.substring(cart.indexOf("我的赠品"));
        assertTrue(gifts, gifts.contains("医用外科口罩") && gifts.contains("0.50/") && gifts.contains("20"));
        // Hands the cart to OrderJobsTest.chargedThrough with the gift's expected figures.
        com.ralvotro.ytt.cart.OrderJobsTest.chargedThrough(shop, "10", "20.00", "医用外科口罩", "¥0.50");
    }

    @Test
    public void editTheSignatureThenLogOut() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        assertEquals("用心服务每一家药店", text(ywy, R.id.miny_user_qm));
        ywy.findViewById(R.id.miny_user_qm).performClick();
        Activity sign = AppDriver.follow(3000);
        assertEquals("用心服务每一家药店", text(sign, R.id.sig_edt));
        ((TextView) sign.findViewById(R.id.sig_edt)).setText("客户至上");
        // Submitting the new signature must toast success and finish the signature screen.
        sign.findViewById(R.id.sig_submit).performClick();
        AppDriver.settle(sign, 1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());
        // the shop keeps it: a new start reads it back
        FragmentActivity again = (FragmentActivity) AppDriver.launch();
        again.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(again, 1500);
        assertEquals("客户至上", text(again, R.id.miny_user_qm));

        // The original YwyActivity is still live, so its logout button ends the session and opens
        // the login page.
        ywy.findViewById(R.id.miny_out).performClick();
        assertEquals("LoginActivity", AppDriver.follow(3000).getClass().getSimpleName());
    }

    @Test
    public void ordersMembersRankAndStatisticsFromTheMineMenu() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        String[] menu = {"全部订单", "会员销量", "销售榜", "业务员统计"};
        String[][] shows = {{"客户订单", "SO-R-901", "安康药店"}, {"济民诊所", "销售额：1773.00"},
                {"总销售额：793.00    总提成：23.79", "李华", "销售额：336.00"}, {"李华", "华南一组", "422.00"}};
        // Each menu entry is tapped on YwyActivity, and every string in the matching row of shows
        // must appear on the screen that entry opens.
        for (int i = 0; i < menu.length; i++) {
            tap(ywy, menu[i]);
            Activity a = AppDriver.follow(3000);
            AppDriver.settle(a, 1000);
            for (String t : shows[i]) assertTrue(menu[i] + ": " + screen(a), screen(a).contains(t));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theOrderListShowsEachTotalWithTwoDecimalsAtMost() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        tap(ywy, "全部订单");
        Activity orders = AppDriver.follow(3000);
        AppDriver.settle(orders, 1000);
        // SO-R-908: 12 x 9.90 + 3 x 6.80
        assertTrue(screen(orders), screen(orders).contains("ory_price \"139.2\""));
        // The regex fails on any price that has three or more decimals.
        assertTrue(screen(orders), !screen(orders).matches("(?s).*ory_price \"\\d+\\.\\d{3,}\".*"));
    }

    @Test
    public void goodsSalesCommissionAndWithdrawal() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        String[] menu = {"商品销量", "商品提成"};
        String[][] shows = {{"医用外科口罩", "1050.00"}, {"感冒灵颗粒", "0.38"}};
        for (int i = 0; i < menu.length; i++) {
            tap(ywy, menu[i]);
            Activity a = AppDriver.follow(3000);
            AppDriver.settle(a, 1000);
            for (String t : shows[i]) assertTrue(menu[i] + ": " + screen(a), screen(a).contains(t));
        }
        ywy.findViewById(R.id.zichan_lyout).performClick();
        Activity assets = AppDriver.follow(3000);
        // The assets screen shows 107.08 in all, of which 87.08 can be withdrawn.
        assertEquals("107.08", text(assets, R.id.asse_jd_all));
        assertEquals("87.08", text(assets, R.id.asse_right_draw));
        assertTrue(screen(assets), screen(assets).contains("订单：SO202505060005"));

        ywy.findViewById(R.id.zichan_shenqing).performClick();
        Activity cash = AppDriver.follow(3000);
        cash.findViewById(R.id.tix_submit).performClick();
        // Submitting the empty form stops at the first missing field, the cardholder's name.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) cash.findViewById(R.id.tix_et_name)).setText("张明");
        ((TextView) cash.findViewById(R.id.tix_et_number)).setText("6222020000001234");
        ((TextView) cash.findViewById(R.id.tix_et_bank)).setText("工商银行");
        ((TextView) cash.findViewById(R.id.tix_et_price)).setText("500");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cash.findViewById(R.id.tix_submit).performClick();
        AppDriver.settle(cash, 1500);
        // 500 is more than the 87.08 that can be withdrawn, so the request is refused.
        assertEquals("可提现佣金不足", ShadowToast.getTextOfLatestToast());
        ((TextView) cash.findViewById(R.id.tix_et_price)).setText("50");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 50 fits: 87.08 − 50 = 37.08, which the assets screen must show afterwards.
        cash.findViewById(R.id.tix_submit).performClick();
        AppDriver.settle(cash, 1500);
        assertTrue(popup(), popup().contains("成功提交申请"));
        // the withdrawable commission is what is left
        ywy.findViewById(R.id.zichan_lyout).performClick();
        Activity after = AppDriver.follow(3000);
        assertEquals("37.08", text(after, R.id.asse_right_draw));
        assertTrue(screen(after), screen(after).contains("提现到工商银行 尾号1234 张明"));
        // and in 提现记录, the withdrawal history the form opens
        tap(cash, "提现历史");
        Activity records = AppDriver.follow(3000);
        assertTrue(screen(records), screen(records).contains("张明6222020000001234"));
    }

    @Test
    public void theCommissionRecordsStayWhenTheAssetsScreenIsShownAgain() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        ywy.findViewById(R.id.zichan_lyout).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is taken directly, so the test owns an ActivityController and can
        // pause and resume the assets screen itself.
        ActivityController<AssetsYwyActivity> assets = Robolectric.buildActivity(AssetsYwyActivity.class, open).setup();
        AppDriver.settle(assets.get(), 1500);
        assertTrue(screen(assets.get()), screen(assets.get()).contains("订单：SO202505060005"));
        assets.pause().resume(); // back from another screen
        AppDriver.settle(assets.get(), 1500);
        assertTrue(screen(assets.get()), screen(assets.get()).contains("订单：SO202505060005"));
    }

    @Test
    public void openACustomersQualificationsFromTheHelpList() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        tap(ywy, "代客上传资质");
        Activity list = AppDriver.follow(3000);
        AppDriver.settle(list, 1000);
        assertTrue(screen(list), screen(list).contains("康宁大药房"));
        // Confirming on the list opens the listed customer's qualifications, whose title and
        // review status are checked.
        list.findViewById(R.id.re_dk_type_ok).performClick();
        Activity qual = AppDriver.follow(3000);
        AppDriver.settle(qual, 1500);
        assertEquals("康宁大药房", text(qual, R.id.re_dk_title));
        assertEquals("审核通过", text(qual, R.id.qual_status_text));
    }

    @Test
    public void changeThePasswordWithAnSmsCodeThenTheNewOneLogsIn() throws Exception {
        FragmentActivity ywy = salesmanShell("ywy_li", "li123456");
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        tap(ywy, "修改密码");
        Activity pass = AppDriver.follow(3000);
        assertEquals("13900000020", text(pass, R.id.upp_phone));
        click(pass, R.id.upp_submit);
        assertEquals("请填写手机号、验证码和新密码", ShadowToast.getTextOfLatestToast());
        click(pass, R.id.upp_send);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code;
        try (InputStream in = new URL("https://www.shop.example/stand-in/sms?mobile=13900000020&type=4").openStream()) {
            code = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("content");
        }
        ((TextView) pass.findViewById(R.id.upp_code)).setText("000000".equals(code) ? "111111" : "000000");
        ((TextView) pass.findViewById(R.id.upp_pass)).setText("li654321");
        click(pass, R.id.upp_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((TextView) pass.findViewById(R.id.upp_code)).setText(code);
        click(pass, R.id.upp_submit);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pass.isFinishing());

        ywy.findViewById(R.id.miny_out).performClick();
        Activity login = AppDriver.follow(3000);
        AppDriver.typeLogin(login, "ywy_li", "li123456");
        AppDriver.settle(login, 1500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.typeLogin(login, "ywy_li", "li654321");
        assertEquals(YwyActivity.class, AppDriver.follow(15_000).getClass());
    }

    /** the phone's gallery (MediaStore): one photo, the file the test puts there */
    public static class Gallery extends ContentProvider {
        /**
         * Set by galleryWithAPhoto before the provider is registered. Both query and openFile read
         * it.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection given, the cursor has the three columns _id, _data and mime_type.
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type"};
            MatrixCursor c = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Lower-casing lets upper- or mixed-case column names match too.
                String col = columns[i].toLowerCase();
                // Each column is filled by its name, and the first test that matches wins. For
                // example, a projection of _id and date_added gives the row 1 and the current time
                // in seconds. Unknown columns get 0, so the cursor always holds exactly one row.
                row[i] = col.equals("_id") || col.equals("bucket_id") ? 1L : col.equals("_data") ? photo.getAbsolutePath()
                        : col.equals("mime_type") ? "image/jpeg" : col.equals("_size") ? photo.length()
                        : col.equals("width") || col.equals("height") ? 800 : col.endsWith("display_name") ? "licence.jpg"
                        : col.startsWith("count") ? 1 : col.startsWith("date") ? System.currentTimeMillis() / 1000 : 0;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The photo is opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining members are the least a ContentProvider must have: every URI is typed as a
         * JPEG, and insert, delete and update change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** taps a licence's first picture slot, picks the gallery's photo and waits for its upload */
    static void pickPhoto(Activity qual, int row) throws InterruptedException {
        RecyclerView items = qual.findViewById(R.id.qual_item_re);
        View slot = null;
        // Polls up to 20 times, 100 ms of looper time each, until the licence item at row has a
        // picture grid with a first cell. slot stays null if that cell never appears.
        for (int i = 0; i < 20 && slot == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View licence = items.getChildAt(row);
            RecyclerView slots = licence == null ? null : licence.findViewById(R.id.rv_grid_view);
            slot = slots == null || slots.getChildCount() == 0 ? null : slots.getChildAt(0).findViewById(R.id.qul_img_img);
        }
        // 600 ms more passes, so the click on the slot is not dropped as a repeat.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        slot.performClick();
        Activity gallery = AppDriver.follow(5000);
        // In the picker, ticks the first photo and completes the selection. The qualifications
        // screen then gets 3 s for the upload.
        gallery.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        AppDriver.settle(gallery, 300);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        AppDriver.settle(qual, 3000);
    }

    /** puts one photo in the phone's gallery and grants the app the storage permissions */
    static void galleryWithAPhoto() throws Exception {
        // the phone's shared storage, where apps keep their external files and caches (Android/data/...)
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Files.createTempDirectory("sdcard").resolve("Android/data")));
        // The photo goes in the app's external Pictures folder, which now lies under the temporary
        // directory.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), "licence.jpg");
        BufferedImage img = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
        // The fixed seed 12 makes the 800 × 800 noise image the same on every run.
        java.util.Random noise = new java.util.Random(12);
        for (int y = 0; y < 800; y++) for (int x = 0; x < 800; x++) img.setRGB(x, y, noise.nextInt());
        ImageIO.write(img, "jpg", photo);
        Gallery.photo = photo;
        // The provider is registered under media, the authority MediaStore URIs use, so the
        // picker's queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Grants the older storage permissions and the newer per-media ones alike, so the picker
        // finds access granted whichever it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // the picker drops an opening within 600 ms of its last one; the clock starts afresh each test, its memory not
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so it is set with a null target.
        last.setLong(null, android.os.SystemClock.elapsedRealtime() - 600);
    }

    @Test
    public void uploadAnExpiredLicenceForACustomer() throws Exception {
        // The gallery must be ready before login, because the picker reads it.
        galleryWithAPhoto();
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        tap(ywy, "代客上传资质");
        Activity list = AppDriver.follow(3000);
        ((TextView) list.findViewById(R.id.et_name)).setText("济民");
        click(list, R.id.tl_btn_ok);
        list.findViewById(R.id.re_dk_type_ok).performClick();
        Activity qual = AppDriver.follow(3000);
        AppDriver.settle(qual, 1500);
        assertEquals("济民诊所", text(qual, R.id.re_dk_title));
        assertTrue(screen(qual), screen(qual).contains("证照过期:") && screen(qual).contains("医疗机构执业许可证"));
        assertEquals("更新资质", text(qual, R.id.qual_btn_edit));
        qual.findViewById(R.id.qual_btn_edit).performClick();
        // Submitting before any picture is added is refused once the submission is confirmed.
        click(qual, R.id.qual_btn_submit);
        confirm("确认无误");
        assertEquals("请完善营业执照信息", ShadowToast.getTextOfLatestToast());

        // The licence rows at positions 0 and 1 each get the gallery photo before the second
        // submit.
        pickPhoto(qual, 0);
        pickPhoto(qual, 1);
        click(qual, R.id.qual_btn_submit);
        confirm("确认无误");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit opens a fresh qualifications screen, now under review.
        Activity again = AppDriver.follow(3000);
        assertEquals("审核中", text(again, R.id.qual_status_text));
    }

    @Test
    public void changeTheAvatarFromTheProfile() throws Exception {
        galleryWithAPhoto();
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        // The avatar click asks for confirmation first, and confirm presses its OK before the
        // picker opens.
        click(ywy, R.id.miny_tx);
        confirm("确定");
        Activity gallery = AppDriver.follow(5000);
        gallery.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        AppDriver.settle(gallery, 300);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        AppDriver.settle(ywy, 3000);
        // the shop keeps the uploaded picture as his avatar: a new start reads it back
        AppDriver.launch();
        // After the new launch, the cached user's head must point at the uploaded file.
        String head = UserCache.getUser().ywy_user_info.head;
        assertTrue(head, head.contains("/upload/3/"));
    }

    /** presses the pop-up's button that says text */
    static void confirm(String text) throws InterruptedException {
        // 600 ms of looper time first, so the press lands past the repeat-click window. The first
        // view showing the text, or its nearest clickable ancestor, is pressed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        p.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppDriver.settle(null, 1500);
    }

    @Test
    public void theShopTabAsksForAMemberBeforeShopping() throws Exception {
        FragmentActivity ywy = salesmanShell();
        ywy.findViewById(R.id.view_butywy_mine).performClick();
        AppDriver.settle(ywy, 1000);
        // With no customer chosen yet, the customer name is empty, and the shop tab opens the
        // chooser instead of the shop.
        assertEquals("", text(ywy, R.id.miny_user_name));
        ywy.findViewById(R.id.view_butywy_shop).performClick();
        Activity choose = AppDriver.follow(3000);
        assertEquals(ChooseUserActivity.class, choose.getClass());
    }
}
