// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    private static boolean isLogEnable = true;

    private static String tag = "OkGo";

    public static void debug(boolean isEnable) {
        debug(tag, isEnable);
    }

    public static void debug(String logTag, boolean isEnable) {
        tag = logTag;
        isLogEnable = isEnable;
    }

    public static void v(String msg) {
        if (isLogEnable) Log.v(tag, msg);
    }

    public static void d(String msg) {
        if (isLogEnable) Log.d(tag, msg);
    }

    public static void i(String msg) {
        if (isLogEnable) Log.i(tag, msg);
    }

    public static void w(String msg) {
        if (isLogEnable) Log.w(tag, msg);
    }

    public static void e(String msg) {
        if (isLogEnable) Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable t) {
        if (isLogEnable && t != null) t.printStackTrace();
    }
}
