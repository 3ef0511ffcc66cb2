/*
 * Exposes to the game page the calls it makes into Java: a random data set read from assets, the
 * stored top score, and speech. The top score is kept in a private preference file under a key of
 * the same name and is handed back as a decimal string.
 */
package com.normelia.wachanasaviya.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.webkit.JavascriptInterface;

import com.normelia.wachanasaviya.data.AssetReader;

class GameJsInterface {
    final WachanaSaviyaActivity wachanaSaviyaActivity;
    TextToSpeech tts;

    GameJsInterface(WachanaSaviyaActivity wachanaSaviyaActivity) {
        this.wachanaSaviyaActivity = wachanaSaviyaActivity;
    }

    @JavascriptInterface
    public String getData(){
        return AssetReader.readRandomData(wachanaSaviyaActivity.getAssets());
    }
    @JavascriptInterface
    public String getTopScore() {
        SharedPreferences pref = wachanaSaviyaActivity.getSharedPreferences("solVeeramTopScore", Context.MODE_PRIVATE);
        int topScore = pref.getInt("solVeeramTopScore", 0); // 0 is the default value
        return String.valueOf(topScore);
    }
    @JavascriptInterface
    public void saveTopScore(String topScore) {
        SharedPreferences pref = wachanaSaviyaActivity.getSharedPreferences("solVeeramTopScore", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        e.putInt("solVeeramTopScore", Integer.parseInt(topScore));
        // commit writes to storage before returning, so it blocks the calling thread until the
        // score is stored.
        e.commit();
    }
    @JavascriptInterface
    public void speak(String text) {
        // A new engine is built on every call, after the previous one is shut down, and the text is
        // spoken on it only after it finishes initialising.
        if (tts != null) {
            tts.shutdown();
        }
        SpeechInitListener listener = new SpeechInitListener(this, text);
        // The listener is given its own engine so that its onInit speaks on exactly the engine it
        // was created for.
        tts = listener.tts = new TextToSpeech(wachanaSaviyaActivity.getApplicationContext(), listener);

    }
}
