/*
 * Checks replays from the live list and the course screens, reusing LiveJobsTest's helpers for
 * sign-in, list taps, time and screen text. A replay plays in one NewVideoView held by
 * LiveRoomManager, which is shared across the landscape and portrait replay activities. The tests
 * follow that single view as it moves between their containers, and release the manager after each
 * test.
 */
package com.ralvotro.ytt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardevan.live.view.replay.NewVideoView;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_hf.HBackPlayActivity;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_hf.VBackPlayActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.VideoListActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.study.video.StudyVideoManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update2.UserCache;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.main.page_home.study_pay.StudyActivity;
import com.ralvotro.ytt.main.page_home.study_pay.StudyPayActivity;
import playback.LiveRoomManager;

/** A replay from the list, landscape and portrait, in the shared player. */
@RunWith(RobolectricTestRunner.class)
public class ReplayAndStudyTest {

    @Before
    public void signedOut() {
        // The user is cleared so each test's LiveJobsTest.signIn starts from a signed-out state.
        UserCache.clearUser();
    }

    @After
    public void leave() {
        // Releasing the shared manager keeps a later test from finding this test's player still
        // playing.
        LiveRoomManager.getInstance().release();
    }

    @Test
    public void replayPlaysInTheSharedPlayerWithTheRoomsGoodsAndMovesToPortraitAndBack() throws Exception {
        LiveJobsTest.signIn();
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        AppDriver.settle(list, 1500);
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the list's pager holds the replays. Position 1 is a raw adapter position in
        // the lower list.
        LiveJobsTest.click(list.findViewById(R.id.view_vdl_but_re), 1);
        HBackPlayActivity replay = (HBackPlayActivity) AppDriver.follow(10_000);
        LiveJobsTest.run(1500);
        String s = LiveJobsTest.screen(replay);
        assertTrue(s, s.contains("back_live_name \"药师小王\""));
        assertTrue(s, s.contains("re_play_name \"感冒灵颗粒\""));
        // The player is taken from the shared manager rather than the activity, because both
        // replay screens use this same view.
        NewVideoView player = LiveRoomManager.getInstance().getPlayerView();
        assertEquals("http://live.stream.example/vod/r71.mp4", player.url);
        assertTrue("the replay plays", player.isPlay());
        // The play button hides while the replay is playing.
        assertEquals(View.GONE, player.findViewById(R.id.nlive_play).getVisibility());

        // Tapping the player's screen area starts the portrait replay for a result. The test then
        // builds that activity from the recorded intent.
        player.getScreen().performClick();
        Intent next = shadowOf(replay).getNextStartedActivityForResult().intent;
        VBackPlayActivity portrait = Robolectric.buildActivity(VBackPlayActivity.class, next).setup().get();
        // The same player view is moved into the portrait screen's container rather than
        // recreated.
        assertEquals(portrait.findViewById(R.id.backv_live_lyout), player.getParent());
        assertTrue(LiveJobsTest.screen(portrait).contains("backv_live_time \"2026-07-02 20:00:00\""));
        portrait.findViewById(R.id.backv_live_back).performClick();
        // The result is delivered by hand. On receiving it, the landscape screen takes the player
        // back into its own container.
        shadowOf(replay).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertEquals(replay.findViewById(R.id.back_live_lyout), player.getParent());
    }

    @Test
    public void replayHiddenAndShownAgainPlaysOn() throws Exception {
        LiveJobsTest.signIn();
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        AppDriver.settle(list, 1500);
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
        LiveJobsTest.click(list.findViewById(R.id.view_vdl_but_re), 1);
        AppDriver.follow(10_000);
        LiveJobsTest.run(1500);
        NewVideoView player = LiveRoomManager.getInstance().getPlayerView();
        assertTrue("the replay plays", player.isPlay());
        // Hiding the view alone must pause playback. The 300 ms run gives the player time to
        // react.
        player.setVisibility(View.GONE);
        LiveJobsTest.run(300);
        assertFalse("hidden, it pauses", player.isPlay());
        player.setVisibility(View.VISIBLE);
        LiveJobsTest.run(300);
        assertTrue("shown again, it plays on", player.isPlay());
    }

    @Test
    public void courseScreensOpenThoughTheirRequestsHaveNoAddress() throws Exception {
        LiveJobsTest.signIn();
        Activity courses = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // The course screen must stay open even though its list request has nowhere to go.
        LiveJobsTest.run(1500);
        assertFalse(courses.isFinishing());
        assertEquals("no course list comes from a blank address", 0,
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) courses.findViewById(R.id.study_list_view)
                        .findViewById(R.id.simple_list_re)).getAdapter()).getData().size());
        StudyBean course = new StudyBean();
        course.id = 1;
        course.name = "药店常见病用药指导";
        // The pay screen is opened directly with a course passed as the StudyBean extra, because
        // the empty list offers nothing to tap.
        Activity pay = Robolectric.buildActivity(StudyPayActivity.class,
                new Intent(courses, StudyPayActivity.class).putExtra("StudyBean", course)).setup().get();
        LiveJobsTest.run(1500);
        assertFalse(pay.isFinishing());
        assertTrue(LiveJobsTest.screen(pay).contains("stu_but_view"));
        // No lesson is played, so the study manager holds no pay bean.
        assertNull("no lesson to play, so no landscape player opens", StudyVideoManager.getInstance().getPayBean());
    }
}
