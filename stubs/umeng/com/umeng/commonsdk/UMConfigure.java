// Stand-in for the UMeng common SDK (com.umeng.commonsdk), which no reachable registry serves.
// Nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Configuration entry of the UMeng SDKs; this stand-in only keeps what it is given.
 */
public class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    /**
     * This stub only stores the flag, whereas the UMeng SDK then prints its log to Logcat.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
