// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.live2;

import android.os.Bundle;

/**
 * Callbacks of a V2TXLivePlayer; every method does nothing unless overridden.
 */
public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }
}
