package com.normelia.wachanasaviya.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final GameJsInterface gameInterface;
    private final String text;
    TextToSpeech tts;
    SpeechInitListener(GameJsInterface gameInterface, String text) {
        this.gameInterface = gameInterface;
        this.text= text;
    }
    @Override
    public void onInit(int initStatus) {
        // Speaks only when init did not report ERROR and this listener's engine is set; a null text
        // is skipped.
        if (initStatus != TextToSpeech.ERROR) {
            if(tts != null) {
                tts.setLanguage(Locale.UK);
                if (text!= null) {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }

    }

}
