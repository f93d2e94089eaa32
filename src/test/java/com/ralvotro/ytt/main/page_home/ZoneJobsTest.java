package com.ralvotro.ytt.main.page_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneAllActivity;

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
        UserCache.clearUser();
    }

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
        for (Object o : ((BaseLitsViewGroup) list).getAdapter().getData()) out.add(((Goods) o).getName());
        return out;
    }

    @Test
    public void theZonesMenuShowsTheFirstZonesGoodsByTab() throws Exception {
        Activity zone = zones();
        assertNotNull(Screens.everything(), Screens.text("感冒专区"));
        assertNotNull(Screens.text("领券专区"));
        View goods = Screens.find(R.id.view_zone_goods);
        assertEquals("the first tab, 家庭常备, lists the goods of label 1", 3, names(goods).size());
        assertTrue(names(goods).contains("藿香正气水"));
        Screens.tapRow("诊所用药");
        Screens.settle(1500);
        assertEquals("the clinic tab's goods replace them", 6, names(goods).size());
        assertTrue(names(goods).contains("医用外科口罩"));
    }

    @Test
    public void couponsAreClaimedOnceInTheCouponZone() throws Exception {
        Activity zone = zones();
        Screens.tapRow("领券专区");
        Screens.settle(2000);
        assertNotNull(Screens.everything(), Screens.text("满100减10"));
        assertNotEquals(View.VISIBLE, Screens.row("满100减10").findViewById(R.id.re_zcou_ylq).getVisibility());
        Screens.tap(R.id.zone_coup_lq);
        Screens.settle(1500);
        assertEquals("claimed coupons show as taken", View.VISIBLE,
                Screens.row("满100减10").findViewById(R.id.re_zcou_ylq).getVisibility());
    }
}
