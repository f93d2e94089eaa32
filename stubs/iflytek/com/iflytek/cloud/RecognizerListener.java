// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no reachable registry serves.
// No audio is recorded and nothing is recognised.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Callbacks of one listening session of a SpeechRecognizer.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
