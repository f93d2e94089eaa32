// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * On-demand video player. This stand-in keeps its settings and its play/pause state, but opens no
 * stream, so its listener never receives an event.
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

    public int startPlay(String url) {
        this.url = url;
        this.seekSeconds = 0;
        this.playing = autoPlay;
        return 0;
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
        if (url != null) {
            playing = true;
        }
    }

    public void seek(int seconds) {
        this.seekSeconds = seconds;
    }

    public boolean isPlaying() {
        return playing;
    }
}
