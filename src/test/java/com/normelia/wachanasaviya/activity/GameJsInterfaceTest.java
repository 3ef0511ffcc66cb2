/*
 * Robolectric tests for the JavaScript bridge that the game screen registers on its WebView under
 * the name "WachanaSaviya". Each test takes the bridge from the WebView's shadow and calls its
 * methods directly, as page script would. The tests cover handing out word lists, saving and
 * reading back the top score, and text-to-speech. The speech tests fire the engine's init callback
 * by hand to control when speaking may happen.
 */
package com.normelia.wachanasaviya.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import com.normelia.solveeram.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class GameJsInterfaceTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * built activity from this initializer.
     */
    private final WachanaSaviyaActivity activity = start();

    private static WachanaSaviyaActivity start() {
        return Robolectric.buildActivity(WachanaSaviyaActivity.class).setup().get();
    }

    private static GameJsInterface bridgeOf(Activity activity) {
        WebView webView = activity.findViewById(R.id.gameWebView);
        // The bridge is looked up by the name page script uses, so this cast fails if anything
        // else is registered under that name.
        return (GameJsInterface) shadowOf(webView).getJavascriptInterface("WachanaSaviya");
    }

    /**
     * Decodes the asset as UTF-8 so it can be compared, string for string, with what the bridge
     * returns.
     */
    private String asset(String path) throws IOException {
        try (InputStream in = activity.getAssets().open(path)) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    @Test
    public void getDataReturnsEachOfTheThreeWordLists() throws IOException {
        Set<String> lists = new HashSet<String>();
        // Assets d0, d1 and d2 must each be non-blank; because the set compares by content, two
        // identical files would collapse into one entry.
        for (int i = 0; i < 3; i++) {
            String list = asset("game/data/d" + i);
            assertTrue(list.trim().length() > 0);
            lists.add(list);
        }
        Set<String> returned = new HashSet<String>();
        GameJsInterface bridge = bridgeOf(activity);
        // If getData picks among the three lists with even odds, the chance that 60 calls miss one
        // list is at most 3·(2/3)^60, under 1e-10.
        for (int i = 0; i < 60; i++) {
            returned.add(bridge.getData());
        }
        // Set equality checks both directions: every value returned is one of the assets, and
        // every asset was returned at least once.
        assertEquals(lists, returned);
    }

    @Test
    public void topScoreIsSavedAndReadBack() {
        GameJsInterface bridge = bridgeOf(activity);
        // With no score saved yet, the bridge reports "0" rather than an empty string or null.
        assertEquals("0", bridge.getTopScore());
        bridge.saveTopScore("12");
        assertEquals("12", bridge.getTopScore());
        // A second, newly built activity reads the same 12, so the score is persisted rather than
        // held in the bridge instance.
        assertEquals("12", bridgeOf(start()).getTopScore());
        // The score is parsed as a number, so non-numeric text throws instead of being stored.
        assertThrows(NumberFormatException.class, () -> bridge.saveTopScore("twelve"));
    }

    @Test
    public void speakSaysTheWordInBritishEnglishOnceTheEngineIsReadyAndShutsDownTheLastEngine() {
        GameJsInterface bridge = bridgeOf(activity);
        // speak creates the engine and keeps it in bridge.tts, and it speaks only from the init
        // callback, which the test fires by hand on the next line.
        bridge.speak("apple");
        ShadowTextToSpeech tts = shadowOf(bridge.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, tts.getCurrentLanguage());
        assertEquals("apple", tts.getLastSpokenText());

        TextToSpeech first = bridge.tts;
        // A second call replaces the engine, and the engine it replaces must be shut down.
        bridge.speak("pear");
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void speakSaysNothingOnInitErrorOrForNullText() {
        GameJsInterface bridge = bridgeOf(activity);
        bridge.speak("apple");
        ShadowTextToSpeech tts = shadowOf(bridge.tts);
        // When init reports ERROR, the queued word is never spoken.
        tts.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(tts.getLastSpokenText());

        // Re-reading bridge.tts after this call picks up whichever engine the null call left, and
        // even a successful init must say nothing.
        bridge.speak(null);
        tts = shadowOf(bridge.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void gamePageDefinesAndroidInit() throws IOException {
        // The activity runs android_init() once the page finishes loading, so the page must define
        // that function.
        assertTrue(asset("game/game.html").contains("function android_init()"));
    }
}
