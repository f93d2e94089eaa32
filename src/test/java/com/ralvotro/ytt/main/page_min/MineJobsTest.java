package com.ralvotro.ytt.main.page_min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.means.other.CashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.update2.UserCache;

/** The mine tab: overview, VIP rank, customer service, assets and their records, withdrawal, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    static String screen(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** The visible view showing exactly text, or null. */
    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row (or the view itself) that shows text. */
    static void tapText(Activity a, String text) throws InterruptedException {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not on screen:\n" + screen(a), v);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        v.performClick();
        AppDriver.settle(a, 1500);
    }

    static void tapTab(Activity a, String title) throws InterruptedException {
        TabLayout tabs = a.findViewById(R.id.tab_means);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).view.performClick();
        }
        AppDriver.settle(a, 1500);
    }

    @Test
    public void mineTabShowsTheAccountItsAssetsAndRank() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AppDriver.settle(main, 1500);
        String s = screen(main);
        assertTrue(s, s.contains("\"kangning\""));
        assertTrue(s, s.contains("银卡会员"));
        assertTrue(s, s.contains("3680"));
        AccountJobsTest.click(main, R.id.min_top_vipqy);
        assertTrue(UserCache.hasVipRank());
    }

    @Test
    public void balanceTileOpensItsRecordsAndAWithdrawalShowsInThem() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "余额");
        Activity means = AppDriver.follow(5000);
        assertEquals(MeansActivity.class, means.getClass());
        String s = screen(means);
        assertTrue(s, s.contains("1250.00"));
        assertTrue(s, s.contains("订单支付"));

        AccountJobsTest.click(means, R.id.tv_btn_left);
        Activity cash = AppDriver.follow(5000);
        assertEquals(CashActivity.class, cash.getClass());
        AccountJobsTest.click(cash, R.id.tix_submit);
        assertEquals("请填写持卡人姓名、卡号和开户行", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(cash, R.id.tix_et_name, "王康宁");
        AccountJobsTest.type(cash, R.id.tix_et_number, "6217000000000001");
        AccountJobsTest.type(cash, R.id.tix_et_bank, "中国银行");
        AccountJobsTest.type(cash, R.id.tix_et_price, "99999");
        AccountJobsTest.click(cash, R.id.tix_submit);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(cash, R.id.tix_et_price, "100");
        AccountJobsTest.click(cash, R.id.tix_submit);
        assertEquals("", ((TextView) cash.findViewById(R.id.tix_et_price)).getText().toString());

        Activity again = main;
        AccountJobsTest.click(again, R.id.view_bottombar_home);
        AccountJobsTest.click(again, R.id.view_bottombar_mine);
        s = screen(again);
        assertTrue(s, s.contains("1150.00"));
        tapText(again, "余额");
        s = screen(AppDriver.follow(5000));
        assertTrue(s, s.contains("\"提现\""));
    }

    @Test
    public void pointsGoldCoinsAndCreditShowTheirRecords() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "积分");
        Activity means = AppDriver.follow(5000);
        String s = screen(means);
        assertTrue(s, s.contains("3680"));
        assertTrue(s, s.contains("积分兑换"));
        tapTab(means, "金币");
        s = screen(means);
        assertTrue(s, s.contains("活动奖励金币"));
        tapTab(means, "授信");
        s = screen(means);
        assertTrue(s, s.contains("订单赊账"));
    }
}
