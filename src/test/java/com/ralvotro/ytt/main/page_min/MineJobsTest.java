/*
 * Robolectric tests for the mine tab: the account summary and VIP rank, the asset tiles and their
 * record lists, withdrawal, recharge, favourites, purchase requests, feedback and coupons. Most
 * tests sign in through AccountJobsTest.mineTab, tap a tile by its visible label with tapText,
 * follow the activity that opens and assert on the text description given by screen. findText and
 * tapText walk the live view tree, so a label that is hidden or not yet bound cannot be tapped.
 * screen, findText and tapText are shared with the other page_min test classes.
 */
package com.ralvotro.ytt.main.page_min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.main.page_min.demand.DemandListActivity;
import com.ralvotro.ytt.main.page_min.feed.NewFeedbackActivity;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.main.page_min.recharge.RechargeActivity;
import com.ralvotro.ytt.main.page_min.msg.detail.DemandDetailActivity;
import com.ralvotro.ytt.main.page_min.msg.detail.FeedbackDetailActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.means.other.CashActivity;
import com.ralvotro.ytt.ui.activits.CommonListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;

/** The mine tab: overview, VIP rank, customer service, assets and their records, withdrawal, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Clears the static user cache so no sign-in carries over between tests.
     */
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /**
     * The text description of the whole window, used as both the thing searched and the failure
     * message.
     */
    static String screen(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** The visible view showing exactly text, or null. */
    static View findText(View v, String text) {
        // A hidden view hides its whole subtree, so a matching label under a GONE or INVISIBLE
        // parent is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Compares the trimmed text exactly, so "余额" does not match a longer label containing it,
        // and surrounding spaces in the layout do not matter.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins when a label
            // appears more than once.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row (or the view itself) that shows text. */
    static void tapText(Activity a, String text) throws InterruptedException {
        // Searches the whole window, so a label in a toolbar or a tab counts as well as one inside
        // a list.
        View v = findText(a.getWindow().getDecorView(), text);
        // Prints the screen description on failure, showing what was on screen instead of the
        // label.
        assertNotNull(text + " not on screen:\n" + screen(a), v);
        // Climbs from the text to the nearest ancestor with a click listener, but stops at a
        // direct child of a RecyclerView so a list row is tapped as a row. If no ancestor has a
        // listener it climbs until the parent is not a View.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // Waits past the 500 ms repeated-click guard, like AccountJobsTest.click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        v.performClick();
        AppDriver.settle(a, 1500);
    }

    /**
     * Selects the tab titled title on the asset screen's tab strip.
     */
    static void tapTab(Activity a, String title) throws InterruptedException {
        TabLayout tabs = a.findViewById(R.id.tab_means);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Clicks every tab whose text equals title; if none matches, nothing is clicked and
            // the test goes on to whatever assertion comes next.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).view.performClick();
        }
        // Lets the tab's list load before the caller reads the screen.
        AppDriver.settle(a, 1500);
    }

    @Test
    public void mineTabShowsTheAccountItsAssetsAndRank() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        // An extra settle, since the tab's overview requests may take longer than the settle
        // inside mineTab.
        AppDriver.settle(main, 1500);
        String s = screen(main);
        assertTrue(s, s.contains("\"kangning\""));
        assertTrue(s, s.contains("银卡会员"));
        // The points balance shown on the overview; the points test finds the same figure on the
        // points screen.
        assertTrue(s, s.contains("3680"));
        AccountJobsTest.click(main, R.id.min_top_vipqy);
        // Opening the VIP rank page fetches the rank and stores it in UserCache.
        assertTrue(UserCache.hasVipRank());
    }

    @Test
    public void balanceTileOpensItsRecordsAndAWithdrawalShowsInThem() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "余额");
        Activity means = AppDriver.follow(5000);
        assertEquals(MeansActivity.class, means.getClass());
        String s = screen(means);
        // The balance before the withdrawal below; the later check expects 100 less.
        assertTrue(s, s.contains("1250.00"));
        assertTrue(s, s.contains("订单支付"));

        AccountJobsTest.click(means, R.id.tv_btn_left);
        Activity cash = AppDriver.follow(5000);
        assertEquals(CashActivity.class, cash.getClass());
        // Submitting the empty form is refused before any amount is checked.
        AccountJobsTest.click(cash, R.id.tix_submit);
        assertEquals("请填写持卡人姓名、卡号和开户行", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(cash, R.id.tix_et_name, "王康宁");
        AccountJobsTest.type(cash, R.id.tix_et_number, "6217000000000001");
        AccountJobsTest.type(cash, R.id.tix_et_bank, "中国银行");
        // Far above the 1250.00 balance, so the request is refused for lack of funds.
        AccountJobsTest.type(cash, R.id.tix_et_price, "99999");
        AccountJobsTest.click(cash, R.id.tix_submit);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(cash, R.id.tix_et_price, "100");
        AccountJobsTest.click(cash, R.id.tix_submit);
        // A successful withdrawal empties the amount field, which is the only sign on this page
        // that the request went through.
        assertEquals("", ((TextView) cash.findViewById(R.id.tix_et_price)).getText().toString());

        // Reuses the main activity still underneath; switching tabs makes the mine tab reload its
        // figures.
        Activity again = main;
        AccountJobsTest.click(again, R.id.view_bottombar_home);
        AccountJobsTest.click(again, R.id.view_bottombar_mine);
        s = screen(again);
        // 1250.00 minus the 100 withdrawn gives 1150.00.
        assertTrue(s, s.contains("1150.00"));
        tapText(again, "余额");
        s = screen(AppDriver.follow(5000));
        // The new withdrawal appears as a record titled exactly "提现" in the balance records.
        assertTrue(s, s.contains("\"提现\""));
    }

    @Test
    public void withdrawalAndRedPacketRecordsListTheAccountsRecords() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "余额");
        Activity means = AppDriver.follow(5000);
        // Opens the withdrawal records from the balance screen.
        tapText(means, "查看提现记录");
        String s = screen(AppDriver.follow(5000));
        // Cardholder name and card number appear joined in one record line.
        assertTrue(s, s.contains("王康宁6217000000000001"));
        // Goes back to the asset screen object underneath the records list and switches it to the
        // red-packet tab.
        tapTab(means, "红包");
        tapText(means, "查看使用记录");
        s = screen(AppDriver.follow(5000));
        assertTrue(s, s.contains("借记充值"));
    }

    @Test
    public void pointsGoldCoinsAndCreditShowTheirRecords() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        // The points tile opens the same MeansActivity as the balance, on its points view.
        tapText(main, "积分");
        Activity means = AppDriver.follow(5000);
        String s = screen(means);
        assertTrue(s, s.contains("3680"));
        assertTrue(s, s.contains("积分兑换"));
        // The gold-coin and credit tabs reuse the same screen, each loading its own records.
        tapTab(means, "金币");
        s = screen(means);
        assertTrue(s, s.contains("活动奖励金币"));
        tapTab(means, "授信");
        s = screen(means);
        assertTrue(s, s.contains("订单赊账"));
    }
    @Test
    public void favouritesAndFrequentPurchasesListTheirGoods() throws Exception {
        // Both lists open CommonListActivity, each with its own title and goods.
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "我的收藏");
        Activity list = AppDriver.follow(5000);
        assertEquals(CommonListActivity.class, list.getClass());
        String s = screen(list);
        assertTrue(s, s.contains("\"我的收藏\""));
        assertTrue(s, s.contains("电子血压计（臂式）"));
        // Taps the tile on the main activity again; Robolectric still delivers clicks to an
        // activity that is covered by another.
        tapText(main, "常购清单");
        s = screen(AppDriver.follow(5000));
        assertTrue(s, s.contains("\"常购清单\""));
        assertTrue(s, s.contains("板蓝根颗粒"));
    }

    @Test
    public void purchaseRequestShowsItsReplyAndReadingItClearsTheUnreadCount() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_msg);
        Activity msg = AppDriver.follow(5000);
        // One unread reply before the request is opened from the mine tab.
        assertTrue(screen(msg), screen(msg).contains("#msg_qg_num \"1\""));
        tapText(main, "我的求购");
        Activity list = AppDriver.follow(5000);
        assertEquals(DemandListActivity.class, list.getClass());
        // Opening the request from the purchase list, not from the messages page, must also mark
        // the reply read.
        tapText(list, "连花清瘟胶囊");
        Activity detail = AppDriver.follow(5000);
        assertEquals(DemandDetailActivity.class, detail.getClass());
        String s = screen(detail);
        assertTrue(s, s.contains("已联系厂家，预计 6 月 20 日上架"));
        // A new MsgActivity shows the counts as they are now on the server.
        Activity again = Robolectric.buildActivity(MsgActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        assertFalse(screen(again).contains("msg_qg_num"));
    }

    @Test
    public void feedbackIsSentAndShowsInTheFeedbackMessages() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "反馈");
        Activity feed = AppDriver.follow(5000);
        assertEquals(NewFeedbackActivity.class, feed.getClass());
        // An empty submission is refused with a prompt to fill in the content.
        AccountJobsTest.click(feed, R.id.feed_new_ok);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(feed, R.id.feed_new_content, "希望增加夜间配送");
        AccountJobsTest.click(feed, R.id.feed_new_ok);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submission closes the feedback page.
        assertTrue(feed.isFinishing());

        AccountJobsTest.click(main, R.id.min_top_msg);
        Activity msg = AppDriver.follow(5000);
        AccountJobsTest.click(msg, R.id.msg_fk_lyout);
        Activity box = AppDriver.follow(5000);
        String s = screen(box);
        assertTrue(s, s.contains("希望增加夜间配送"));
        // Finds an existing feedback by its text and takes the scan button from that text's
        // parent, so the button of that very entry is pressed and not the first in the list.
        View scan = ((View) findText(box.getWindow().getDecorView(), "配送能否改到上午？").getParent()).findViewById(R.id.tv_btn_scan);
        // The press bypasses click, so the repeated-click guard is waited out here by hand.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        scan.performClick();
        Activity detail = AppDriver.follow(5000);
        assertEquals(FeedbackDetailActivity.class, detail.getClass());
        // The detail shows the shop's reply to that feedback.
        assertTrue(screen(detail).contains("已为您调整为上午配送"));
    }
    @Test
    public void rechargeOrdersTheAmountChosenAndOffersThePaymentMethods() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        tapText(main, "余额");
        Activity means = AppDriver.follow(5000);
        AccountJobsTest.click(means, R.id.tv_btn_cz);
        Activity recharge = AppDriver.follow(5000);
        assertEquals(RechargeActivity.class, recharge.getClass());
        // Submitting with no amount is refused before any order is made.
        AccountJobsTest.click(recharge, R.id.tv_btn_submit);
        assertEquals("请输入正确充值金额", ShadowToast.getTextOfLatestToast());
        // Picking a preset fills the amount field with its base value, 1000, without the bonus.
        tapText(recharge, "1000元  送50元红包");
        assertEquals("1000", ((TextView) recharge.findViewById(R.id.et_amount)).getText().toString());
        AccountJobsTest.click(recharge, R.id.tv_btn_submit);
        // The payment choice opens as a dialog, so its window is described, not the activity's.
        String pay = AppDriver.describe(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(pay, pay.contains("微信支付"));
    }

    @Test
    public void aCouponClaimedElsewhereShowsAsHeldAndUnusedNotUsed() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        // Claims coupon 101 directly through the API, as another screen would; the callback
        // overrides nothing, so the result is ignored and only the state on the server matters.
        ApiRequests.claimCoupons(java.util.Arrays.asList(101)).submit(new ResponseCallback<ResponseData<Object>>() {
        });
        // Lets the claim request finish before the mine tab reloads.
        AppDriver.settle(main, 1500);
        AccountJobsTest.click(main, R.id.view_bottombar_home);
        AccountJobsTest.click(main, R.id.view_bottombar_mine);
        tapText(main, "优惠券");
        Activity means = AppDriver.follow(5000);
        assertEquals(MeansActivity.class, means.getClass());
        assertTrue(screen(means), screen(means).contains("满100减10"));
        TabLayout tabs = means.findViewById(R.id.coupon_means_tab);
        // Tabs 0 and 1 must list the coupon and tab 2 must not, as the test name describes.
        tabs.getTabAt(1).select();
        AppDriver.settle(means, 1500);
        assertTrue(screen(means), screen(means).contains("满100减10"));
        tabs.getTabAt(2).select();
        AppDriver.settle(means, 1500);
        assertFalse(screen(means), screen(means).contains("满100减10"));
    }
}
