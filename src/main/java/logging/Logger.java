/*
 * Writes the app's debug output to logcat under TAG, unless d() is given a non-empty tag. Every
 * Throwable path ends in logError, which logs at error level with the stack trace.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log: values and exceptions go to logcat under one tag.
 */
public class Logger {

    private static final String TAG = "ytt";

    public static void log(Object msg) {
        // An exception passed as a plain Object still goes to logError, so its stack trace is
        // kept.
        if (msg instanceof Throwable) {
            logError((Throwable) msg);
            return;
        }
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        logError(e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null || tag.length() == 0 ? TAG : tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        logError(e);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static void logError(Throwable e) {
        // A null exception logs the text "null"; a null message also prints as "null".
        Log.e(TAG, e == null ? "null" : String.valueOf(e.getMessage()), e);
    }
}
