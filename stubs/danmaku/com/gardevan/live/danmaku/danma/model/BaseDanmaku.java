// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.danma.model;

/**
 * One danmaku item: its text and style, and the play time (ms) at which it appears.
 */
public class BaseDanmaku {
    public CharSequence text;
    public Object tag;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public boolean forceBuildCacheInSameThread;

    private final int type;
    private long time;

    /**
     * The type is stored per instance; in the library BaseDanmaku is abstract and each subclass
     * returns its own type.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
