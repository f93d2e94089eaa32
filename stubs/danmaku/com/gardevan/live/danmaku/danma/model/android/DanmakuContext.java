// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.danma.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a danmaku view and the factory of its items; every setter returns this context.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    /**
     * These settings are only stored and no getter reads them, so unlike the library's context
     * none of them changes how items look or move.
     */
    private int danmakuStyle;
    private float[] danmakuStyleValues = new float[0];
    private boolean duplicateMergingEnabled;
    private float scrollSpeedFactor = 1.0f;
    private float scaleTextSize = 1.0f;
    private BaseCacheStuffer cacheStuffer;
    private BaseCacheStuffer.Proxy cacheStufferProxy;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    private int danmakuMargin;
    private int frameUpdateRate = 16;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.danmakuStyle = style;
        this.danmakuStyleValues = values == null ? new float[0] : values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        overlappingPrevented.clear();
        if (preventPair != null) {
            overlappingPrevented.putAll(preventPair);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.danmakuMargin = margin;
        return this;
    }

    public DanmakuContext setFrameUpateRate(int frameUpdateRate) {
        this.frameUpdateRate = frameUpdateRate;
        return this;
    }
}
