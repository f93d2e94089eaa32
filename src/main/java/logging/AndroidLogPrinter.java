/*
 * Prints a message and an optional throwable to the Android log, turning the throwable into its
 * stack-trace text and splitting long output into pieces. println normalises the input,
 * printChunked slices it, and printLevel maps the numeric level to the matching Log method.
 */
package logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidLogPrinter implements LogPrinter {

    @Override
    public void println(int level, String tag, String msg, Throwable tr) {
        // An empty message counts as absent. With neither a message nor a throwable, nothing is
        // logged; otherwise the stack trace is used alone or appended after a newline.
        if (msg != null && msg.length() == 0) msg = null;
        if (msg == null) {
            if (tr == null) return;
            msg = stackTraceToString(tr);
        } else {
            if (tr != null)
                msg += "\n" + stackTraceToString(tr);
        }

        printChunked(level, tag, msg);
    }

    private String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * 分段打印
     */
    public void printChunked(int level, String tag, String msg) {
        // Output goes out in 4000-character slices plus the remainder: a 9000-character message
        // prints 0–4000, 4000–8000, then 8000–9000. msg must be non-null.
        if (msg.length() / 4000 > 0) {
            int count = msg.length() / 4000;
            int length = 0;
            for (int i = 0; i < count; i++) {
                printLevel(level, tag, msg.substring(length, length + 4000));
                length += 4000;
            }
            printLevel(level, tag, msg.substring(length, msg.length()));
        } else {
            printLevel(level, tag, msg);
        }
    }

    private void printLevel(int level, String tag, String msg) {
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.ASSERT:
                Log.wtf(tag, msg);
                break;
            // Levels outside the Log constants fall back to verbose.
            default:
                Log.v(tag, msg);
                break;

        }
    }
}
