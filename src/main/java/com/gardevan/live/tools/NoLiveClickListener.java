/*
 * Debounces clicks: subclasses implement onNoDoubleClick, and because onClick is final, every
 * click passes the time check first.
 */
package com.gardevan.live.tools;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener of the live module that drops repeated clicks: after a click is delivered,
 * further clicks within {@link #DEBOUNCE_WINDOW_MS} are ignored.
 */
public abstract class NoLiveClickListener implements View.OnClickListener {

    public static final long DEBOUNCE_WINDOW_MS = 500L;

    private long lastClickTime;

    private boolean clicked;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The clicked flag lets the first click through whatever the clock reads. Only delivered
        // clicks move lastClickTime, so of clicks at 1000, 1300 and 1600 ms, the first and third
        // get through.
        if (clicked && now - lastClickTime < DEBOUNCE_WINDOW_MS) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
