// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no reachable registry serves.
// No audio is recorded and nothing is recognised.
package com.iflytek.cloud;

/**
 * Error reported by a speech engine.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
