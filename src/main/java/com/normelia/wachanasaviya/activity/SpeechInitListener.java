package com.normelia.wachanasaviya.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final GameJsInterface gameInterface;
    private final String text;
    SpeechInitListener(GameJsInterface main, String text) {
        this.gameInterface = main;
        this.text= text;
    }
    @Override
    public void onInit(int initStatus) {
        // Speaks only when init did not report ERROR and the engine field is set; a null text is
        // skipped.
        if (initStatus != TextToSpeech.ERROR) {
            if(gameInterface.tts != null) {
                gameInterface.tts.setLanguage(Locale.UK);
                if (text!= null) {
                    gameInterface.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }

    }

}
