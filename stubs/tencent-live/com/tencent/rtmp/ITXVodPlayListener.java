// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives the events and network status of a TXVodPlayer.
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
