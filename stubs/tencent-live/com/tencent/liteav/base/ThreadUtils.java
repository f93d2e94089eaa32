// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.liteav.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
