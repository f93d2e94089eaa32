/*
 * Declares one varargs callback: state picks the event and obj carries whatever values go with it.
 */
package com.gardevan.live.tools;

/**
 * Callbacks of the live room's IM connection.
 */
public interface OnIMListener {

    interface OnIMStateListener {

        void onIMCallback(int state, Object... obj);
    }
}
