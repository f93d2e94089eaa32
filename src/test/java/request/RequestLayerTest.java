/*
 * Sends requests through CommonModel.submit with ResponseCallback subclasses and checks which hook
 * runs, on which thread, and with what data. Hooks records every delivery. Its await pumps the
 * Robolectric main looper until a delivery arrives or 20 seconds pass, then requires exactly one
 * delivery, made on the main looper. Each test overrides differently named hooks, so each of those
 * names is shown to receive the result. The info requests need the token from login saved in
 * UserCache first.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.user_bean.XUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.update2.UserCache;
import callback.ResponseCallback;

/**
 * Requests built as ApiRequests builds them, sent by RequestManager over the app's OkGo client to the
 * API stand-in (started by ApiServerListener; the hosts resolve to it by the JVM settings in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private static final String LOGIN = "https://www.mall.example/api/user/login/userLogin";

    /** Collects what the hooks receive; the callers override onSuccess(T)/onError(ERR) like this. */
    static class Hooks<T> {
        /**
         * Answers and errors are kept apart, while onMainThread records every delivery of either
         * kind in arrival order.
         */
        final List<T> answers = new ArrayList<>();
        final List<ERR> errors = new ArrayList<>();
        final List<Boolean> onMainThread = new ArrayList<>();

        void await() {
            // Callbacks posted to the main looper only run when the test idles it, so each pass
            // idles the looper, then sleeps 20 ms to let the request thread progress, until the
            // 20-second deadline.
            long end = System.currentTimeMillis() + 20000;
            while (answers.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Both lists are counted together, so a timeout with nothing delivered and a double
            // delivery both fail here.
            assertEquals("one hook ran", 1, answers.size() + errors.size());
            assertEquals(true, onMainThread.get(0));
        }

        void add(T data) {
            // Compares the current looper with the main looper at the moment the hook runs.
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            answers.add(data);
        }

        void add(ERR err) {
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            errors.add(err);
        }
    }

    /**
     * Sets only the method and URL; callers add parameters with put.
     */
    private static CommonModel model(CommonModel.Method method, String url) {
        CommonModel model = new CommonModel();
        model.setMethod(method);
        model.setUrl(url);
        return model;
    }

    /**
     * Posts username and password and blocks in await. Refusals also arrive as answers, which
     * callers read with answers.get(0).
     */
    private static Hooks<ResponseData<String>> login(String user, String password) {
        CommonModel model = model(CommonModel.Method.POST, LOGIN);
        model.put("username", user);
        model.put("password", password);
        Hooks<ResponseData<String>> hooks = new Hooks<>();
        model.submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                hooks.add(data);
            }

            @Override
            public void onError(ERR err) {
                hooks.add(err);
            }
        });
        hooks.await();
        return hooks;
    }

    @Test
    public void loginThenUserInfoWithTheToken() {
        Hooks<ResponseData<String>> login = login("13800000001", "kn123456");
        ResponseData<String> answer = login.answers.get(0);
        assertEquals(200, answer.getCode());
        String token = answer.getContent();
        // The token is expected to be 32 characters long. Saving it lets the info request below
        // carry the session.
        assertEquals(32, token.length());
        UserCache.saveToken(token);

        // as ApiRequests.getHomePage() builds it; RequestManager adds the token header
        Hooks<ResponseData<XUserBean>> info = new Hooks<>();
        model(CommonModel.Method.GET, "https://www.shop.example/api/user/info/myHomePage")
                .submit(new ResponseCallback<ResponseData<XUserBean>>() {
                    @Override
                    public void onResponse(ResponseData<XUserBean> data) {
                        info.add(data);
                    }

                    @Override
                    public void onFailure(ERR err) {
                        info.add(err);
                    }
                });
        info.await();
        XUserBean user = info.answers.get(0).getContent();
        assertEquals(200, info.answers.get(0).getCode());
        assertEquals("kangning", user.user_info.username);
        assertEquals("康宁大药房", user.user_info.business_name);
        // The user info must echo back the same token that was saved.
        assertEquals(token, user.token);
    }

    @Test
    public void refusalsCarryTheStandInsCodeAndMessage() {
        // A wrong password arrives through onSuccess as an answer with code 400 and a message, not
        // through the error hook.
        ResponseData<String> wrong = login("kangning", "nope").answers.get(0);
        assertEquals(400, wrong.getCode());
        assertEquals("密码错误", wrong.getMessage());

        ResponseData<String> unknown = login("nobody", "x").answers.get(0);
        assertEquals(400, unknown.getCode());
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("nobody"));

        // An unknown token is also delivered as an answer, carrying code 401.
        UserCache.saveToken("not-a-session");
        Hooks<ResponseData<Object>> info = new Hooks<>();
        model(CommonModel.Method.GET, "https://www.shop.example/api/user/info/myHomePage")
                .submit(new ResponseCallback<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        info.add(data);
                    }
                });
        info.await();
        assertEquals(401, info.answers.get(0).getCode());
    }

    @Test
    public void hostThatDoesNotAnswerIsErrNet() {
        Hooks<Object> hooks = new Hooks<>();
        // Port 1 is expected to refuse the connection. The failure must map to the very
        // ERR.ERR_NET instance, checked with assertSame.
        model(CommonModel.Method.GET, "https://www.shop.example:1/api/common/getConfig")
                .submit(new ResponseCallback<ResponseData<Object>>() {
                    @Override
                    public void handleError(ERR err) {
                        hooks.add(err);
                    }
                });
        hooks.await();
        assertSame(ERR.ERR_NET, hooks.errors.get(0));
    }

    @Test
    public void anAnswerThatIsNotTheEnvelopeIsErrData() {
        Hooks<Object> hooks = new Hooks<>();
        // The image body is not the response envelope the callback expects, so ERR.ERR_DATA must
        // arrive with a non-null message.
        model(CommonModel.Method.GET, "https://image.shop.example/nothing.png")
                .submit(new ResponseCallback<List<String>>() {
                    @Override
                    public void e(ERR err) {
                        hooks.add(err);
                    }
                });
        hooks.await();
        assertSame(ERR.ERR_DATA, hooks.errors.get(0));
        assertNotNull(hooks.errors.get(0).msg);
    }
}
