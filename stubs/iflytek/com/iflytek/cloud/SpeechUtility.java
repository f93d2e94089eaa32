// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no reachable registry serves.
// No audio is recorded and nothing is recognised.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Global setup of the speech SDK; params is a list such as "appid=...".
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }
}
