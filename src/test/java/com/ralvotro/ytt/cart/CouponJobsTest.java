/*
 * Follows coupons from the coupon centre to a placed order. It reuses the sibling tests' helpers
 * for signing in, filling the cart, finding rows by their text and opening the order list. Each
 * flow claims a coupon in CouponActivity and rebuilds the cart so it loads after the claim. It
 * then opens the confirmation through the cart's submit and checks the discount on every screen.
 * The checks match against the view-tree text from AppDriver.describe, where each view appears as
 * its id followed by its quoted text.
 */
package com.ralvotro.ytt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.coupon.CouponDetailsActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.place.OrderSureActivity;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.update2.UserCache;

/** The coupon centre: the coupons on offer, claiming one, a coupon's details; a claimed coupon at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    @Test
    public void theCouponCentreClaimsACouponAndShowsItsDetails() throws Exception {
        OrderJobsTest.signIn();
        Activity centre = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppDriver.settle(centre, 1500);
        // The header's receive button counts the coupons still to claim: 2 before a claim, 1 after
        // it.
        assertEquals("two to claim", "2", ((TextView) centre.findViewById(R.id.tv_btn_receive)).getText().toString());
        View coupon = OrderJobsTest.row(centre, "满100减10");
        assertEquals(View.GONE, coupon.findViewById(R.id.iv_status).getVisibility());
        coupon.findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(centre, 1000);
        // The row is looked up again after settling, because the list may have rebound its rows.
        coupon = OrderJobsTest.row(centre, "满100减10");
        assertEquals("claimed", View.VISIBLE, coupon.findViewById(R.id.iv_status).getVisibility());
        coupon.findViewById(R.id.coupon_lyout).performClick();
        // The coupon row's click starts the details activity, which follow catches within 5 s.
        Activity details = AppDriver.follow(5000);
        assertEquals(CouponDetailsActivity.class, details.getClass());
        String screen = AppDriver.describe(details.getWindow().getDecorView());
        assertTrue(screen, screen.contains("coup_title \"满100减10\"") && screen.contains("coup_price \"¥10.00\""));
        Activity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        // A fresh CouponActivity reloads from the server, so a count of 1 proves that the claim
        // was stored.
        assertEquals("the shop kept the claim", "1", ((TextView) again.findViewById(R.id.tv_btn_receive)).getText().toString());
    }

    /** what the screen shows */
    static String screen(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** the order confirmation that the cart's submit opens */
    static Activity confirm(Activity cart) throws InterruptedException {
        // The cart must have at least one selected goods, since submit is refused otherwise.
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Activity sure = AppDriver.follow(5000);
        assertEquals(OrderSureActivity.class, sure.getClass());
        return sure;
    }

    @Test
    public void aClaimedCouponComesOffInTheCartAtCheckoutAndInThePlacedOrderAndThenShowsUsed() throws Exception {
        // 7 × 12.50 = 87.50, under the coupon's 100 yuan threshold.
        Activity cart = CartJobsTest.cart("fuxing", "fx123456", 7, 1); // 87.50 yuan of 满100减10's goods
        Activity centre = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppDriver.settle(centre, 1500);
        OrderJobsTest.row(centre, "满100减10").findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(centre, 1000);
        // The cart is rebuilt after the claim so that its load includes the claimed coupon.
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        assertEquals("nothing off under 100 yuan", "0", CartJobsTest.text(cart, R.id.tv_couprice));
        // 100 − 87.50 leaves 12.50 to reach the threshold, shown as 12.5.
        assertEquals("12.50 short", "12.5", CartJobsTest.text(cart, R.id.tv_nocouprice));
        // Below the threshold the confirmation lists no coupon line; the cart's own text serves as
        // the failure message.
        assertFalse(screen(cart), screen(confirm(cart)).contains("tv_title \"优惠券\""));
        // One more makes 8 × 12.50 = 100, which reaches the threshold and takes 10 off.
        CartJobsTest.click(cart, R.id.iv_btn_add, 2000); // 100 yuan
        assertEquals("10", CartJobsTest.text(cart, R.id.tv_couprice));
        Activity sure = confirm(cart);
        String shown = screen(sure);
        // The confirmation must show one coupon used, the 10.00 discount line and the pay sum, as
        // the app formats them.
        assertTrue(shown, shown.contains("tv_tip_txt \"已用1张\"") && shown.contains("\"- ¥10.00\"") && shown.contains("tv_pay_sum \"¥100.00\""));
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Activity placed = AppDriver.follow(5000);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        // The row carrying the new order number is found in the list that OrderJobsTest.orders
        // opens, and its scan button leads to the order detail.
        OrderJobsTest.row(OrderJobsTest.orders(placed, 1), number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        assertTrue(screen(detail), screen(detail).contains("\"- ¥10.00\""));
        // MeansActivity is built with the type extra set to 8 and the detail as its context; its
        // third tab should then list the coupon among the used ones.
        Activity means = Robolectric.buildActivity(MeansActivity.class, new Intent(detail, MeansActivity.class).putExtra("type", 8)).setup().get();
        AppDriver.settle(means, 1500);
        ((TabLayout) means.findViewById(R.id.coupon_means_tab)).getTabAt(2).select();
        AppDriver.settle(means, 1500);
        assertTrue("used: " + screen(means), screen(means).contains("满100减10"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void whereACouponAndAFullGiftAreBothReachedTheUserChoosesWhichTheOrderTakes() throws Exception {
        // 16 × 12.50 = 200 yuan, enough to reach both the coupon and the full gift.
        Activity cart = CartJobsTest.cart("ankang", "ak123456", 16, 1); // 200 yuan, goods of both
        Activity centre = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppDriver.settle(centre, 1500);
        OrderJobsTest.row(centre, "满100减10").findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(centre, 1000);
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        Activity sure = confirm(cart);
        // By default the confirmation offers the gift and still applies the coupon's 10.00
        // discount.
        assertTrue(screen(sure), screen(sure).contains("pop_sy_txt \"满199送口罩\"") && screen(sure).contains("\"- ¥10.00\""));
        // Choosing the gift row replaces the coupon: the discount line disappears and the chosen
        // gift is shown instead.
        OrderJobsTest.row(sure, "满199送口罩").performClick();
        AppDriver.settle(sure, 1500);
        assertTrue(screen(sure), !screen(sure).contains("\"- ¥10.00\"") && screen(sure).contains("re_gift_name \"满199送口罩\""));
        sure.findViewById(R.id.tv_sure_submit).performClick();
        Activity placed = AppDriver.follow(5000);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        OrderJobsTest.row(OrderJobsTest.orders(placed, 1), number).findViewById(R.id.v_btn_scan).performClick();
        Activity detail = AppDriver.follow(5000);
        // After tv_btn_open is clicked, the detail must list the gift's goods and no coupon
        // discount, which shows that the placed order took the gift.
        detail.findViewById(R.id.tv_btn_open).performClick();
        AppDriver.settle(detail, 800);
        assertTrue(screen(detail), screen(detail).contains("医用外科口罩") && !screen(detail).contains("\"- ¥10.00\""));
    }
}
