/*
 * Inspects the global state left by the application's onCreate, which Robolectric runs when it
 * creates the manifest's application. It checks the singleton and status, the OkGo HTTP client
 * settings, the open local database and its file, and the toast helper. No login or activity is
 * needed, only the application instance.
 */
package com.ralvotro.ytt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import localdb.LocalDb;
import okhttp3.OkHttpClient;
import toast.ToastUtil;

/** The program's start: MyApp from the manifest, and what its onCreate sets up. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onCreateSetsUpClientDatabaseAndToasts() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getInstance());
        assertEquals(-1, app.getStatus());

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // All three OkHttp timeouts are expected at 60 seconds, with the cookie jar set and
        // retries turned off.
        assertEquals(60000, client.readTimeoutMillis());
        assertEquals(60000, client.writeTimeoutMillis());
        assertEquals(60000, client.connectTimeoutMillis());
        assertTrue(client.cookieJar() instanceof CookieJarImpl);
        assertEquals(0, OkGo.getInstance().getRetryCount());

        assertTrue(LocalDb.getInstance().isOpen());
        assertTrue(new File(app.getExternalFilesDir("db"), "tt.db").isFile());

        ToastUtil.show(app, "已加入购物车");
        // Idling the main looper runs anything ToastUtil posted, so the toast is visible to
        // ShadowToast before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.BOTTOM, toast.getGravity());
    }
}
