package com.ralvotro.ytt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.coupon.CouponDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update2.UserCache;

/** The coupon centre: the coupons on offer, claiming one, a coupon's details. */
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
        assertEquals("two to claim", "2", ((TextView) centre.findViewById(R.id.tv_btn_receive)).getText().toString());
        View coupon = OrderJobsTest.row(centre, "满100减10");
        assertEquals(View.GONE, coupon.findViewById(R.id.iv_status).getVisibility());
        coupon.findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(centre, 1000);
        coupon = OrderJobsTest.row(centre, "满100减10");
        assertEquals("claimed", View.VISIBLE, coupon.findViewById(R.id.iv_status).getVisibility());
        coupon.findViewById(R.id.coupon_lyout).performClick();
        Activity details = AppDriver.follow(5000);
        assertEquals(CouponDetailsActivity.class, details.getClass());
        String screen = AppDriver.describe(details.getWindow().getDecorView());
        assertTrue(screen, screen.contains("coup_title \"满100减10\"") && screen.contains("coup_price \"¥10.00\""));
        Activity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        assertEquals("the shop kept the claim", "1", ((TextView) again.findViewById(R.id.tv_btn_receive)).getText().toString());
    }
}
