/*
 * Stand-in for the hiteshsahu stt_tts library's ConversionCallback, which no registry here
 * serves: what a text-to-speech translator reports back.
 */
package com.hiteshsahu.stt_tts.translation_engine;

public interface ConversionCallback {
    void onSuccess(String result);

    void onErrorOccurred(String errorMessage);

    void onCompletion();
}
