// Stand-in for the DanmakuFlameMaster danmaku renderer (master.flame.danmaku), under the package the
// live module names it by; no registry serves it. Items are kept and timed but not drawn.
package com.gardevan.live.danmaku.controller;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.DanmakuTimer;

/**
 * Drawing loop of a danmaku view; only its Callback is used by the views' owners.
 */
public class DrawHandler {

    /**
     * Progress of a danmaku view: prepared once after prepare(), then timer and item events.
     */
    public interface Callback {
        void prepared();

        /**
         * The stub view never calls this, danmakuShown or drawingFinished; the library's view
         * reports them while drawing.
         */
        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
