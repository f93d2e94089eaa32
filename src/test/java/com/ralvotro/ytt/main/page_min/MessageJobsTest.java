package com.ralvotro.ytt.main.page_min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.NoticeData;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.main.page_min.msg.detail.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update2.UserCache;

/** Messages: unread counts, the notice list, a notice's detail, and reading it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    @Test
    public void readingANoticeLowersTheUnreadCount() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_msg);
        Activity msg = AppDriver.follow(5000);
        assertEquals(MsgActivity.class, msg.getClass());
        String s = MineJobsTest.screen(msg);
        assertTrue(s, s.contains("#msg_xt_num \"2\""));
        assertTrue(s, s.contains("资质到期提醒"));

        AccountJobsTest.click(msg, R.id.msg_xt_lyout);
        Activity list = AppDriver.follow(5000);
        s = MineJobsTest.screen(list);
        assertTrue(s, s.contains("资质到期提醒"));
        AccountJobsTest.click(list, R.id.tv_btn_scan);
        Activity detail = AppDriver.follow(5000);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        s = MineJobsTest.screen(detail);
        assertTrue(s, s.contains("请在到期前上传新的药品经营许可证。"));

        // on a device the list hands the notice over parcelled, unread; Robolectric passes the very
        // object, which the list then marks read: hand over what a device would
        NoticeData unread = new NoticeData();
        unread.setId(2);
        unread.setTitle("资质到期提醒");
        unread.setRead(0);
        Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(msg, NoticeDetailActivity.class).putExtra("data", unread)).setup();
        AppDriver.settle(msg, 1500);
        Activity again = Robolectric.buildActivity(MsgActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        s = MineJobsTest.screen(again);
        assertTrue(s, s.contains("#msg_xt_num \"1\""));
    }
}
