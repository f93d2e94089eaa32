/*
 * Declares one varargs callback: flag picks the event and args carries the values that go with it.
 */
package com.gardevan.live.tools;

/**
 * Callbacks of the red-packet rain views.
 */
public interface OnRedListener {

    interface OnRedMsgListener {

        void onRedCallback(int flag, Object... args);
    }
}
