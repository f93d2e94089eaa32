// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.danma.parser;

import com.gardevan.live.danmaku.danma.model.IDanmakus;

/**
 * Source of the items a danmaku view starts with; parse() runs once, on first use.
 */
public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
