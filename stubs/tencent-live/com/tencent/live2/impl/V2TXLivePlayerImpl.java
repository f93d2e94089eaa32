// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. No frame is drawn: a started stream is only reported playing.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Player behind V2TXLivePlayer. This stand-in keeps its settings and its playing/paused state and
 * draws no frame; a started stream is reported playing (onVideoPlaying, first play) on the main
 * thread.
 */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private static final int V2TXLIVE_OK = 0;
    private static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;

    private final Context context;
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private int volume = 100;
    private float minCacheTime = 1;
    private float maxCacheTime = 5;
    private String url;
    private boolean audioPaused;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.renderView = view;
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        if (mode == null) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.fillMode = mode;
        return V2TXLIVE_OK;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.volume = volume;
        return V2TXLIVE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        if (minTime <= 0 || maxTime <= 0 || minTime > maxTime) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.minCacheTime = minTime;
        this.maxCacheTime = maxTime;
        return V2TXLIVE_OK;
    }

    /**
     * No stream is opened here: any non-empty URL is reported playing and onError or onWarning
     * never follows, whereas the SDK connects to the stream, draws it into the render view and
     * reports failures through the observer.
     */
    @Override
    public int startPlay(final String url) {
        if (url == null || url.isEmpty()) {
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.url = url;
        audioPaused = false;
        videoPaused = false;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (observer != null && url.equals(V2TXLivePlayerImpl.this.url)) {
                    observer.onVideoPlaying(V2TXLivePlayerImpl.this, true, new android.os.Bundle());
                }
            }
        });
        return V2TXLIVE_OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return V2TXLIVE_OK;
    }

    /**
     * Pausing, resuming, volume, fill mode and cache settings only set fields here, so with
     * nothing playing they have no effect.
     */
    @Override
    public int pauseAudio() {
        audioPaused = true;
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return V2TXLIVE_OK;
    }
}
