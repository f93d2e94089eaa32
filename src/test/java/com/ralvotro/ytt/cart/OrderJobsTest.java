package com.ralvotro.ytt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.module.pay.PayActivity;
import com.ralvotro.ytt.module.place.OrderPlaceActivity;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.ralvotro.ytt.module.place.OrderSureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.update2.UserCache;

/** Checking out from the cart, paying, and the orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /** From the cart: submit, confirm, submit the order; the order page it lands on. */
    static Activity placeOrder(int... goodsIds) throws InterruptedException {
        Activity cart = CartJobsTest.cart(goodsIds);
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Activity sure = AppDriver.follow(5000);
        assertEquals(OrderSureActivity.class, sure.getClass());
        AppDriver.settle(sure, 1000);
        String screen = AppDriver.describe(sure.getWindow().getDecorView());
        assertTrue(screen, screen.contains("广东省 广州市 天河区 健康路 18 号"));
        assertTrue(screen, screen.contains("tv_invoice \"普通发票\""));
        sure.findViewById(R.id.tv_sure_submit).performClick();
        return AppDriver.follow(5000);
    }

    @Test
    public void checkoutConfirmsAndPlacesTheOrderAndShowsItsFreightRoute() throws Exception {
        Activity placed = placeOrder(1);
        assertEquals(OrderPlaceActivity.class, placed.getClass());
        String screen = AppDriver.describe(placed.getWindow().getDecorView());
        assertTrue(screen, screen.contains("tv_price_1 \"¥35.00\""));
        assertTrue(screen, screen.contains("广州市区专线（天河、越秀、海珠）"));
        assertTrue(screen, screen.contains("星期一，星期三，星期五"));
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        assertEquals("the ordered goods left the cart", View.VISIBLE, cart.findViewById(R.id.cart_emp_view).getVisibility());
    }

    @Test
    public void payingByAlipayIsNotTakenAndTheOrderStaysUnpaid() throws Exception {
        Activity placed = placeOrder(13);
        placed.findViewById(R.id.tv_pay_1).performClick();
        AppDriver.settle(placed, 1000);
        Dialog chooser = ShadowDialog.getLatestDialog();
        String methods = AppDriver.describe(chooser.getWindow().getDecorView());
        assertTrue(methods, methods.contains("微信支付"));
        assertTrue(methods, clickText(chooser.getWindow().getDecorView(), "支付宝支付"));
        Activity pay = AppDriver.follow(5000);
        assertEquals(PayActivity.class, pay.getClass());
        AppDriver.settle(pay, 1000);
        assertTrue("the stand-in Alipay answers unpaid and the pay screen closes", pay.isFinishing());
        assertEquals(null, AppDriver.follow(500));
    }

    @Test
    public void myUnpaidOrdersListTheNewOrderAndBuyAgainRefillsTheCart() throws Exception {
        Activity placed = placeOrder(3);
        String number = ((TextView) placed.findViewById(R.id.tv_order_code_1)).getText().toString();
        Intent open = new Intent(placed, OrderMangerActivity.class).putExtra("icount", 1);
        Activity orders = Robolectric.buildActivity(OrderMangerActivity.class, open).setup().get();
        AppDriver.settle(orders, 1500);
        String screen = AppDriver.describe(orders.getWindow().getDecorView());
        assertTrue(screen, screen.contains(number));
        orders.findViewById(R.id.tv_btn_0).performClick();
        AppDriver.settle(orders, 800);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        assertTrue(AppDriver.describe(cart.getWindow().getDecorView()).contains("板蓝根颗粒"));
    }

    /** clicks the view (or its clickable parent) showing text */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
