// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. No frame is drawn: a started video is only reported prepared and playing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * On-demand video player. This stand-in keeps its settings and its play/pause state and draws no
 * frame; on the main thread its listener hears a started video prepared
 * (PLAY_EVT_VOD_PLAY_PREPARED) and, when it starts playing, PLAY_EVT_PLAY_BEGIN.
 */
public class TXVodPlayer {
    private final Context context;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private ITXVodPlayListener listener;
    private String url;
    private boolean playing;
    private boolean autoPlay = true;
    private boolean loop;
    private int volume = 100;
    private int renderRotation;
    private int renderMode;
    private int bitrateIndex;
    private int seekSeconds;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    /**
     * This stub always answers false, as if hardware decoding could not be turned on, whereas the
     * SDK answers true where the device supports it.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    /**
     * No video is opened here, so only PREPARED and possibly PLAY_BEGIN follow; progress, loading,
     * end, errors and onNetStatus never come, unlike the SDK, and setLoop and seek change nothing.
     */
    public int startPlay(final String url) {
        this.url = url;
        this.seekSeconds = 0;
        this.playing = false;
        post(PLAY_PREPARED_OR_BEGIN, url);
        return 0;
    }

    private static final int PLAY_PREPARED_OR_BEGIN = 0;

    /** PLAY_EVT_VOD_PLAY_PREPARED, then PLAY_EVT_PLAY_BEGIN if it plays by itself */
    private void post(final int what, final String forUrl) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || forUrl == null || !forUrl.equals(url)) {
                    return;
                }
                if (what == PLAY_PREPARED_OR_BEGIN) {
                    listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new android.os.Bundle());
                    if (autoPlay && !playing) {
                        playing = true;
                        listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new android.os.Bundle());
                    }
                } else {
                    listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new android.os.Bundle());
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            post(1, url);
        }
    }

    public void seek(int seconds) {
        this.seekSeconds = seconds;
    }

    public boolean isPlaying() {
        return playing;
    }
}
