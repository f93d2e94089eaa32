// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no reachable registry serves.
// No audio is recorded and nothing is recognised.
package com.iflytek.cloud;

/**
 * Receives the result of initialising a speech engine; 0 means success.
 */
public interface InitListener {
    void onInit(int code);
}
