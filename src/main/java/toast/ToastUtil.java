/*
 * Every show method ends in showToast. It drops empty text, picks a context (the one from init
 * first, otherwise the caller's application context) and runs makeAndShow on the main thread,
 * posting it there from other threads. makeAndShow cancels the previous toast so only the newest
 * stays, and applies any gravity stored by setGravity. All state is static and shared by every
 * caller.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short or long toasts. init() keeps the application context so that callers without a
 * context (show(String)) can toast too; setGravity() sets where later toasts appear. Empty
 * messages are not shown.
 */
public class ToastUtil {

    /**
     * Set by init; when present it is used instead of any context passed to a show call.
     */
    private static Context appContext;

    /**
     * False until setGravity is first called; after that it stays true for the rest of the
     * process.
     */
    private static boolean hasGravity;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;

    /**
     * Read and written only inside makeAndShow, which always runs on the main thread.
     */
    private static Toast lastToast;

    public static void init(Context context) {
        if (context != null) {
            // A null context leaves any earlier appContext in place.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtil.hasGravity = true;
        ToastUtil.gravity = gravity;
        ToastUtil.xOffset = xOffset;
        ToastUtil.yOffset = yOffset;
    }

    public static void show(CharSequence msg) {
        // Passes no context, so this toast appears only after init has been called.
        showToast(null, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * The show variants differ only in name; all except showLongToast use the short duration.
     */
    public static void showError(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context ctx = appContext;
        // Example: before init, showToast(activity, "x") uses the activity's application context.
        // With neither init nor a context, nothing is shown.
        if (ctx == null && context != null) {
            ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (ctx == null) {
            return;
        }
        final Context target = ctx;
        // The toast is built and shown on the main thread. From any other thread the work is
        // posted there, with msg and duration captured.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(target, msg, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(target, msg, duration);
                }
            });
        }
    }

    private static void makeAndShow(Context context, CharSequence msg, int duration) {
        // Cancelling the last toast keeps rapid calls from lining up a backlog of messages.
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context, msg, duration);
        if (hasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        lastToast = toast;
        toast.show();
    }
}
