// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no reachable registry serves.
// No audio is recorded and nothing is recognised.
package com.iflytek.cloud;

/**
 * One recognition result, as the JSON text the engine returns.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
