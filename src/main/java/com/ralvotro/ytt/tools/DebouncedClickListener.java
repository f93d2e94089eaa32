/*
 * Drops any click that arrives within 500 ms of the last delivered one, and dropped clicks do not
 * restart the window. Clicks at 1000, 1300 and 1600 ms deliver the first and the third.
 */
package com.ralvotro.ytt.tools;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: after a click is delivered, further clicks on the
 * same listener within {@link #DEBOUNCE_WINDOW_MS} are ignored; the first click after the window
 * has passed is delivered again.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /** Length of the window, in milliseconds, during which a repeated click is dropped. */
    public static final long DEBOUNCE_WINDOW_MS = 500L;

    private long lastClickTime;

    /**
     * Stays false until the first delivery, so the very first click always goes through, even when
     * elapsedRealtime is still under 500 ms.
     */
    private boolean clicked;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < DEBOUNCE_WINDOW_MS) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        onDebouncedClick(v);
    }

    protected abstract void onDebouncedClick(View v);
}
