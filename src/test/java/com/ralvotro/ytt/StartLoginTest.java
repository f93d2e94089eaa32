/*
 * Robolectric tests follow a user from the launcher through the login page into the customer's
 * main screen or the salesman's screen, using AppDriver to start screens and run the main looper.
 * Each test starts with the user cache cleared. The login helper checks that the login page came
 * first, then types and presses login, and the test follows whatever screen that opens.
 */
package com.ralvotro.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main.page_afront.start.StartActivity;
import com.ralvotro.ytt.main.page_min.set.SetActivity;
import com.ralvotro.ytt.main_ywy.YwyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.update2.UserCache;

/** From the launcher through the login page to the customer's and the salesman's shells. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    /** The user cache keeps its values in static fields, which outlive one test's application. */
    @Before
    public void signedOut() {
        // Without this, a sign-in from an earlier test would still be cached and the launcher
        // would skip the login page, as the salesman test's second launch shows.
        UserCache.clearUser();
    }

    private static Activity login(String account, String password) throws InterruptedException {
        Activity login = AppDriver.launch();
        assertEquals("a new user starts on the login page", LoginActivity.class, login.getClass());
        // The screen the login opens is left for the caller to pick up with follow.
        AppDriver.typeLogin(login, account, password);
        return login;
    }

    @Test
    public void customerLandsOnTheHomeTabWithTheShopsHomeData() throws Exception {
        login("kangning", "kn123456");
        // Waits up to 15 s for the login request to answer and the next screen to start.
        Activity main = AppDriver.follow(15_000);
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.settle(main, 2000);
        String screen = AppDriver.describe(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("关于五一假期发货安排的公告"));
        assertTrue(screen, screen.contains("限时秒杀"));
    }

    @Test
    public void salesmanLandsOnTheSalesmanShellAndTheStartPageSendsHimBack() throws Exception {
        login("ywy_zhang", "ywy123456");
        assertEquals(YwyActivity.class, AppDriver.follow(15_000).getClass());
        // The salesman is still cached, so a second launch goes straight back to his screen
        // instead of the login page.
        assertEquals(YwyActivity.class, AppDriver.launch().getClass());
    }

    @Test
    public void aScreenRecreatedBeforeTheLauncherRanGoesToTheStartPage() {
        // a new process (after the old one died): the launcher has not set the app's status
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Built directly, without the launcher having run, the settings screen finishes at once
        // and queues the start page.
        assertTrue(set.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheShopsMessageAndStays() throws Exception {
        Activity login = login("kangning", "wrong-pass");
        // Null means no screen started within 3 s, so the user is still on the login page.
        assertEquals(null, AppDriver.follow(3000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void eachBottomBarButtonOpensItsTab() throws Exception {
        login("kangning", "kn123456");
        FragmentActivity main = (FragmentActivity) AppDriver.follow(15_000);
        int[] buttons = {R.id.view_bottombar_home, R.id.view_bottombar_cate, R.id.view_bottombar_icon_img,
                R.id.view_bottombar_cart, R.id.view_bottombar_pt, R.id.view_bottombar_mine};
        String[] tabs = {"HomeFragment", "CategoryFragment", "PromoWebFragment", "CartFragment", "WebFragment", "MineFragment"};
        // Walking backwards makes the tab shown before each click the next higher one. At i = 4
        // the fifth button must show tag "5" (WebFragment), and tag "6", opened just before, must
        // now be hidden.
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            AppDriver.settle(main, 300);
            // the tabs go by tags "1".."6"; the empty cart adds its recommendations beside them
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1));
            assertNotNull(shown);
            assertTrue(shown.isAdded() && !shown.isHidden());
            assertEquals(tabs[i], shown.getClass().getSimpleName());
            // The last button has no higher tab, so this check is skipped on the first pass.
            if (i + 1 < buttons.length) {
                assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 2)).isHidden());
            }
        }
    }
}
