/*
 * Drives the account flows end to end under Robolectric: password and SMS-code login, remembering
 * credentials, registering, resetting a password, WeChat login and binding, session expiry,
 * logout, and switching accounts. SMS codes are read back over HTTP by smsCode, so tests type the
 * code the server actually issued. click waits 600 ms of looper time before each tap so the app's
 * repeated-click guard keeps it, then settles the screen. Each test starts with the cached user
 * cleared, and AppDriver.follow returns the activity started next, or null when none starts in
 * time, which the wrong-password check relies on.
 */
package com.ralvotro.ytt.main.page_min;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.ForgetActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main.page_afront.LoginBindActivity;
import com.ralvotro.ytt.main.page_afront.register.Register1Activity;
import com.ralvotro.ytt.main.page_min.set.SetActivity;
import com.ralvotro.ytt.main.page_min.switch_user.SwitchActivity;
import com.ralvotro.ytt.main.page_min.switch_user.SwithListView;
import com.ralvotro.ytt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.RecyclerView;

import app.update2.UserCache;
import prefs.SpUtil;

/** Signing in by SMS, WeChat binding, registering, resetting the password, re-login, logout and switching. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void signedOut() {
        // Clears the cached user so every test begins signed out.
        UserCache.clearUser();
    }

    /** The code the stand-in sent to the phone (its inbox at /stand-in/sms). */
    static String smsCode(String mobile, int type) throws Exception {
        // The type parameter picks which issued code is read: these tests use 1 for login, 2 for
        // reset and 3 for registering. The result is the content field of the JSON reply.
        try (InputStream in = new URL("https://www.mall.example/stand-in/sms?mobile=" + mobile + "&type=" + type).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("content");
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks as a user does, past the 500 ms in which the app drops a repeated click. */
    static void click(Activity a, int id) throws InterruptedException {
        // 600 ms on the app's clock outlasts the 500 ms window in which a second click is dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        a.findViewById(id).performClick();
        AppDriver.settle(a, 1500);
    }

    /** Logs in as the customer and opens the mine tab. */
    static FragmentActivity mineTab(String user, String password) throws Exception {
        // follow waits up to 15 s for the main screen the login opens.
        AppDriver.typeLogin(AppDriver.launch(), user, password);
        FragmentActivity main = (FragmentActivity) AppDriver.follow(15_000);
        click(main, R.id.view_bottombar_mine);
        return main;
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeOrNumberIsRefused() throws Exception {
        Activity login = AppDriver.launch();
        LinearLayout tabs = (LinearLayout) ((android.view.ViewGroup) login.findViewById(R.id.simple_common_tab)).getChildAt(0);
        // The tab strip's first child holds the tabs; its second tab switches the page to code
        // login.
        tabs.getChildAt(1).performClick();
        // Ten digits are refused before any code is sent.
        type(login, R.id.login_phone, "1380000000");
        click(login, R.id.login_fscode);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "13800000001");
        click(login, R.id.login_fscode);
        // The wrong code is whichever of 000000 and 111111 differs from the issued one, so it is
        // wrong whatever code was sent.
        type(login, R.id.login_pass, "000000".equals(smsCode("13800000001", 1)) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pass, smsCode("13800000001", 1));
        click(login, R.id.login_ok);
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
        assertTrue(UserCache.isLogin());
    }

    @Test
    public void rememberedAccountIsFilledInOnTheNextVisit() throws Exception {
        Activity login = AppDriver.launch();
        ((CheckBox) login.findViewById(R.id.checkbox_mm)).setChecked(true);
        AppDriver.typeLogin(login, "kangning", "kn123456");
        AppDriver.follow(15_000);
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("kangning", ((EditText) again.findViewById(R.id.login_phone)).getText().toString());
        assertEquals("kn123456", ((EditText) again.findViewById(R.id.login_pass)).getText().toString());
        // Ticking remember stores the flag as 1, and the next login page fills in both fields from
        // it.
        assertEquals(1, SpUtil.get(again, "remember", 0));
    }

    @Test
    public void withoutRememberThePasswordIsNotKept() throws Exception {
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, "kangning", "kn123456");
        AppDriver.follow(15_000);
        // Without remember the password preference keeps its empty default.
        assertEquals("", SpUtil.get(login, "Pass", ""));
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        Activity login = AppDriver.launch();
        click(login, R.id.login_register);
        Activity reg = AppDriver.follow(5000);
        assertEquals(Register1Activity.class, reg.getClass());
        type(reg, R.id.reg_name, "newshop");
        type(reg, R.id.reg_pass, "new123456");
        // A confirmation differing from the password is refused before the code is checked.
        type(reg, R.id.reg_cfpass, "new000000");
        type(reg, R.id.reg_phone, "13500000005");
        click(reg, R.id.reg_ok);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.reg_cfpass, "new123456");
        click(reg, R.id.reg_fscode);
        type(reg, R.id.reg_code, smsCode("13500000005", 3));
        click(reg, R.id.reg_ok);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        // typeLogin taps the login page right after the register tap there, so 600 ms is let pass
        // to clear the repeat window.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        AppDriver.typeLogin(login, "newshop", "new123456");
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        Activity login = AppDriver.launch();
        click(login, R.id.login_forgetpsd);
        Activity forget = AppDriver.follow(5000);
        assertEquals(ForgetActivity.class, forget.getClass());
        type(forget, R.id.forg_name, "kangning_east");
        type(forget, R.id.forg_phone, "13800000001");
        click(forget, R.id.forg_fscode);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forg_code, smsCode("13800000001", 2));
        type(forget, R.id.forg_pass, "east654321");
        type(forget, R.id.forg_cfpass, "east654321");
        click(forget, R.id.forg_ok);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        AppDriver.typeLogin(login, "kangning_east", "kn123456");
        // The old password opens no screen within 3 s, and the refusal shows as a toast.
        assertEquals(null, AppDriver.follow(3000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        AppDriver.typeLogin(login, "kangning_east", "east654321");
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
    }

    @Test
    public void resetPageShowsTheShopsRefusals() throws Exception {
        click(AppDriver.launch(), R.id.login_forgetpsd);
        Activity forget = AppDriver.follow(5000);
        type(forget, R.id.forg_name, "kangning");
        type(forget, R.id.forg_phone, "13500000099");
        click(forget, R.id.forg_fscode);
        assertEquals("该手机号未注册: 13500000099", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forg_phone, "13800000001");
        click(forget, R.id.forg_fscode);
        // Picks a surely wrong code by the same trick as the login test, so the reset is refused
        // and the page stays open.
        type(forget, R.id.forg_code, "000000".equals(smsCode("13800000001", 2)) ? "111111" : "000000");
        type(forget, R.id.forg_pass, "kn654321");
        type(forget, R.id.forg_cfpass, "kn654321");
        click(forget, R.id.forg_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissingAndBindingLogsIn() throws Exception {
        Activity login = AppDriver.launch();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_wx);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // what WXEntryActivity hands over when the WeChat has no account yet
        Intent intent = new Intent().putExtra("", "{\"openid\":\"wx-openid-1\",\"unionid\":\"u1\",\"nickname\":\"康\"}");
        Activity bind = Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
        type(bind, R.id.et_account, "kangning");
        type(bind, R.id.et_psd, "kn123456");
        click(bind, R.id.tv_btn_login);
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
        assertTrue(UserCache.isLogin());
    }

    /** What WeChat hands WXEntryActivity once the user allows the login. */
    static void weChatLogsIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The state must match the one the app checks, or the response is not treated as a login.
        resp.state = "wechat_login";
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void aNewWeChatIsBoundOnTheBindPageAndThenSignsIn() throws Exception {
        AppDriver.launch();
        // The first login with an unbound code lands on the bind page; once bound, the same code
        // signs in straight to the main screen.
        weChatLogsIn("new-1");
        Activity bind = AppDriver.follow(5000);
        assertEquals(LoginBindActivity.class, bind.getClass());
        type(bind, R.id.et_account, "kangning");
        type(bind, R.id.et_psd, "kn123456");
        click(bind, R.id.tv_btn_login);
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());

        UserCache.clearUser();
        weChatLogsIn("new-1");
        assertEquals(MainActivity.class, AppDriver.follow(15_000).getClass());
        assertTrue(UserCache.isLogin());
    }

    @Test
    public void expiredSessionOpensLoginAndLogoutClearsTheUser() throws Exception {
        FragmentActivity main = mineTab("kangning", "kn123456");
        // A token the server refuses makes the requests after the tab switches answer 401.
        UserCache.saveToken("expired-token");
        click(main, R.id.view_bottombar_home);
        click(main, R.id.view_bottombar_mine);
        assertEquals(LoginActivity.class, AppDriver.follow(5000).getClass());
        // each request refused with 401 opened the login page once more; the user is on the first
        AppDriver.settle(main, 1000);
        // Drains every queued start, since each refused request opened the login page again.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        main = mineTab("kangning", "kn123456");
        click(main, R.id.min_top_set);
        Activity set = AppDriver.follow(5000);
        assertEquals(SetActivity.class, set.getClass());
        click(set, R.id.set_out);
        assertEquals(LoginActivity.class, AppDriver.follow(5000).getClass());
        assertFalse(UserCache.isLogin());
    }

    @Test
    public void switchingToAnotherAccountOfThePhoneReopensTheShopAsThatAccount() throws Exception {
        FragmentActivity main = mineTab("kangning", "kn123456");
        click(main, R.id.min_top_qh);
        Activity sw = AppDriver.follow(5000);
        assertEquals(SwitchActivity.class, sw.getClass());
        String screen = AppDriver.describe(sw.getWindow().getDecorView());
        assertTrue(screen, screen.contains("康宁大药房东城店"));
        RecyclerView list = ((SwithListView) sw.findViewById(R.id.swith_list_view)).getRecycler();
        // Measuring and laying out binds the row holders, so position 0, the phone's other
        // account, can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(sw, 1500);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        FragmentActivity next = (FragmentActivity) AppDriver.follow(15_000);
        assertEquals(MainActivity.class, next.getClass());
        click(next, R.id.view_bottombar_mine);
        AppDriver.settle(next, 1500);
        screen = AppDriver.describe(next.getWindow().getDecorView());
        // The mine tab then shows the other account's name, proving the shop reopened as that
        // account.
        assertTrue(screen, screen.contains("\"kangning_east\""));
    }
}
