/*
 * Robolectric tests for the message centre: the unread counts on the messages page, the notice
 * list and a notice's detail, and a purchase-request reply being read. They sign in through
 * AccountJobsTest.mineTab, open the messages page from the mine tab and read screens through
 * MineJobsTest.screen. Because Robolectric hands the very extra object to the next activity
 * instead of a parcelled copy, each test builds the detail activity itself with an unread item.
 * Only after that detail page has run does a freshly built MsgActivity show the lowered count.
 */
package com.ralvotro.ytt.main.page_min;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.DemandData;
import com.ralvotro.ytt.bean.common.NoticeData;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.main.page_min.msg.detail.DemandDetailActivity;
import com.ralvotro.ytt.main.page_min.msg.detail.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.update2.UserCache;

/** Messages: unread counts, the notice list, a notice's detail, and reading it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Clears the static user cache so each test signs in from scratch.
     */
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /**
     * The system badge starts at 2 and must drop to 1 after one notice is read.
     */
    @Test
    public void readingANoticeLowersTheUnreadCount() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_msg);
        Activity msg = AppDriver.follow(5000);
        assertEquals(MsgActivity.class, msg.getClass());
        String s = MineJobsTest.screen(msg);
        // The description writes a view as #id followed by its quoted text, so this matches the
        // system badge showing exactly 2.
        assertTrue(s, s.contains("#msg_xt_num \"2\""));
        assertTrue(s, s.contains("资质到期提醒"));

        // Opens the system-notice list from its row on the messages page.
        AccountJobsTest.click(msg, R.id.msg_xt_lyout);
        Activity list = AppDriver.follow(5000);
        s = MineJobsTest.screen(list);
        assertTrue(s, s.contains("资质到期提醒"));
        // tv_btn_scan is looked up with findViewById, so it hits the first such button, which
        // belongs to the first notice in the list.
        AccountJobsTest.click(list, R.id.tv_btn_scan);
        Activity detail = AppDriver.follow(5000);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        s = MineJobsTest.screen(detail);
        // Checks that the detail page loaded the notice body, not just the title carried over from
        // the list.
        assertTrue(s, s.contains("请在到期前上传新的药品经营许可证。"));

        // on a device the list hands the notice over parcelled, unread; Robolectric passes the very
        // object, which the list then marks read: hand over what a device would
        NoticeData unread = new NoticeData();
        // Id 2 and the title match the notice shown in the list, so marking it read affects that
        // very notice on the server.
        unread.setId(2);
        unread.setTitle("资质到期提醒");
        unread.setRead(0);
        // Setting up the detail page with an unread notice is what sends the mark-read request;
        // the built activity itself is not needed afterwards.
        Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(msg, NoticeDetailActivity.class).putExtra("data", unread)).setup();
        // Lets the mark-read request finish before the counts are loaded again.
        AppDriver.settle(msg, 1500);
        // A new MsgActivity loads the counts anew; the first instance would still show the old
        // badge.
        Activity again = Robolectric.buildActivity(MsgActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        s = MineJobsTest.screen(again);
        // Two unread notices minus the one just read leaves 1.
        assertTrue(s, s.contains("#msg_xt_num \"1\""));
    }

    /**
     * A purchase-request reply opens from the messages page and is then counted as read.
     */
    @Test
    public void aPurchaseRequestReplyInTheMessagesOpensAndIsMarkedRead() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_msg);
        Activity msg = AppDriver.follow(5000);
        String s = MineJobsTest.screen(msg);
        // One unread reply on the purchase-request row before anything is opened.
        assertTrue(s, s.contains("#msg_qg_num \"1\""));
        AccountJobsTest.click(msg, R.id.msg_qg_lyout);
        Activity list = AppDriver.follow(5000);
        assertTrue(MineJobsTest.screen(list).contains("连花清瘟胶囊"));
        AccountJobsTest.click(list, R.id.tv_btn_scan);
        // Takes the intent the list started, so it can be altered before the detail page is built
        // from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class names because the intent carries only a component, not an activity
        // instance.
        assertEquals(DemandDetailActivity.class.getName(), open.getComponent().getClassName());
        // on a device the list hands the request over parcelled, unread; Robolectric passes the very
        // object, which the list then marks read: hand over what a device would
        ((DemandData) open.getSerializableExtra("data")).setRead(0);
        // Built from the list's own intent, so the detail sees the same extras apart from the read
        // flag reset above.
        Activity detail = Robolectric.buildActivity(DemandDetailActivity.class, open).setup().get();
        AppDriver.settle(detail, 1500);
        s = MineJobsTest.screen(detail);
        assertTrue(s, s.contains("已联系厂家，预计 6 月 20 日上架"));
        Activity again = Robolectric.buildActivity(MsgActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        // With no unread replies the badge view is not visible, so its id is absent from the
        // description altogether.
        assertFalse(MineJobsTest.screen(again).contains("msg_qg_num"));
    }
}
