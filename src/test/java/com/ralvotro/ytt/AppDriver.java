package com.ralvotro.ytt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.main.page_afront.start.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as its user does, for the tests and the start command: the launcher, the screens
 * it starts, typing and pressing on the login page, while the API stand-in answers.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Opens the launcher and follows it to the screen it starts. */
    public static Activity launch() throws InterruptedException {
        // the host is on a network: its active network (connected) reports Internet access, validated, as a device's does
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Robolectric.buildActivity(StartActivity.class).setup();
        return follow(10_000);
    }

    /** Waits for the next screen the app starts (running the main looper), then opens it. */
    public static Activity follow(long timeoutMs) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + timeoutMs; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        if (next == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle(activity, 1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while, so requests sent on opening come back and show. */
    public static void settle(Activity activity, long ms) throws InterruptedException {
        // Robolectric creates a manifest's providers only when asked: BasePopup's gives the library the application
        if (razerdp.basepopup.BasePopupSDK.getApplication() == null) {
            Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class,
                    "com.github.razerdp.com.ralvotro.ytt.BasePopupInitializer");
        }
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Until the handle is closed, what the app sends through its request layers fails as on a dropped network. */
    public static AutoCloseable offline() throws Exception {
        java.lang.reflect.Field client = request.RequestManager.class.getDeclaredField("client");
        client.setAccessible(true);
        request.RequestManager manager = request.RequestManager.getInstance();
        okhttp3.OkHttpClient online = manager.getClient();
        okhttp3.Interceptor dropped = chain -> {
            throw new java.io.IOException("offline");
        };
        client.set(manager, online.newBuilder().addInterceptor(dropped).build());
        com.lzy.okgo.OkGo okGo = com.lzy.okgo.OkGo.getInstance();
        okhttp3.OkHttpClient okGoOnline = okGo.getOkHttpClient();
        okGo.setOkHttpClient(okGoOnline.newBuilder().addInterceptor(dropped).build());
        return () -> {
            client.set(manager, online);
            okGo.setOkHttpClient(okGoOnline);
        };
    }

    /** Types account and password on the login page, ticks the agreement and presses login. */
    public static void typeLogin(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.login_pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_ok).performClick();
    }

    /** The texts of the visible views under root, one per line, indented by depth. */
    public static String describe(View root) {
        StringBuilder sb = new StringBuilder();
        describe(root, 0, sb);
        return sb.toString();
    }

    private static void describe(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (!id.isEmpty()) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), depth + 1, sb);
        }
    }
}
