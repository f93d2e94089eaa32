/*
 * Static logging front end that forwards info, debug and error calls to a shared LogPrinter under
 * the [XUpdate] tag. Each call first checks isLoggable, so output needs a printer, enabled set to
 * true, and a priority at least equal to level.
 */
package logging;

import android.util.Log;

/**
 * 日志管理类
 */
public final class XUpdateLog {
    private static LogPrinter printer = new AndroidLogPrinter();
    private static String tag = "[XUpdate]";
    private static boolean enabled = false;
    private static int level = 10;

    public static void info(String message) {
        if (isLoggable(Log.INFO)) {
            printer.println(Log.INFO, tag, message, null);
        }
    }

    public static void debug(String message) {
        if (isLoggable(Log.DEBUG)) {
            printer.println(Log.DEBUG, tag, message, null);
        }
    }
    
    public static void error(String message) {
        if (isLoggable(Log.ERROR)) {
            printer.println(Log.ERROR, tag, message, null);
        }
    }

    public static void error(Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            // The message is null here, so the printer logs only the stack trace.
            printer.println(Log.ERROR, tag, null, throwable);
        }
    }

    private static boolean isLoggable(int priority) {
        return printer != null && enabled && priority >= level;
    }
}
