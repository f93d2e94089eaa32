// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live stream player; calls answer 0 (V2TXLIVE_OK) or a negative error code.
 */
public abstract class V2TXLivePlayer {

    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int setPlayoutVolume(int volume);

    public abstract int setCacheParams(float minTime, float maxTime);

    public abstract int startPlay(String url);

    public abstract int stopPlay();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();
}
