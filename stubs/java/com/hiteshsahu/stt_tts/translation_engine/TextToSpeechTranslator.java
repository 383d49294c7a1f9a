/*
 * Stand-in for the translator that the hiteshsahu stt_tts library's TranslatorFactory hands out
 * (no registry here serves the library): speaks one text through Android's TextToSpeech with the
 * language, pitch and speech rate set by setPref, then reports to the ConversionCallback.
 */
package com.hiteshsahu.stt_tts.translation_engine;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechTranslator implements TextToSpeech.OnInitListener {
    private static final String UTTERANCE_ID = "translator";

    private final ConversionCallback callback;
    private TextToSpeech textToSpeech;
    private String text;
    private boolean ready;
    private boolean prefsSet;
    private Locale locale = Locale.getDefault();
    private float pitch = 1f;
    private float speechRate = 1f;

    TextToSpeechTranslator(ConversionCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the speech engine for this text. The text is spoken once the engine is ready and
     * setPref has been called.
     */
    public TextToSpeechTranslator initialize(String text, Activity activity) {
        this.text = text;
        textToSpeech = new TextToSpeech(activity.getApplicationContext(), this);
        return this;
    }

    public TextToSpeechTranslator setPref(String language, float pitch, float speechRate) {
        this.locale = new Locale(language);
        this.pitch = pitch;
        this.speechRate = speechRate;
        prefsSet = true;
        speakWhenReady();
        return this;
    }

    @Override
    public void onInit(int status) {
        // A failure can be reported from within the TextToSpeech constructor, before the engine
        // is assigned.
        if (status != TextToSpeech.SUCCESS) {
            callback.onErrorOccurred("Text to speech could not start");
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            return;
        }
        ready = true;
        speakWhenReady();
    }

    private void speakWhenReady() {
        if (!ready || !prefsSet) {
            return;
        }
        textToSpeech.setLanguage(locale);
        textToSpeech.setPitch(pitch);
        textToSpeech.setSpeechRate(speechRate);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                callback.onSuccess(text);
                callback.onCompletion();
                textToSpeech.shutdown();
            }

            @Override
            public void onError(String utteranceId) {
                callback.onErrorOccurred("Text could not be spoken");
                textToSpeech.shutdown();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }
}
