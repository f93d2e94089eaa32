// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.danma.model;

/**
 * Play clock of a danmaku view, in milliseconds.
 */
public class DanmakuTimer {
    public long currMillisecond;
}
