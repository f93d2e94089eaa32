/*
 * Watches a view's layout passes to tell when the soft keyboard appears or goes away. After each
 * pass it compares the root view's height with the window's visible frame. When the saved shown
 * flag no longer fits that gap, it flips the flag and calls each registered listener. Registration
 * with the view tree observer happens in the constructor, so detection begins as soon as the
 * object exists.
 */
package com.ralvotro.ytt.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 虚拟键盘监听
 */
public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Listeners are called in the order they were added; a null entry is accepted and skipped on
     * each notification.
     */
    private final List<KeyboardListener> listeners = new LinkedList<>();

    private final View view;
    private boolean keyboardShown;
    private int keyboardHeight;

    public KeyboardVisibilityDetector(View v) {
        this(v, false);
    }

    public KeyboardVisibilityDetector(View v, boolean isShown) {
        this.view = v;
        // With isShown true, the first event fired will be a hidden one.
        this.keyboardShown = isShown;
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyHidden() {
        for (KeyboardListener listener : listeners) {
            if (null != listener) {
                listener.onKeyboardHidden();
            }
        }
    }

    private void notifyShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (null != listener) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        final int screenHeight = view.getRootView().getHeight();
        // Example: root height 2000 and a visible frame from 60 to 1200 give 2000 - 1140 = 860,
        // which is reported as the keyboard height.
        final int heightDiff = screenHeight - (r.bottom - r.top);
        // 100 dp is the threshold, converted to pixels for the screen density. A difference of
        // exactly the threshold changes neither state. Each state change notifies only once.
        final int threshold = (int) (100 * view.getResources().getDisplayMetrics().density);
        if (!keyboardShown && heightDiff > threshold) {
            keyboardShown = true;
            notifyShown(heightDiff);
        } else if (keyboardShown && heightDiff < threshold) {
            keyboardShown = false;
            notifyHidden();
        }
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }
}
