// Stand-in for the UMeng analytics SDK (com.umeng.analytics), which no reachable registry serves.
// Page sessions are not recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

/**
 * Session statistics of UMeng analytics; this stand-in records nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * This stub records nothing, whereas UMeng starts timing the page's session here and onPause
     * ends it.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
