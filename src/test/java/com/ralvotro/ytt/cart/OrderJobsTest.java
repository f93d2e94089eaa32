/*
 * Robolectric tests that take orders from the cart through confirmation and payment into the
 * customer's order lists, and cover top-up packages, gold coins, credit bills, invoices, payment
 * vouchers and promotion prices. The helpers build on CartJobsTest's cart. placeOrder goes from
 * the cart to the placed-order page, orders opens the order lists over a screen, row finds a list
 * row by its exact text, clickText taps a label's clickable ancestor, popup returns the latest
 * PopupWindow's content, and chargedThrough follows one cart's total to the order's detail. The
 * sign-in helpers drain the screens the login queued, so follow sees only the screens each step
 * opens.
 */
package com.ralvotro.ytt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.increment.DepositActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.zqht.PeriodAgreementActivity;
import com.ralvotro.ytt.module.increment.IncrementOrderActivity;
import com.ralvotro.ytt.module.order.OrderDetailActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.module.order.express.ExpressActivity;
import com.ralvotro.ytt.module.order.express.ExpressDelActivity;
import com.ralvotro.ytt.module.order.up_von.UpVoncherActivity;
import com.ralvotro.ytt.module.pay.PayActivity;
import com.ralvotro.ytt.module.place.OrderPlaceActivity;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.ralvotro.ytt.ui.activits.CommonListActivity;
import com.ralvotro.ytt.ui.activits.GoldCoinChangeActivity;
import com.ralvotro.ytt.ui.activits.TransferActivity;
import com.ralvotro.ytt.module.place.OrderSureActivity;
import com.ralvotro.ytt.tools.UrlRouter;
import com.ralvotro.ytt.web.CommonWebActivity;
import com.ralvotro.ytt.wxapi.WXEntryActivity;
import com.ralvotro.ytt.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;
import com.ralvotro.ytt.bean.base.ResponseData;

/** Checking out from the cart, paying, and the orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void signedOut() {
        // Clearing the user cache's static fields keeps a sign-in from an earlier test out of this
        // one.
        UserCache.clearUser();
    }

    /** From the cart: submit, confirm, submit the order; the order page it lands on. */
    static Activity placeOrder(int... goodsIds) throws InterruptedException {
        Activity cart = CartJobsTest.cart(goodsIds);
        // Submits the cart's selected goods, and the confirmation is the next screen started.
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Activity sure = AppDriver.follow(5000);
        assertEquals(OrderSureActivity.class, sure.getClass());
        AppDriver.settle(sure, 1000);
        String screen = AppDriver.describe(sure.getWindow().getDecorView());
        // The confirmation must show the account's address and the plain invoice kind before the
        // order is sent; describe prints a view's id followed by its quoted text, which these
        // checks match.
        assertTrue(screen, screen.contains("广东省 广州市 天河区 健康路 18 号"));
        assertTrue(screen, screen.contains("tv_invoice \"普通发票\""));
        sure.findViewById(R.id.tv_sure_submit).performClick();
        // Returns the placed-order page, or null when nothing starts within 5 s.
        return AppDriver.follow(5000);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void oneTapOnTheConfirmationsOpenButtonListsItsGoods() throws Exception {
        // A single tap on the open button must list the goods, whose name shows as a view's quoted
        // text.
        Activity sure = CouponJobsTest.confirm(CartJobsTest.cart(1));
        sure.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(sure, 300);
        String screen = AppDriver.describe(sure.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\"感冒灵颗粒\""));
    }

    @Test
    public void checkoutConfirmsAndPlacesTheOrderAndShowsItsFreightRoute() throws Exception {
        Activity placed = placeOrder(1);
        assertEquals(OrderPlaceActivity.class, placed.getClass());
        String screen = AppDriver.describe(placed.getWindow().getDecorView());
        // Two of goods 1 at 12.50 come to 25.00, and the 10.00 freight added below 300 makes
        // 35.00.
        assertTrue(screen, screen.contains("tv_price_1 \"¥35.00\""));
        assertTrue(screen, screen.contains("广州市区专线（天河、越秀、海珠）"));
        assertTrue(screen, screen.contains("星期一，星期三，星期五"));
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        // The ordered goods left the cart, so a fresh cart screen shows its empty view.
        assertEquals("the ordered goods left the cart", View.VISIBLE, cart.findViewById(R.id.cart_emp_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void reaching199YuanOfAFullGiftsGoodsOffersItsGiftAndThePlacedOrderHoldsIt() throws Exception {
        // Two each of four goods in the gift activity come to 101.40, below its 199 threshold.
        Activity cart = CartJobsTest.cart(1, 3, 5, 23); // 101.40 yuan of 满199送口罩's goods
        Activity sure = CouponJobsTest.confirm(cart);
        assertEquals("nothing offered", View.GONE, sure.findViewById(R.id.sure_gift_view).getVisibility());
        // Two more of each doubles the cart to 202.80, over the threshold.
        for (int id : new int[] {1, 3, 5, 23}) {
            ApiRequests.addCart(id, 2, 1).submit(new ResponseCallback<ResponseData<Object>>() {
            });
            AppDriver.settle(cart, 400);
        }
        // A fresh cart screen loads the new quantities.
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        cart.findViewById(R.id.tv_btn_submit).performClick(); // 202.80 yuan
        AppDriver.settle(cart, 500);
        // An unclaimed coupon fits this amount, so submitting opens a dialog first; clickText
        // presses its direct-checkout label and must find it.
        assertTrue("the unclaimed 满100减10 would do too", clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接结算"));
        sure = AppDriver.follow(5000);
        String screen = AppDriver.describe(sure.getWindow().getDecorView());
        // The confirmation now names the activity that was met and its gift.
        assertTrue(screen, screen.contains("sure_tip_msg \"已满足「满199送口罩」：活动商品满199元送医用外科口罩1盒\"")
                && screen.contains("re_gift_name \"满199送口罩\"") && screen.contains("re_gift_state \"医用外科口罩"));
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Activity placed = AppDriver.follow(5000);
        // The order number identifies the order's row in the unpaid list.
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        // Opens the unpaid tab over the placed page and taps the row's button that opens the
        // order's detail.
        row(orders(placed, 1), number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        detail.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(detail, 800);
        screen = AppDriver.describe(detail.getWindow().getDecorView());
        // The gift appears among the order's goods at ¥0.00.
        assertTrue(screen, screen.contains("tv_name \"医用外科口罩\"") && screen.contains("tv_money \"¥0.00\""));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aGiftTappedInThePopupThenClosedIsNotTheOneOrdered() throws Exception {
        // Four of each from the start come to 202.80, above the threshold.
        Activity cart = CartJobsTest.cart("kangning", "kn123456", 4, 1, 3, 5, 23); // 202.80 yuan
        cart.findViewById(R.id.tv_btn_submit).performClick();
        AppDriver.settle(cart, 500);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接结算"));
        Activity sure = AppDriver.follow(5000);
        AppDriver.settle(sure, 1000);
        // Opens the gift pop-up; tapping another gift and then the pop-up's clear button must
        // leave the offered gift in place.
        sure.findViewById(R.id.re_gift_ok).performClick();
        AppDriver.settle(sure, 500);
        row(popup(), "医用脱脂棉签").performClick();
        popup().findViewById(R.id.pop_gift_clear).performClick();
        AppDriver.settle(sure, 500);
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Activity placed = AppDriver.follow(5000);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        row(orders(placed, 1), number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        detail.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(detail, 800);
        String screen = AppDriver.describe(detail.getWindow().getDecorView());
        // The order holds the offered gift and not the one tapped in the pop-up.
        assertTrue(screen, screen.contains("tv_name \"医用外科口罩\"") && !screen.contains("医用脱脂棉签"));
    }

    @Test
    public void payingByAlipayIsNotTakenAndTheOrderStaysUnpaid() throws Exception {
        Activity placed = placeOrder(13);
        // Paying the first placed order opens a dialog that lists the payment methods.
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        Dialog chooser = ShadowDialog.getLatestDialog();
        String methods = AppDriver.describe(chooser.getWindow().getDecorView());
        assertTrue(methods, methods.contains("微信支付"));
        // clickText returns true only when it found the label and a clickable ancestor took the
        // click.
        assertTrue(methods, clickText(chooser.getWindow().getDecorView(), "支付宝支付"));
        Activity pay = AppDriver.follow(5000);
        assertEquals(PayActivity.class, pay.getClass());
        AppDriver.settle(pay, 1000);
        // The pay screen closes on its own once it is told the payment did not go through.
        assertTrue("the stand-in Alipay answers unpaid and the pay screen closes", pay.isFinishing());
        // No other screen opens after it.
        assertEquals(null, AppDriver.follow(500));
    }

    @Test
    public void payingByWeChatWithoutWeChatInstalledClosesThePayScreenAndTheOrderStaysUnpaid() throws Exception {
        Activity placed = placeOrder(3);
        // Kept so the order can be found in the unpaid list afterwards.
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付"));
        Activity pay = AppDriver.follow(5000);
        assertEquals(PayActivity.class, pay.getClass());
        AppDriver.settle(pay, 1000);
        // Without WeChat installed, the pay screen closes at once.
        assertTrue("no WeChat on this device: the pay screen closes", pay.isFinishing());
        // row fails the test unless the order still lists under the unpaid tab.
        row(orders(placed, 1), number);
    }

    @Test
    public void payingThroughSomeoneElseShowsAQrCodeAndTheOrderStaysUnpaid() throws Exception {
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "找人代付"));
        Activity pay = AppDriver.follow(5000);
        assertEquals(PayActivity.class, pay.getClass());
        AppDriver.settle(pay, 1000);
        View qr = popup();
        // The pop-up shows the order's amount: two of goods 3 at 19.80 plus 10.00 freight make
        // 29.80.
        assertEquals("¥29.80", ((TextView) qr.findViewById(R.id.tv_price)).getText().toString());
        // Confirming the pop-up closes the pay screen.
        qr.findViewById(R.id.tv_btn_ok).performClick();
        AppDriver.settle(pay, 1000);
        assertTrue(pay.isFinishing());
        row(orders(placed, 1), number);
    }

    /** pays the placed order through Fuiou: the pay screen, waiting while Fuiou's screen is open */
    private static ActivityController<PayActivity> payByFuiou(Activity placed) throws InterruptedException {
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付（富友）"));
        // A short settle lets the chooser queue the pay screen's intent before it is read.
        AppDriver.settle(placed, 100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through a controller rather than follow, so the tests can later pause and resume
        // it as if coming back from the payment screen it opened.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, next).setup();
        AppDriver.settle(pay.get(), 1000);
        // The pay screen stays open while the outside payment screen is in front.
        assertFalse("Fuiou's screen is open", pay.get().isFinishing());
        return pay;
    }

    @Test
    public void payingByFuiouIsNotTakenAndThePayScreenClosesOnTheWayBack() throws Exception {
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        ActivityController<PayActivity> pay = payByFuiou(placed);
        pay.pause().resume(); // back from Fuiou's screen, which answered unpaid: the pay screen asks the shop
        // it polls for 20 s of the looper's time and gives up once 5 s have passed on the wall clock
        for (int i = 0; i < 400 && !pay.get().isFinishing(); i++) {
            // Advances the looper clock by 50 ms and runs the tasks that come due in that span.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("still unpaid after 5 s back", pay.get().isFinishing());
        // The order still lists as unpaid.
        row(orders(placed, 1), number);
    }

    @Test
    public void aPaymentCheckThatFailsClosesThePayScreen() throws Exception {
        ActivityController<PayActivity> pay = payByFuiou(placeOrder(3));
        // The try block restores the online clients when it ends, even if the loop throws.
        try (AutoCloseable offline = AppDriver.offline()) {
            pay.pause().resume(); // back from Fuiou's screen with the shop out of reach
            // Up to 100 rounds of 50 ms give 5 s of looper time for the failed check to close the
            // screen.
            for (int i = 0; i < 100 && !pay.get().isFinishing(); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        }
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void aMiniProgramLeftWithoutAMessageLeavesThePaymentUnpaid() throws Exception {
        ActivityController<PayActivity> pay = payByFuiou(placeOrder(3));
        // what WeChat hands back when the user backs out of the mini program: no extMsg
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(new WXLaunchMiniProgram.Resp());
        // The same empty response goes to the pay entry screen as well.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new WXLaunchMiniProgram.Resp());
        AppDriver.settle(pay.get(), 500);
        assertTrue(pay.get().isFinishing());
        // Closing opens no other screen.
        assertEquals(null, AppDriver.follow(300));
    }

    @Test
    public void myUnpaidOrdersListTheNewOrderAndBuyAgainRefillsTheCart() throws Exception {
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        // An icount of 1 opens the unpaid tab, by the tab numbers that myOrders lists.
        Intent open = new Intent(placed, OrderMangerActivity.class).putExtra("icount", 1);
        Activity orders = Robolectric.buildActivity(OrderMangerActivity.class, open).setup().get();
        AppDriver.settle(orders, 1500);
        String screen = AppDriver.describe(orders.getWindow().getDecorView());
        assertTrue(screen, screen.contains(number));
        // findViewById returns the first matching view, so this taps the buy-again button of the
        // first row.
        orders.findViewById(R.id.tv_btn_0).performClick();
        AppDriver.settle(orders, 800);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        // Buy again put goods 3 back in the cart.
        assertTrue(AppDriver.describe(cart.getWindow().getDecorView()).contains("板蓝根颗粒"));
    }

    /** Signs in as the customer on the login page; the login page, under the home screen it opened. */
    static Activity signIn() throws InterruptedException {
        // The customer account that most tests use.
        return signIn("kangning", "kn123456");
    }

    static Activity signIn(String account, String password) throws InterruptedException {
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, account, password);
        // Lets the login request answer before the queued screens are drained.
        AppDriver.settle(login, 2500);
        // Consumes every queued screen, the home screen included, so later follow calls see only
        // new screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the customer's home screen, which the next screens are opened over
        }
        return login;
    }

    /** Signs in as the customer and opens my orders on a tab (0 all, 1 unpaid, 2 to finish, 3 finished). */
    static Activity myOrders(int tab) throws InterruptedException {
        Activity login = signIn();
        Intent open = new Intent(login, OrderMangerActivity.class).putExtra("icount", tab);
        Activity orders = Robolectric.buildActivity(OrderMangerActivity.class, open).setup().get();
        // The settle lets the order list request answer before the caller reads rows.
        AppDriver.settle(orders, 1500);
        return orders;
    }

    /** the list row of the screen showing the text, once it shows (up to 5 s) */
    static View row(Activity a, String text) throws InterruptedException {
        View found = null;
        // Up to 50 rounds of a 100 ms settle, about 5 s, stopping at the first round that finds
        // the row.
        for (int i = 0; i < 50 && found == null; i++) {
            AppDriver.settle(a, 100);
            found = row(a.getWindow().getDecorView(), text);
        }
        // On failure the message carries the dump of the whole screen.
        assertTrue(text + " in " + AppDriver.describe(a.getWindow().getDecorView()), found != null);
        return found;
    }

    /** the list row showing the text */
    static View row(View v, String number) {
        // Searches depth-first and takes the first TextView whose text equals the argument
        // exactly, then climbs to the ancestor that is a direct child of a RecyclerView, the row;
        // returns null when no TextView matches.
        if (v instanceof TextView && number.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), number);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void orderDetailFromMyOrdersShowsTheOrderAndItsGoods() throws Exception {
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        Intent open = new Intent(placed, OrderMangerActivity.class).putExtra("icount", 1);
        Activity orders = Robolectric.buildActivity(OrderMangerActivity.class, open).setup().get();
        AppDriver.settle(orders, 1500);
        // The row's scan button opens the order's detail.
        row(orders, number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        String screen = AppDriver.describe(detail.getWindow().getDecorView());
        // A new order is awaiting payment.
        assertTrue(screen, screen.contains("tv_status \"待付款\""));
        assertTrue(screen, screen.contains("tv_order \"" + number + "\""));
        // Two of goods 3 come to ¥19.80, with the ¥10.00 freight and the count shown on their own
        // lines.
        assertTrue(screen, screen.contains("\"¥19.80\""));
        assertTrue(screen, screen.contains("\"+ ¥10.00\"") && screen.contains("tv_num \"共1件\""));
        // The detail lists its goods only after the open button is tapped.
        detail.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(detail, 800);
        screen = AppDriver.describe(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("板蓝根颗粒"));
    }

    @Test
    public void aNextPageThatFailsLeavesTheOrdersShown() throws Exception {
        Activity orders = myOrders(0);
        // Holds on to the adapter's data list so that the same list can be counted after the
        // failed load.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) orders.findViewById(R.id.group_re)).getAdapter()).getData();
        int count = shown.size();
        assertTrue(count > 0);
        try (AutoCloseable offline = AppDriver.offline()) {
            ((SmartRefreshLayout) orders.findViewById(R.id.group_fresh)).autoLoadMore();
            // Loads the next page while every request fails.
            AppDriver.settle(orders, 1500);
        }
        // The failed page neither clears rows nor adds any.
        assertEquals(count, shown.size());
    }

    @Test
    public void aShippedOrderIsConfirmedReceivedAndMovesToTheFinished() throws Exception {
        Activity orders = myOrders(2);
        // Tab 2 holds the orders still to finish, this shipped one among them.
        View shipped = row(orders, "SO202506101010");
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.tv_btn_7).getVisibility());
        // Confirms receipt, and the settle lets the request answer.
        shipped.findViewById(R.id.tv_btn_7).performClick();
        AppDriver.settle(orders, 1500);
        // A fresh finished tab loads the order list again.
        Activity finished = Robolectric.buildActivity(OrderMangerActivity.class,
                new Intent(orders, OrderMangerActivity.class).putExtra("icount", 3)).setup().get();
        AppDriver.settle(finished, 1500);
        View received = row(finished, "SO202506101010");
        // The confirm button does not show again, so receipt is confirmed only once.
        assertTrue("confirmed once", received.findViewById(R.id.tv_btn_7).getVisibility() != View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aShippedParcelIsTrackedFromMyOrders() throws Exception {
        Activity orders = myOrders(3);
        // This button on a finished order opens its parcel tracking.
        row(orders, "SO202504180004").findViewById(R.id.tv_btn_6).performClick();
        Activity express = AppDriver.follow(5000);
        assertEquals(ExpressActivity.class, express.getClass());
        String screen = AppDriver.describe(express.getWindow().getDecorView());
        // Shows the waybill number and the tracking steps from dispatch to signed for.
        assertTrue(screen, screen.contains("exp_number \"SF202504180004\""));
        assertTrue(screen, screen.contains("已签收"));
        assertTrue(screen, screen.contains("商家已出库"));
    }

    @Test
    @Config(qualifiers = "h4000dp") // the oldest of four finished orders
    public void anOrderShippedInTwoParcelsShowsEachParcelsTracking() throws Exception {
        Activity orders = myOrders(3);
        row(orders, "SO202501050001").findViewById(R.id.tv_btn_6).performClick();
        Activity express = AppDriver.follow(5000);
        assertEquals(ExpressActivity.class, express.getClass());
        // The first parcel must be listed, and the second parcel's row is tapped.
        row(express, "SF202501050001-1");
        row(express, "SF202501050001-2").performClick();
        Activity parcel = AppDriver.follow(5000);
        assertEquals(ExpressDelActivity.class, parcel.getClass());
        String screen = AppDriver.describe(parcel.getWindow().getDecorView());
        // The parcel screen shows the second waybill, its place as parcel 2 of 2 and its signed
        // state.
        assertTrue(screen, screen.contains("运单号 SF202501050001-2") && screen.contains("包裹 2/2") && screen.contains("已签收"));
    }

    /** the content of the pop-up shown last */
    static View popup() {
        // The invoice steps replace one pop-up with the next, so each call returns the one current
        // then.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFinishedOrderGetsAPlainInvoice() throws Exception {
        Activity orders = myOrders(3);
        // This button opens the invoice-kind pop-up.
        row(orders, "SO202502110002").findViewById(R.id.tv_btn_9).performClick();
        AppDriver.settle(orders, 500);
        View kind = popup();
        // Picks the plain kind, then confirms it.
        kind.findViewById(R.id.invop_pop_pt).performClick();
        kind.findViewById(R.id.invop_pop_ok).performClick();
        AppDriver.settle(orders, 1500);
        // The next pop-up shows the invoice details the shop holds for the account.
        String details = AppDriver.describe(popup());
        assertTrue(details, details.contains("康宁大药房") && details.contains("91440101MA5K000001"));
        // Confirming sends the request, and a result pop-up replaces this one.
        popup().findViewById(R.id.invo_pop_ok).performClick();
        AppDriver.settle(orders, 1500);
        assertTrue(AppDriver.describe(popup()), AppDriver.describe(popup()).contains("开票成功"));
    }

    @Test
    @Config(qualifiers = "h4000dp") // the oldest of four finished orders
    public void aFinishedOrderGetsAVatInvoiceAndCannotBeTickedForAnotherAfter() throws Exception {
        Activity orders = myOrders(3);
        row(orders, "SO202501050001").findViewById(R.id.tv_btn_9).performClick();
        AppDriver.settle(orders, 500);
        View kind = popup();
        // Choosing the VAT kind makes the pop-up fetch the VAT details from the shop.
        kind.findViewById(R.id.invop_pop_zp).performClick();
        AppDriver.settle(orders, 1000);
        // The button's label changes once those details have loaded.
        assertEquals("the shop has the VAT details", "申请开票", ((TextView) kind.findViewById(R.id.invop_pop_ok)).getText().toString());
        kind.findViewById(R.id.invop_pop_ok).performClick();
        AppDriver.settle(orders, 1500);
        popup().findViewById(R.id.invo_pop_ok).performClick();
        AppDriver.settle(orders, 1500);
        assertTrue(AppDriver.describe(popup()), AppDriver.describe(popup()).contains("开票成功"));
        // The same order's row, after invoicing.
        View invoiced = row(orders, "SO202501050001");
        // Tries to tick the order for another invoice.
        invoiced.findViewById(R.id.order_check).performClick();
        AppDriver.settle(orders, 300);
        // Climbs from the row to the ancestor that holds the ticked-count view.
        View tab = invoiced;
        while (tab.findViewById(R.id.order_hb_num) == null) tab = (View) tab.getParent();
        // The invoiced order cannot be ticked, so the count stays 0.
        assertEquals("0", ((TextView) tab.findViewById(R.id.order_hb_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFinishedOrderOpensTheAfterSalesPage() throws Exception {
        Activity orders = myOrders(3);
        row(orders, "SO202504180004").findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // The order is finished, so the detail offers after-sales.
        assertTrue(AppDriver.describe(detail.getWindow().getDecorView()).contains("tv_status \"已完成\""));
        detail.findViewById(R.id.tv_btn_sqsh).performClick();
        AppDriver.settle(detail, 100); // ButterKnife takes clicks again once the main looper has run
        // After-sales is a web screen, and its url extra carries the order's id.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/#/sqsh?orderId=4", web.getStringExtra("url"));
    }

    @Test
    public void payingByBankTransferShowsTheShopsAccount() throws Exception {
        Activity placed = placeOrder(2);
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行卡支付"));
        Activity transfer = AppDriver.follow(5000);
        assertEquals(TransferActivity.class, transfer.getClass());
        // The screen stays open when the shop's account was found.
        assertFalse("the account was found", transfer.isFinishing());
        // imageUrl holds the picture of the shop's account that the shop returned.
        assertEquals("https://image.shop.example/pay/corporate-transfer.png", ((TransferActivity) transfer).imageUrl);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aDepositPackageAndACouponPackAreOrderedAndShowInTheirOrders() throws Exception {
        signIn();
        Activity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        AppDriver.settle(deposit, 1500);
        // One deposit package and one coupon pack, each found by the text of its row.
        for (String pack : new String[] {"5200.0", "满500减100 券包"}) {
            // Each tap opens the payment chooser; neither pack is paid.
            row(deposit, pack).findViewById(R.id.ll_right).performClick();
            AppDriver.settle(deposit, 1500);
            String methods = AppDriver.describe(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(methods, methods.contains("微信支付"));
        }
        // The title button opens the package orders.
        deposit.findViewById(R.id.tv_title_right).performClick();
        Activity orders = AppDriver.follow(5000);
        assertEquals(IncrementOrderActivity.class, orders.getClass());
        String screen = AppDriver.describe(orders.getWindow().getDecorView());
        // The first tab lists the coupon pack's order, with number prefix QB, at ¥60.00.
        assertTrue(screen, screen.contains("优惠券包") && screen.contains("订单编号：QB") && screen.contains("¥60.00"));
        // The other tab lists the deposit order, with prefix CZ, at ¥5000.00.
        orders.findViewById(R.id.rb_type_1).performClick();
        AppDriver.settle(orders, 1500);
        screen = AppDriver.describe(orders.getWindow().getDecorView());
        assertTrue(screen, screen.contains("存入额度") && screen.contains("订单编号：CZ") && screen.contains("¥5000.00"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void exchangingGoldCoinsBeyondThePointsShowsTheShopsRefusal() throws Exception {
        signIn();
        Activity exchange = Robolectric.buildActivity(GoldCoinChangeActivity.class).setup().get();
        AppDriver.settle(exchange, 1000);
        // The row reading 4000 is the exchange costing 4000 points for 10 coins.
        row(exchange, "4000").findViewById(R.id.ll_right).performClick();
        AppDriver.settle(exchange, 1000);
        // The account holds 3680 points, short of 4000, so the shop refuses.
        assertEquals("3680 points", "积分不足，兑换10金币需要4000积分", ShadowToast.getTextOfLatestToast());
        // Offline, the same tap fails at the network and shows the app's network error message.
        try (AutoCloseable offline = AppDriver.offline()) {
            row(exchange, "4000").findViewById(R.id.ll_right).performClick();
            AppDriver.settle(exchange, 1000);
        }
        assertEquals(com.lornelio.xbase.qk.bean.ERR.ERR_NET.msg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void goldCoinsBoughtWithPointsShowInMyGoldCoins() throws Exception {
        // This account has 8800 points, enough for one 8000-point exchange.
        signIn("fuxing", "fx123456");
        Activity exchange = Robolectric.buildActivity(GoldCoinChangeActivity.class).setup().get();
        AppDriver.settle(exchange, 1000);
        row(exchange, "8000").findViewById(R.id.ll_right).performClick();
        AppDriver.settle(exchange, 1000);
        assertTrue("the success dialog", ShadowDialog.getLatestDialog().isShowing());
        row(exchange, "8000").findViewById(R.id.ll_right).performClick();
        AppDriver.settle(exchange, 1000);
        // 8800 - 8000 = 800 points remain, far short of a second 8000.
        assertEquals("8800 - 8000 points left", "积分不足，兑换20金币需要8000积分", ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.tv_title_right).performClick();
        Activity coins = AppDriver.follow(5000);
        String screen = AppDriver.describe(coins.getWindow().getDecorView());
        // The gold coin list shows the 20.00 coins bought with points.
        assertTrue(screen, screen.contains("tv_num \"20.00\"") && screen.contains("积分兑换金币"));
    }

    @Test
    public void aCreditPeriodBillIsPaidThroughThePaymentChooser() throws Exception {
        Activity login = signIn();
        // With list type 4 the screen lists credit bills, such as the row found below.
        Intent open = new Intent(login, CommonListActivity.class).putExtra(CommonListActivity.KEY_TYPE, 4);
        Activity bills = Robolectric.buildActivity(CommonListActivity.class, open).setup().get();
        View bill = row(bills, "DD20240609001");
        assertEquals("¥1200.00", ((TextView) bill.findViewById(R.id.tv_price)).getText().toString());
        // Paying the bill opens the payment chooser.
        bill.findViewById(R.id.tv_btn_pay).performClick();
        AppDriver.settle(bills, 1500);
        String methods = AppDriver.describe(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(methods, methods.contains("微信支付") && methods.contains("银行卡支付"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCreditTabShowsTheRepaymentsDue() throws Exception {
        Activity login = signIn();
        // Type 1 opens the credit tab.
        Activity credit = Robolectric.buildActivity(MeansActivity.class,
                new Intent(login, MeansActivity.class).putExtra("type", 1)).setup().get();
        AppDriver.settle(credit, 1500);
        // This link opens the dialog of repayments due.
        credit.findViewById(R.id.tv_skip_2).performClick();
        AppDriver.settle(credit, 500);
        String due = AppDriver.describe(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog lists the bill's ¥1200.00 together with its due date.
        assertTrue("the bill of 2024-06-09, 30 days on: " + due, due.contains("2024-07-09") && due.contains("¥1200.00"));
    }

    @Test
    public void theCreditPeriodContractIsSignedFromItsLink() throws Exception {
        Activity login = signIn();
        // Routing the contract path returns 1 and starts the contract screen.
        assertEquals(1, UrlRouter.routeUrl(login, "/nativeApp/electronicContract", null));
        Activity contract = AppDriver.follow(5000);
        assertEquals(PeriodAgreementActivity.class, contract.getClass());
        String text = ((TextView) contract.findViewById(R.id.tv_content)).getText().toString();
        // The contract text names the account's shop, shows the amount 5000.00 and reads unsigned.
        assertTrue(text, text.contains("康宁大药房") && text.contains("5000.00") && text.contains("未签署"));
        contract.findViewById(R.id.tv_btn_sign).performClick();
        AppDriver.settle(contract, 1500);
        // Signing confirms with a toast and reloads the text, which then reads signed.
        assertEquals("签署成功", ShadowToast.getTextOfLatestToast());
        text = ((TextView) contract.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("已签署"));
    }

    /** my orders on a tab (1 unpaid), opened over the screen a */
    static Activity orders(Activity a, int tab) throws InterruptedException {
        Activity orders = Robolectric.buildActivity(OrderMangerActivity.class,
                new Intent(a, OrderMangerActivity.class).putExtra("icount", tab)).setup().get();
        // The settle lets the list request answer before rows are read.
        AppDriver.settle(orders, 1500);
        return orders;
    }

    @Test
    public void aPaymentVoucherIsUploadedForAnUnpaidOrderAndViewedAfter() throws Exception {
        // The image picker needs the storage permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        // This button on an unpaid row opens the voucher screen.
        row(orders(placed, 1), number).findViewById(R.id.tv_btn_3).performClick();
        Activity up = AppDriver.follow(5000);
        assertEquals(UpVoncherActivity.class, up.getClass());
        File photo = new File(up.getCacheDir(), "voucher.jpg");
        // A blank 64 × 48 JPEG in the cache directory becomes the chosen photo.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // the picker drops an opening within 600 ms of its last one; the clock starts afresh each test, its memory not
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Marking the last opening exactly 600 ms ago lets the next one through.
        last.setLong(null, android.os.SystemClock.elapsedRealtime() - 600);
        // Opens the image picker.
        up.findViewById(R.id.re_prop_add).performClick();
        Activity gallery = AppDriver.follow(5000);
        // the device's gallery lists no media here: the user's choice is the photo file
        SelectorProviders.getInstance().getSelectorConfig().addSelectResult(LocalMedia.generateLocalMedia(gallery, photo.getAbsolutePath()));
        // Completes the selection, which hands the photo back to the voucher screen.
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        AppDriver.settle(up, 2500);
        ((EditText) up.findViewById(R.id.vou_edt)).setText("对公转账 19.80 元");
        // Submits the voucher with its remark and picture.
        up.findViewById(R.id.vou_ok).performClick();
        AppDriver.settle(up, 2500);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(up.isFinishing());
        // Opening the voucher again shows it in view mode.
        row(orders(placed, 1), number).findViewById(R.id.tv_btn_3).performClick();
        Activity view = AppDriver.follow(5000);
        // In view mode the submit bar is hidden and the stored remark and single picture come
        // back.
        assertEquals(View.GONE, view.findViewById(R.id.vou_ok_lyout).getVisibility());
        assertEquals("对公转账 19.80 元", ((TextView) view.findViewById(R.id.vou_edt)).getText().toString());
        assertEquals("the voucher picture", 1, ((RecyclerView) view.findViewById(R.id.vou_re)).getAdapter().getItemCount());
    }

    /** the cart screen, opened afresh */
    public static Activity openCart() throws InterruptedException {
        // The settle lets the cart request answer and the rows show.
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        return cart;
    }

    /**
     * The cart screen shows the total at the price the goods were offered at; the order confirmation
     * and the placed order charge it (payable, the freight under 300 added), and the order's detail
     * shows its goods' prices.
     */
    public static void chargedThrough(Activity cart, String total, String payable, String... detailShows) throws InterruptedException {
        // Each describe dump serves as the failure message, so a mismatch shows the whole screen.
        assertEquals(AppDriver.describe(cart.getWindow().getDecorView()), total, CartJobsTest.total(cart));
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Activity sure = AppDriver.follow(5000);
        assertEquals(OrderSureActivity.class, sure.getClass());
        // The payable amount shows with ¥ and two decimals.
        assertEquals(AppDriver.describe(sure.getWindow().getDecorView()), "¥" + payable, ((TextView) sure.findViewById(R.id.tv_pay_sum)).getText().toString());
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Activity placed = AppDriver.follow(5000);
        String screen = AppDriver.describe(placed.getWindow().getDecorView());
        assertTrue(screen, screen.contains("tv_price_1 \"¥" + payable + "\""));
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        // Finds the order in the unpaid list and opens its detail, whose goods list opens on the
        // open button.
        row(orders(placed, 1), number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        detail.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(detail, 800);
        screen = AppDriver.describe(detail.getWindow().getDecorView());
        for (String shown : detailShows) assertTrue(shown + " in " + screen, screen.contains(shown));
    }

    @Test
    public void aFlashSaleGoodsIsChargedItsSessionsPrice() throws Exception {
        // This request sets a flash-sale session running from 00:00 to 24:00, so the session is
        // open at whatever hour the test runs.
        new java.net.URL("https://www.shop.example/stand-in/flashSale?id=3&start=00:00&end=24:00").openStream().close();
        // Empties the cart, since no goods ids are given.
        CartJobsTest.cart();
        Activity seckill = Robolectric.buildActivity(com.ralvotro.ytt.module.activits.SeckillActivity.class).setup().get();
        AppDriver.settle(seckill, 2000);
        View offer = row(seckill, "板蓝根颗粒");
        // The flash-sale price of the goods is ¥7.90.
        assertEquals("¥7.90", ((TextView) offer.findViewById(R.id.tv_price)).getText().toString());
        offer.findViewById(R.id.tv_btn_buy).performClick();
        AppDriver.settle(seckill, 1000);
        // 7.90 is below 300, so the 10.00 freight is added: 17.90.
        chargedThrough(openCart(), "7.9", "17.90", "板蓝根颗粒", "¥7.90");
    }

    @Test
    public void tieredPriceGoodsAreChargedTheTierTheQuantityReaches() throws Exception {
        CartJobsTest.cart();
        Activity ladder = Robolectric.buildActivity(com.ralvotro.ytt.module.activits.LadderActivity.class).setup().get();
        AppDriver.settle(ladder, 2000);
        // Plus on the row opens the buy dialog.
        row(ladder, "血糖试纸").findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(ladder, 300);
        Dialog buy = ShadowDialog.getLatestDialog();
        ((EditText) buy.findViewById(R.id.et_in)).setText("10");
        // Ten at the tier price of 41.00 make 410, over 300, so no freight is added and the
        // payable is 410.00.
        buy.findViewById(R.id.tv_btn).performClick();
        AppDriver.settle(ladder, 1000);
        chargedThrough(openCart(), "410", "410.00", "血糖试纸", "¥41.00");
    }

    @Test
    public void discountedGoodsAreChargedTheirDiscountPrice() throws Exception {
        CartJobsTest.cart();
        Activity discount = Robolectric.buildActivity(com.ralvotro.ytt.module.activits.DiscountActivity.class).setup().get();
        AppDriver.settle(discount, 2000);
        row(discount, "复方氨酚烷胺片").findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(discount, 300);
        // The pop-up's button adds the goods at their discount price.
        popup().findViewById(R.id.tv_btn).performClick();
        AppDriver.settle(discount, 1000);
        // 5.90 + 10.00 freight = 15.90.
        chargedThrough(openCart(), "5.9", "15.90", "复方氨酚烷胺片", "¥5.90");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void dailyPromotionGoodsAreChargedTheirPromotionPrice() throws Exception {
        CartJobsTest.cart();
        // No settle is needed here, because row settles until the area's list shows.
        Activity area = Robolectric.buildActivity(com.ralvotro.ytt.module.activits.PromotionsAreaActivity.class,
                new Intent().putExtra("type", "discountNormal")).setup().get();
        row(area, "蒙脱石散").findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(area, 300);
        popup().findViewById(R.id.tv_btn).performClick();
        AppDriver.settle(area, 1000);
        // 14.50 + 10.00 freight = 24.50.
        chargedThrough(openCart(), "14.5", "24.50", "蒙脱石散", "¥14.50");
    }

    /** taps the check of the gift in the open gift pool of the cart's pack */
    private static void tapGift(Activity cart, String gift) throws InterruptedException {
        // After the settle, another 600 ms of looper time runs any task delayed up to that span.
        row(cart, gift).findViewById(R.id.cart_zpitem_check).performClick();
        AppDriver.settle(cart, 1500);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aCombinationPackStaysOneGroupAtItsPackPriceWithAGiftFromItsPool() throws Exception {
        CartJobsTest.cart();
        Activity packs = Robolectric.buildActivity(com.ralvotro.ytt.main.page_home.combination.ComActivity.class).setup().get();
        AppDriver.settle(packs, 2000);
        row(packs, "感冒组合装").findViewById(R.id.re_com_add).performClick();
        AppDriver.settle(packs, 300);
        ((TextView) popup().findViewById(R.id.et_num)).setText("2");
        // At ¥30.00 a pack, two packs cost 60.0.
        assertEquals("60.0", ((TextView) popup().findViewById(R.id.tv_price)).getText().toString());
        popup().findViewById(R.id.c_positiveButton).performClick();
        AppDriver.settle(packs, 1000);
        Activity cart = openCart();
        String screen = AppDriver.describe(cart.getWindow().getDecorView());
        assertTrue(screen, screen.contains("感冒灵颗粒2盒+板蓝根颗粒1盒 ¥30.00/套 × 2套") && screen.contains("满2套可选赠品"));
        // Opens the pack's gift pool.
        cart.findViewById(R.id.cart_zp_but_lyout).performClick();
        AppDriver.settle(cart, 1000);
        // Tapping the same gift twice and then another must leave only the last one chosen.
        tapGift(cart, "藿香正气水");
        tapGift(cart, "藿香正气水");
        tapGift(cart, "医用脱脂棉签");
        cart.findViewById(R.id.cart_zp_but_lyout).performClick();
        AppDriver.settle(cart, 1000);
        screen = AppDriver.describe(cart.getWindow().getDecorView());
        assertTrue("the chosen gift shows in the closed pool: " + screen, screen.contains("医用脱脂棉签") && !screen.contains("藿香正气水"));
        // The cart totals 60 and the order charges 70.20, and the detail lists the pack's contents
        // and the gift at their prices.
        chargedThrough(cart, "60", "70.20", "感冒灵颗粒", "¥10.50", "板蓝根颗粒", "¥9.00", "医用脱脂棉签", "¥0.10");
    }

    /** clicks the view (or its clickable parent) showing text */
    static boolean clickText(View v, String text) {
        // Only an exact text match counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Climbs through View parents to the first one with a click listener and returns its
            // performClick result; the climb ends at the root, whose parent is not a View.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        // A match with no clickable ancestor does not count, and the search goes on among the
        // other views.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
