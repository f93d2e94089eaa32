/*
 * Drives the app's live-streaming screens end to end under Robolectric. Each test signs in through
 * the login page, opens the live list or a room, and acts through views, pop-ups and custom
 * messages sent to the room's IM group. It then checks the rendered text, view visibility and
 * toasts. The helpers chain: signIn leaves a cached user, openRoom builds the list and follows the
 * tapped room, and announce reads the room's video that openRoom left on LivePlayManager. run
 * advances the main looper in 20 ms steps while real time passes, so network replies can land.
 * Before each test the cached user is cleared, and after each the shared LivePlayManager is
 * released and its video cleared, so no room carries into the next test.
 */
package com.ralvotro.ytt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevan.live.IMXClass;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevan.live.tools.JSONTools;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.gardevan.live.view.red_rain.TranslateSurfaceView;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_zb.HorizontalPlayActivity;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_zb.VerticalPlayActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.VideoListActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.http.request.HomeDataLoader;
import app.update2.UserCache;

/** The live list, a live room (stream, chat, goods shelf, recommended goods, red packets, rain), its portrait form. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Starts each test with no cached user, so signIn's wait for UserCache.getUser to turn
     * non-null can only end on this test's own login.
     */
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    @After
    public void leaveRoom() {
        // leaving the room logs out of its IM group, as the room does when it closes
        LivePlayManager.getInstance().release();
        // announce reads the group id from this video, so clearing it means a later test can only
        // message the room its own openRoom set.
        LivePlayManager.getInstance().setVideoDel(null);
        // Runs whatever release posted to the main thread before the next test's looper starts.
        ShadowLooper.idleMainLooper();
    }

    /** Signs in on the login page and loads the user as the customer's shell does on opening. */
    static void signIn() throws InterruptedException {
        signIn("kangning", "kn123456");
    }

    /**
     * Waits on wall-clock deadlines rather than a fixed count of looper steps, because login and
     * home loading answer from network threads; if a deadline passes the loops simply end and the
     * final assertion reports it.
     */
    static void signIn(String account, String password) throws InterruptedException {
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, account, password);
        // the shell the login page opens is left unbuilt: the live screens are started from here
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity also removes the recorded start, so the shell's intent is
            // used up here and a later AppDriver.follow sees only the live screens.
            if (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) break;
        }
        // In this flow the user reaches UserCache only through the home load, so the loop below
        // waits up to 10 s for it.
        HomeDataLoader.getInstance().loadHomeIfNeeded();
        for (long end = System.currentTimeMillis() + 10_000; UserCache.getUser() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("signed in", UserCache.getUser());
    }

    /**
     * Measuring at 1080 wide and up to 4000 high, then laying out, makes the list bind holders for
     * the rows that fit; without it findViewHolderForAdapterPosition has no holder to return. The
     * position is the raw adapter position, headers included.
     */
    static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Unlike click, position counts from the first data row: with one header, position 0 is looked
     * up at adapter position 1.
     */
    static View childOf(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        int header = list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
        return list.findViewHolderForAdapterPosition(header + position).itemView.findViewById(id);
    }

    /** Lets ms pass on the app's clock (animations, timers) while the stand-in answers. */
    static void run(long ms) throws InterruptedException {
        // Each step moves the app's clock 20 ms and sleeps 20 ms of real time, so ms rounds up to
        // a multiple of 20 (30 gives two steps, 40 ms) and 0 runs nothing.
        for (long t = 0; t < ms; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static String screen(Activity a) {
        // Assertions search this text for entries in the form of a view id followed by its quoted
        // text.
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** the view of the pop-up last shown */
    static View pop(int id) {
        // The pop-up is looked up afresh on each call, so once a pop-up is replaced by the next
        // one the same id resolves in the newer one.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView().findViewById(id);
    }

    /** From the live list the user taps the room on air and lands in it, the stream playing. */
    static HorizontalPlayActivity openRoom() throws InterruptedException {
        return openRoom("kangning", "kn123456");
    }

    /**
     * The first row of the top list is the room on air; follow waits up to 10 s for the room it
     * opens, and the extra 1.5 s lets the player start.
     */
    static HorizontalPlayActivity openRoom(String account, String password) throws InterruptedException {
        signIn(account, password);
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        AppDriver.settle(list, 1500);
        click(list.findViewById(R.id.view_vdl_top_re), 0);
        HorizontalPlayActivity room = (HorizontalPlayActivity) AppDriver.follow(10_000);
        run(1500);
        return room;
    }

    /** What the anchor's console sends to the room's IM group reaches every member. */
    static void announce(String businessID, Object data) {
        // The message is the JSON of businessID plus data, sent as UTF-8 bytes in a custom message
        // to the group of the current video; the room reacts according to businessID.
        IMMsgBean<Object> msg = new IMMsgBean<>();
        msg.businessID = businessID;
        msg.data = data;
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(
                JSONTools.toJSON(msg).getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().sendMessage(m, null, LivePlayManager.getInstance().getVideoDel().im_group,
                0, false, null, null);
    }

    @Test
    public void liveListShowsRoomsOnAirAndComingAndTheReplays() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        AppDriver.settle(list, 1500);
        String s = screen(list);
        assertTrue(s, s.contains("vdo_top_title \"秋冬感冒用药专场\""));
        assertTrue(s, s.contains("vdo_center_title \"慢病管理直播课\""));
        assertTrue(s, s.contains("vdo_center_time \"2026-12-20 19:30:00\""));
        // The first replay's title must come earlier in the screen text than the second's, so the
        // replays are listed in that order.
        assertTrue(s, s.indexOf("儿童用药安全回放") < s.indexOf("夏季肠胃用药回放"));
    }

    @Test
    public void roomPlaysTheStreamShowsItsGoodsAndChatGoesThroughTheImGroup() throws Exception {
        HorizontalPlayActivity room = openRoom();
        String s = screen(room);
        assertTrue(s, s.contains("zbh_live_title \"秋冬感冒用药专场\""));
        // The cover view hides only once playback starts, so its GONE state stands for a playing
        // stream.
        assertEquals("the stream plays: the cover is gone", View.GONE, room.findViewById(R.id.zbh_live_fm).getVisibility());
        assertTrue(s, s.contains("re_play_name \"感冒灵颗粒\""));
        assertTrue(s, s.contains("re_play_price \"10.50\""));

        // Tapping the hint field opens the real input box, where the text is typed and sent.
        room.findViewById(R.id.zbh_live_edt).performClick();
        ((EditText) room.findViewById(R.id.zbh_edt)).setText("请问感冒灵一天几次");
        room.findViewById(R.id.zbh_edt_ok).performClick();
        run(500);
        ((ViewPager) room.findViewById(R.id.pager)).setCurrentItem(1);
        run(300);
        String chat = AppDriver.describe(room.findViewById(R.id.play_re_msg));
        assertTrue(chat, chat.contains("我 :  请问感冒灵一天几次"));

        // The danmaku button toggles the overlay, and one tap from the opening state hides it.
        room.findViewById(R.id.zbh_live_dm).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.nlive_DanmakView).getVisibility());
    }

    @Test
    public void buyingFromTheShelfPutsTheLiveGoodsInTheCartOncePerCustomer() throws Exception {
        HorizontalPlayActivity room = openRoom();
        RecyclerView shelf = room.findViewById(R.id.view_play_shop).findViewById(R.id.simple_list_re);
        childOf(shelf, 0, R.id.re_play_ok).performClick();
        run(300);
        assertEquals("感冒灵颗粒", ((TextView) pop(R.id.pop_play_name)).getText().toString());
        ((EditText) pop(R.id.pop_play_num)).setText("3");
        pop(R.id.pop_play_ok).performClick();
        run(1500);
        // After a successful purchase the row's buy button shows the bought label in place of the
        // buy action.
        assertEquals("已抢购", ((TextView) childOf(shelf, 0, R.id.re_play_ok)).getText().toString());

        GoodsData shelfChanged = new GoodsData();
        shelfChanged.goods = new GoodsData.Goods();
        shelfChanged.goods.goodsNum = 3;
        // A shelf-change message makes the room reload its shelf, so the list is looked up again
        // below, and the bought state must now come from the server.
        announce("liveRoomGoodsShelf", shelfChanged);
        run(1500);
        RecyclerView again = room.findViewById(R.id.view_play_shop).findViewById(R.id.simple_list_re);
        assertEquals("the shop says it was bought", "已抢购", ((TextView) childOf(again, 0, R.id.re_play_ok)).getText().toString());
        assertEquals("库存: 57(限购5.0)", ((TextView) childOf(again, 0, R.id.re_play_kc)).getText().toString());
        // Row 1 is sold out because its stock is below the per-customer limit.
        assertEquals("fewer left than one may buy", "已抢光", ((TextView) childOf(again, 1, R.id.re_play_ok)).getText().toString());
    }

    @Test
    public void goodsBoughtFromTheShelfAreChargedTheRoomsPrice() throws Exception {
        // Signs in as a second customer, so the once-per-customer purchase in the other tests does
        // not block this one.
        HorizontalPlayActivity room = openRoom("fuxing", "fx123456");
        RecyclerView shelf = room.findViewById(R.id.view_play_shop).findViewById(R.id.simple_list_re);
        assertEquals("6.50", ((TextView) childOf(shelf, 2, R.id.re_play_price)).getText().toString());
        childOf(shelf, 2, R.id.re_play_ok).performClick();
        run(300);
        ((EditText) pop(R.id.pop_play_num)).setText("2");
        pop(R.id.pop_play_ok).performClick();
        run(1500);
        // The order made through the cart must carry the room's unit price of 6.50 for the 2 units
        // bought, not another price for the same goods.
        com.ralvotro.ytt.cart.OrderJobsTest.chargedThrough(com.ralvotro.ytt.cart.OrderJobsTest.openCart(), "13", "23.00", "健胃消食片", "¥6.50");
    }

    @Test
    public void recommendedGoodsAreTheAnchorsPicks() throws Exception {
        HorizontalPlayActivity room = openRoom();
        ((ViewPager) room.findViewById(R.id.pager)).setCurrentItem(2);
        run(1000);
        RecyclerView picks = room.findViewById(R.id.view_play_tjshop).findViewById(R.id.simple_list_re);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) picks.getAdapter()).getData().size());
        assertEquals("布洛芬缓释胶囊", ((TextView) childOf(picks, 0, R.id.cate_name)).getText().toString());
    }

    @Test
    public void redPacketAnnouncedInTheRoomIsGrabbedOnce() throws Exception {
        HorizontalPlayActivity room = openRoom();
        RedData packet = new RedData();
        packet.redPacket = new RedData.RedPacket();
        packet.redPacket.live_packet_id = "rp1";
        announce("liveRoomRedPacket", packet);
        run(800);
        // The announced packet opens a pop-up whose open button claims it; on success the result
        // view shows the amount.
        pop(R.id.pop_zb_redst_ok).performClick();
        run(1500);
        assertEquals(View.VISIBLE, pop(R.id.pop_zb_redok).getVisibility());
        assertEquals("5.00", ((TextView) pop(R.id.pop_zb_redok_price)).getText().toString());
        pop(R.id.pop_zb_redok_ok).performClick();
        run(1500);

        // The same packet id is announced again, and the second claim answers with the
        // empty-result view.
        announce("liveRoomRedPacket", packet);
        run(800);
        pop(R.id.pop_zb_redst_ok).performClick();
        run(1500);
        assertEquals("a second grab gets nothing", View.VISIBLE, pop(R.id.pop_zb_redno).getVisibility());
    }

    @Test
    public void redRainCatchesArePaidOut() throws Exception {
        HorizontalPlayActivity room = openRoom();
        RedYuData rain = new RedYuData();
        // The rain starts now, with its time field set to the current clock in milliseconds.
        rain.time = String.valueOf(System.currentTimeMillis());
        rain.redRain = new RedYuData.RedRain();
        rain.redRain.live_packet_id = "rain1";
        rain.redRain.type = 1;
        rain.redRain.time = 3;
        announce("liveRoomRedRain", rain);
        run(300);
        PlayRedyuView overlay = room.findViewById(R.id.zbh_red_yu);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TranslateSurfaceView drops = overlay.getRedView();
        // The surface gets a size only through this layout; taps land on a 60 px grid, x from 30
        // to 1050 and y from 30 to 1890, which is 18 × 32 = 576 taps each round.
        drops.layout(0, 0, 1080, 1920);
        // the viewer taps all over the screen every half second while the packets fall
        while (drops.getIsShow()) {
            run(500);
            for (int x = 30; x < 1080; x += 60) {
                for (int y = 30; y < 1920; y += 60) {
                    MotionEvent tap = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
                    drops.dispatchTouchEvent(tap);
                    tap.recycle();
                }
            }
        }
        run(500);
        assertEquals(View.GONE, overlay.getVisibility());
        pop(R.id.pop_play_redst_ok).performClick();
        run(1500);
        assertEquals(View.VISIBLE, pop(R.id.pop_play_redok).getVisibility());
        assertEquals("10.00", ((TextView) pop(R.id.pop_play_redok_price)).getText().toString());
    }

    @Test
    public void aRoomOpenedWithoutItsVideoClosesAtOnce() {
        // an activity finished in onCreate goes on to onDestroy, as on a device
        ActivityController<HorizontalPlayActivity> landscape = Robolectric.buildActivity(HorizontalPlayActivity.class).create();
        // With no room passed in the intent, each activity finishes during onCreate.
        assertTrue(landscape.get().isFinishing());
        landscape.destroy();
        ActivityController<VerticalPlayActivity> portrait = Robolectric.buildActivity(VerticalPlayActivity.class).create();
        assertTrue(portrait.get().isFinishing());
        portrait.destroy();
    }

    @Test
    public void portraitRoomShowsTheSameRoomAndSendsTheViewerToTheGoods() throws Exception {
        HorizontalPlayActivity room = openRoom();
        room.findViewById(R.id.zbh_live_qh).performClick();
        // The switch button starts the portrait room for a result; its intent is reused to build
        // the activity with the same extras.
        Intent next = shadowOf(room).getNextStartedActivityForResult().intent;
        VerticalPlayActivity portrait = Robolectric.buildActivity(VerticalPlayActivity.class, next).setup().get();
        AppDriver.settle(portrait, 500);
        String s = screen(portrait);
        assertTrue(s, s.contains("zbv_live_name \"秋冬感冒用药专场\""));
        portrait.findViewById(R.id.zbv_live_glyout).performClick();
        assertTrue(portrait.isFinishing());
        // Tapping the goods entry finishes the portrait room with isShop set, telling the
        // landscape room to show the goods.
        assertTrue(shadowOf(portrait).getResultIntent().getBooleanExtra("isShop", false));
    }

    @Test
    public void aPortraitRoomLeftIsNoLongerTheImsOrThePlayersListener() throws Exception {
        HorizontalPlayActivity room = openRoom();
        room.findViewById(R.id.zbh_live_qh).performClick();
        Intent next = shadowOf(room).getNextStartedActivityForResult().intent;
        ActivityController<VerticalPlayActivity> portrait = Robolectric.buildActivity(VerticalPlayActivity.class, next).setup();
        AppDriver.settle(portrait.get(), 500);
        // While open, the portrait room is the IM listener; after back and destroy neither the IM
        // nor the video view may still point at it.
        assertSame(portrait.get(), IMXClass.getInstance().l);
        portrait.get().onBackPressed();
        portrait.pause().stop().destroy();
        assertNotSame(portrait.get(), IMXClass.getInstance().l);
        assertNotSame(portrait.get(), LivePlayManager.getInstance().getVideoView().l);
    }

    @Test
    public void backFromPortraitAfterTheRoomWasClearedClosesTheRoom() throws Exception {
        HorizontalPlayActivity room = openRoom();
        room.findViewById(R.id.zbh_live_qh).performClick();
        Intent next = shadowOf(room).getNextStartedActivityForResult().intent;
        // Clearing the video before the portrait result comes back makes the landscape room close
        // instead of showing an empty room.
        LivePlayManager.getInstance().setVideoDel(null);
        shadowOf(room).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(room.isFinishing());
    }

    @Test
    public void chatOpensAgainWhenTheStreamComesBack() throws Exception {
        HorizontalPlayActivity room = openRoom();
        TextView input = room.findViewById(R.id.zbh_live_edt);
        // Code 102 disables chat and shows the ended hint; code 101 restores the normal hint and
        // makes the field clickable again.
        room.onLiveCallback(102, "播放错误");
        assertEquals("直播已结束", input.getHint().toString());
        room.onLiveCallback(101, "后续开始播放");
        assertEquals("说点什么...", input.getHint().toString());
        assertTrue(input.isClickable());
    }

    @Test
    public void startTwoOpensTheHeldRoomFromTheFloatingWindowsContext() throws Exception {
        openRoom();
        // Started from the application context, which has no task of its own, the intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        HorizontalPlayActivity.start2(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HorizontalPlayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shelfBuysTheQuantityTheBoxIsCorrectedTo() throws Exception {
        HorizontalPlayActivity room = openRoom();
        RecyclerView shelf = room.findViewById(R.id.view_play_shop).findViewById(R.id.simple_list_re);
        String stock = ((TextView) childOf(shelf, 2, R.id.re_play_kc)).getText().toString();
        // The pattern keeps the first run of digits: a stock label reading 57 left with a limit of
        // 5.0 yields 57.
        int left = Integer.parseInt(stock.replaceAll("\\D*(\\d+).*", "$1"));
        childOf(shelf, 2, R.id.re_play_ok).performClick();
        run(300);
        ((EditText) pop(R.id.pop_play_num)).setText("11");
        pop(R.id.pop_play_ok).performClick();
        run(1500);
        // Asking for 11 against a limit of 10 sets the box back to 10, and those 10 are bought.
        assertEquals("the box is put back to the most one may buy", "10", ((EditText) pop(R.id.pop_play_num)).getText().toString());
        assertEquals("抢购成功", ShadowToast.getTextOfLatestToast());
        GoodsData shelfChanged = new GoodsData();
        shelfChanged.goods = new GoodsData.Goods();
        shelfChanged.goods.goodsNum = 3;
        announce("liveRoomGoodsShelf", shelfChanged);
        run(1500);
        RecyclerView again = room.findViewById(R.id.view_play_shop).findViewById(R.id.simple_list_re);
        // After the reload the stock reads 10 fewer than before, with the limit of 10.0 shown
        // beside it.
        assertEquals("10 more taken", "库存: " + (left - 10) + "(限购10.0)", ((TextView) childOf(again, 2, R.id.re_play_kc)).getText().toString());
    }
}
