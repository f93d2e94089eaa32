/*
 * Declares one varargs callback: key picks the event and msg carries the values that go with it.
 */
package com.gardevan.live.tools;

/**
 * Callbacks of the live player views.
 */
public interface OnLiveListener {

    interface OnLiveViewChangeListener {

        void onLiveCallback(int key, Object... msg);
    }
}
