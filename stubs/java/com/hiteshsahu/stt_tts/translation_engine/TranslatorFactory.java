/*
 * Stand-in for the hiteshsahu stt_tts library's TranslatorFactory, which no registry here serves:
 * hands out a translator that speaks text through Android's TextToSpeech.
 */
package com.hiteshsahu.stt_tts.translation_engine;

public class TranslatorFactory {

    public enum TRANSLATORS {
        TEXT_TO_SPEECH
    }

    public TextToSpeechTranslator with(TRANSLATORS translator, ConversionCallback callback) {
        return new TextToSpeechTranslator(callback);
    }
}
