/*
 * Drives the app's settings screens end to end under Robolectric. Each test signs in through the
 * mine tab and reads back what the app shows after a change. Most tests reach SetActivity through
 * settings(), which clicks the settings icon and takes the activity that click opened.
 * settingsShown() instead builds SetActivity from the started intent, so a test can pause, stop
 * and restart that screen itself. Every test starts from a cleared UserCache and signs in again,
 * so a value seen after the second sign-in was read back from the server, not left in local state.
 * Tests that publish a newer release reset it to version 0 in a finally block.
 */
package com.ralvotro.ytt.main.page_min;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.CompoundButton;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main.page_afront.replace.Replace1Activity;
import com.ralvotro.ytt.main.page_min.address.AddressShowActivity;
import com.ralvotro.ytt.main.page_min.bind_wx.BindingWxActivity;
import com.ralvotro.ytt.main.page_min.clear_user.ClearXUserActivity;
import com.ralvotro.ytt.main.page_min.information.InformationActivity;
import com.ralvotro.ytt.main.page_min.news.NewsActivity;
import com.ralvotro.ytt.main.page_min.qual.QualActivity;
import com.ralvotro.ytt.main.page_min.set.SetActivity;
import com.ralvotro.ytt.ui.activits.DiaLogActivtiy;
import com.ralvotro.ytt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipFile;
import java.net.URLEncoder;

import app.update2.UserCache;
import prefs.SpUtil;

/** Settings: contact details and address, changing the phone, clearing the user, the toggle, the info list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void signedOut() {
        // Each test begins with no cached user, so every helper that signs in starts from the
        // login page.
        UserCache.clearUser();
    }

    /**
     * Signs in through AccountJobsTest.mineTab and clicks the settings icon. It returns the
     * activity that click started, which follow(5000) waits for, and fails unless that activity is
     * SetActivity.
     */
    static Activity settings() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_set);
        Activity set = AppDriver.follow(5000);
        assertEquals(SetActivity.class, set.getClass());
        return set;
    }

    /** the settings screen, opened from the mine tab, as a controller that can stop it */
    static ActivityController<SetActivity> settingsShown() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        AccountJobsTest.click(main, R.id.min_top_set);
        // getNextStartedActivity takes the intent the click fired, and the controller builds
        // SetActivity from that same intent. setup runs it through create, start and resume, and
        // the test keeps the controller to drive the later lifecycle steps by hand.
        return Robolectric.buildActivity(SetActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    @Test
    public void contactDetailsAreSavedOnLeavingAndTheAddressShows() throws Exception {
        ActivityController<SetActivity> set = settingsShown();
        AccountJobsTest.type(set.get(), R.id.set_qq, "900009");
        // Pausing and stopping the screen is the leaving that should save the typed field. The
        // settle that follows lets that work run for 1500 ms before the cache is cleared.
        set.pause().stop();
        AppDriver.settle(set.get(), 1500);

        // The cache is cleared and settings opened afresh, so the 900009 checked next comes back
        // after a new login rather than from the screen that was just stopped.
        UserCache.clearUser();
        Activity again = settings();
        String s = MineJobsTest.screen(again);
        assertTrue(s, s.contains("#set_qq \"900009\""));
        // The delivery-address row opens AddressShowActivity, which must show the account's saved
        // address.
        AccountJobsTest.click(again, R.id.set_shdz_lyout);
        Activity address = AppDriver.follow(5000);
        assertEquals(AddressShowActivity.class, address.getClass());
        s = MineJobsTest.screen(address);
        assertTrue(s, s.contains("广东省 广州市 天河区健康路 18 号"));
    }

    @Test
    public void aContactEditThatFailedToUploadIsSentWhenTheScreenStopsAgain() throws Exception {
        ActivityController<SetActivity> set = settingsShown();
        AccountJobsTest.type(set.get(), R.id.set_qq, "900019");
        // The first stop happens while AppDriver.offline() is open, so that save cannot reach the
        // server. The block closes before the second stop.
        try (AutoCloseable offline = AppDriver.offline()) {
            set.pause().stop();
            AppDriver.settle(set.get(), 1000);
        }
        // restart and resume bring the same screen back with no new edit. The next pause and stop
        // must then send the 900019 that failed before.
        set.restart().resume();
        set.pause().stop();
        AppDriver.settle(set.get(), 1500);

        UserCache.clearUser();
        String s = MineJobsTest.screen(settings());
        assertTrue(s, s.contains("#set_qq \"900019\""));
    }

    @Test
    public void phoneIsChangedBySmsCodeAndTheNewNumberLogsIn() throws Exception {
        Activity set = settings();
        AccountJobsTest.click(set, R.id.set_phone_lyout);
        Activity replace = AppDriver.follow(5000);
        assertEquals(Replace1Activity.class, replace.getClass());
        // Before any change, the replace screen shows the account's current number.
        assertTrue(MineJobsTest.screen(replace).contains("13800000001"));
        AccountJobsTest.type(replace, R.id.replace_phone, "13500000077");
        AccountJobsTest.click(replace, R.id.replace_send_code);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Pressing OK with no code typed is refused with the fill-in-the-code toast. The screen
        // stays open for the real code.
        AccountJobsTest.click(replace, R.id.replace_ok);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // smsCode reads back the code sent to the new number, so the second OK carries a valid
        // code and the screen finishes.
        AccountJobsTest.type(replace, R.id.replace_code, AccountJobsTest.smsCode("13500000077", 4));
        AccountJobsTest.click(replace, R.id.replace_ok);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(replace.isFinishing());

        UserCache.clearUser();
        // Logging in with the new number and the unchanged password must reach MainActivity, which
        // shows the account now answers to that number. follow allows 15 s for the login.
        AppDriver.typeLogin(AppDriver.launch(), "13500000077", "kn123456");
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
    }

    @Test
    public void clearingTheUserEndsTheSessionAndOpensLogin() throws Exception {
        Activity set = settings();
        // The session token is kept before clearing so that it can be stored again after the
        // server has dropped it.
        String token = UserCache.getToken();
        AccountJobsTest.click(set, R.id.ll_clear);
        Activity clear = AppDriver.follow(5000);
        assertEquals(ClearXUserActivity.class, clear.getClass());
        AccountJobsTest.click(clear, R.id.clear_user_ok);
        assertEquals(LoginActivity.class, AppDriver.follow(5000).getClass());
        assertFalse(UserCache.isLogin());
        // the server no longer knows the old token: a request with it is refused
        UserCache.saveToken(token);
        // With the old token back in the local cache, only the server's answer decides where the
        // mine tab leads. Here it leads back to login.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountJobsTest.click(main, R.id.view_bottombar_mine);
        assertEquals(LoginActivity.class, AppDriver.follow(5000).getClass());
    }

    @Test
    public void recommendationToggleIsKept() throws Exception {
        Activity set = settings();
        AccountJobsTest.click(set, R.id.set_xx_lyout);
        Activity news = AppDriver.follow(5000);
        assertEquals(NewsActivity.class, news.getClass());
        CompoundButton toggle = news.findViewById(R.id.dxts_switch);
        // The switch starts on.
        assertTrue(toggle.isChecked());
        // One click stores 1 under the dxts key; the 0 passed to SpUtil.get is only the default
        // when nothing is stored.
        toggle.performClick();
        assertEquals(1, SpUtil.get(news, "dxts", 0));
        // A fresh NewsActivity reads that stored 1 and shows the switch off. The setting therefore
        // outlives the screen that changed it.
        Activity again = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.dxts_switch)).isChecked());
    }

    @Test
    public void personalInfoListOpensTheAddressAndTheQualifications() throws Exception {
        Activity set = settings();
        AccountJobsTest.click(set, R.id.set_qindan_lyout);
        Activity list = AppDriver.follow(5000);
        AccountJobsTest.click(list, R.id.msg_user_dzhi);
        assertTrue(MineJobsTest.screen(AppDriver.follow(5000)).contains("健康路 18 号"));
        // The list screen stays usable after the address screen opens, so its qualifications row
        // is clicked on the same activity.
        AccountJobsTest.click(list, R.id.msg_user_zizhi);
        Activity qual = AppDriver.follow(5000);
        assertEquals(QualActivity.class, qual.getClass());
        String s = MineJobsTest.screen(qual);
        assertTrue(s, s.contains("粤AA0200001"));
    }
    @Test
    public void versionCheckFindsTheNewReleaseAndOffersIt() throws Exception {
        Activity set = settings();
        // While no newer release is published, the version row reads as latest and a click only
        // shows a toast.
        assertTrue(MineJobsTest.screen(set).contains("#set_bbh_right \"已是最新版本\""));
        AccountJobsTest.click(set, R.id.set_bbh_lyout);
        assertEquals("已经是最新版本，无需更新", ShadowToast.getTextOfLatestToast());

        try {
            // Opening and closing the stream sends the GET that publishes version 120, with a
            // URL-encoded description and a package URL. The response body is never read.
            new URL("https://www.mall.example/stand-in/release?latestVersion=120&minimumVersion=0&description="
                    + URLEncoder.encode("新增发票信息与资质上传", "UTF-8") + "&url=https://appweb.shop.example/ytt-120.apk")
                    .openStream().close();
            // With version 120 published, the same row now opens DiaLogActivtiy, showing the
            // description and the update button.
            AccountJobsTest.click(set, R.id.set_bbh_lyout);
            Activity dialog = AppDriver.follow(5000);
            assertEquals(DiaLogActivtiy.class, dialog.getClass());
            String s = MineJobsTest.screen(dialog);
            assertTrue(s, s.contains("新增发票信息与资质上传"));
            assertTrue(s, s.contains("立即更新"));
            // btn_exit closes the offer without starting any download.
            AccountJobsTest.click(dialog, R.id.btn_exit);
            assertTrue(dialog.isFinishing());
        } finally {
            // the release stays unpublished for the other tests, whose log-in would offer it
            new URL("https://www.mall.example/stand-in/release?latestVersion=0").openStream().close();
        }
    }

    @Test
    public void weChatIsUnboundAndBoundAgainWhenWeChatAnswers() throws Exception {
        Activity set = settings();
        AccountJobsTest.click(set, R.id.set_wx_lyout);
        Activity bind = AppDriver.follow(5000);
        assertEquals(BindingWxActivity.class, bind.getClass());
        assertTrue(MineJobsTest.screen(bind).contains("#bind_wx_state \"已绑定微信：kn_wx\""));
        AccountJobsTest.click(bind, R.id.bind_wx_btn);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MineJobsTest.screen(bind).contains("#bind_wx_state \"未绑定微信\""));
        // The app reports WeChat as not installed, so the bind click stops at a toast. The
        // authorisation answer is fed in by hand below.
        AccountJobsTest.click(bind, R.id.bind_wx_btn);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // what WeChat hands WXEntryActivity once the user allows the binding
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "wechat_bind";
        resp.code = "code-1";
        // onResp is called on a fresh WXEntryActivity with state wechat_bind and code code-1.
        // After 3 s of settling, the bind screen must show wx-code-1, which is the code with wx-
        // in front.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        AppDriver.settle(bind, 3000);
        String s = MineJobsTest.screen(bind);
        assertTrue(s, s.contains("#bind_wx_state \"已绑定微信：wx-code-1\""));
    }

    @Test
    public void productDocumentsAreFoundByNameAndAFileIsShared() throws Exception {
        Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "商品资料");
        Activity info = AppDriver.follow(5000);
        assertEquals(InformationActivity.class, info.getClass());
        // Searching by a product name must list that product's registration number and leave out
        // unrelated products.
        AccountJobsTest.type(info, R.id.info_search_edt, "血压计");
        AccountJobsTest.click(info, R.id.info_search_img);
        String s = MineJobsTest.screen(info);
        assertTrue(s, s.contains("粤械注准2020000013"));
        assertFalse(s, s.contains("板蓝根颗粒"));
        MineJobsTest.tapText(info, "电子血压计（臂式）");
        // Tapping the product opens a PopupWindow listing its documents, read through
        // getLatestPopupWindow. The view tree is the failure message if the file's text is absent.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View file = MineJobsTest.findText(pop.getContentView(), "电子血压计（臂式） 药品检验报告");
        assertTrue(AppDriver.describe(pop.getContentView()), file != null);
        ((View) file.getParent()).performClick();
        Intent share = null;
        // The share starts only after the file has been written. The loop therefore settles 20 ms
        // at a time and checks for a started activity, for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; share == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppDriver.settle(info, 20);
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared document lands in the cache directory's share folder, named after the
        // document plus .pdf. Its text must start with the %PDF header and contain the
        // registration number.
        File pdf = new File(info.getCacheDir(), "share/电子血压计（臂式） 药品检验报告.pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("%PDF") && text.contains("2020000013"));
    }

    /** the stand-in offers version 120 as the package apk; the update dialog the settings' version row opens */
    static Activity offeredUpdate(String apk) throws Exception {
        Activity set = settings();
        // Publishes version 120 with the given package file name. The package URL varies per test,
        // so one test can offer a missing package and another a real one.
        new URL("https://www.mall.example/stand-in/release?latestVersion=120&minimumVersion=0&description="
                + URLEncoder.encode("修复已知问题", "UTF-8") + "&url=https://appweb.shop.example/" + apk).openStream().close();
        AccountJobsTest.click(set, R.id.set_bbh_lyout);
        return AppDriver.follow(5000);
    }

    /** presses update and waits for the notice that the download failed */
    static void updateFailsToDownload(Activity dialog) throws InterruptedException {
        AccountJobsTest.click(dialog, R.id.btn_update);
        // Settles 50 ms at a time, for up to 10 s, until the latest toast is the download-failed
        // notice. The assert after the loop fails if the time runs out first.
        for (long end = System.currentTimeMillis() + 10_000; !"安装包下载失败,请检查网络是否通畅".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            AppDriver.settle(dialog, 50);
        }
        assertEquals("安装包下载失败,请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateWhosePackageIsNotFoundFailsToDownload() throws Exception {
        try {
            Activity dialog = offeredUpdate("ytt-missing.apk");
            updateFailsToDownload(dialog);
            // After a failed download the button still offers the update rather than installing.
            assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
        } finally {
            new URL("https://www.mall.example/stand-in/release?latestVersion=0").openStream().close();
        }
    }

    @Test
    public void anOfferedUpdateIsDownloadedFromTheStandInAndInstalled() throws Exception {
        try {
            Activity dialog = offeredUpdate("ytt.apk");
            // the package cannot be written (its file's place is taken): the download fails, and goes through once it can
            File blocked = new File(dialog.getExternalFilesDir("down"), "ytt_120.apk.tmp/in-the-way");
            // mkdirs creates both ytt_120.apk.tmp and a directory inside it. The path where the
            // download writes its temporary file is therefore taken by a non-empty directory, and
            // the first attempt must fail.
            assertTrue(blocked.mkdirs());
            updateFailsToDownload(dialog);
            // The inner directory is deleted before its parent, because only an empty directory
            // can be deleted. The && stops at the first delete that fails.
            assertTrue(blocked.delete() && blocked.getParentFile().delete());
            AccountJobsTest.click(dialog, R.id.btn_update);
            TextView button = dialog.findViewById(R.id.btn_update);
            // The label turns into install once the package is complete. It is polled like the
            // toast, 50 ms at a time for up to 10 s.
            for (long end = System.currentTimeMillis() + 10_000; !"立即安装".contentEquals(button.getText())
                    && System.currentTimeMillis() < end; ) {
                AppDriver.settle(dialog, 50);
            }
            assertEquals("立即安装", button.getText().toString());
            // The downloaded apk is opened as a zip, and its assets/version.txt must hold 120, the
            // offered version.
            try (ZipFile apk = new ZipFile(new File(dialog.getExternalFilesDir("down"), "ytt_120.apk"))) {
                assertEquals("120", new String(apk.getInputStream(apk.getEntry("assets/version.txt")).readAllBytes(), "UTF-8"));
            }
            // A third click, with the button now labelled install, must start an activity whose
            // type is the Android package archive MIME type.
            AccountJobsTest.click(dialog, R.id.btn_update);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            new URL("https://www.mall.example/stand-in/release?latestVersion=0").openStream().close();
        }
    }
}
