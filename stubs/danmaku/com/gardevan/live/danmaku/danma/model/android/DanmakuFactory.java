// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.danma.model.android;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;

/**
 * Makes danmaku items of a type: 1 scrolls right to left, 4 bottom, 5 top, 6 left to right,
 * 7 special. Other types give null.
 */
public class DanmakuFactory {

    /**
     * Items get no display duration here, unlike the library's factory, which gives each type one.
     */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                return new BaseDanmaku(type);
            default:
                return null;
        }
    }
}
