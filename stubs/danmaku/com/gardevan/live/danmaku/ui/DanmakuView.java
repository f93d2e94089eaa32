// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.gardevan.live.danmaku.controller.DrawHandler;
import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.IDanmakus;
import com.gardevan.live.danmaku.danma.model.android.DanmakuContext;
import com.gardevan.live.danmaku.danma.model.android.Danmakus;
import com.gardevan.live.danmaku.danma.parser.BaseDanmakuParser;

/**
 * Danmaku view. prepare() loads the parser's items and reports prepared() on the main thread;
 * start/pause/resume run the play clock read by getCurrentTime(). Added items are kept, not drawn.
 */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private IDanmakus danmakus;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCacheEnabled;
    private long clockBase;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The flag is stored but never read, so unlike the library's view it changes nothing.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        this.drawingCacheEnabled = enable;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        // The parser runs synchronously on the caller's thread, whereas the library's view parses
        // on its own drawing thread.
        IDanmakus loaded = parser == null ? null : parser.getDanmakus();
        this.danmakus = loaded == null ? new Danmakus() : loaded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (DanmakuView.this.config == null) {
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void start() {
        clockBase = SystemClock.uptimeMillis();
        started = true;
        paused = false;
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (!started) {
            start();
        } else if (paused) {
            clockBase += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        return now - clockBase;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (danmakus != null) {
            danmakus.addItem(item);
        }
    }

    public void release() {
        started = false;
        paused = false;
        prepared = false;
        config = null;
        if (danmakus != null) {
            danmakus.clear();
            danmakus = null;
        }
    }
}
