/*
 * Tests the fallback bridge used on old Android releases, where mode is chosen from
 * Build.VERSION.RELEASE while the activity is set up. In legacy mode no JavaScript interface is
 * registered. Instead, the WebView client injects script stubs that send each call through
 * prompt() as "_gbjsfix:" followed by JSON. The chrome client answers those prompts by calling the
 * game interface and returning JSON. Release "2.3.6" turns the mode on and "15" leaves it off.
 */
package com.normelia.wachanasaviya.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.normelia.solveeram.R;
import com.normelia.wachanasaviya.activity.WachanaSaviyaActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LegacyBridgeTest {

    /**
     * The JSON gives the method name and its string arguments; this one saves a top score of 7.
     */
    private static final String SAVE = "_gbjsfix:{\"name\":\"saveTopScore\",\"args\":[\"7\"]}";

    private WebView gameWebView(String release) {
        // Set before the activity is built, because the mode is decided during setup.
        ShadowBuild.setVersionRelease(release);
        WachanaSaviyaActivity activity = Robolectric.buildActivity(WachanaSaviyaActivity.class).setup().get();
        return activity.findViewById(R.id.gameWebView);
    }

    /** Returns what the prompt confirmed, or null when onJsPrompt returned false. */
    private static String prompt(WebView webView, String message) {
        // The result's listener does nothing; the helper only reads the string that the prompt
        // confirmed.
        JsPromptResult result = new JsPromptResult(r -> { });
        boolean handled = shadowOf(webView).getWebChromeClient()
                .onJsPrompt(webView, "file:///android_asset/game/game.html", message, "", result);
        return handled ? result.getStringResult() : null;
    }

    @Test
    public void legacyModeInjectsStubsBeforeAndroidInit() {
        WebView webView = gameWebView("2.3.6");
        ShadowWebView shadow = shadowOf(webView);
        assertNull(shadow.getJavascriptInterface("WachanaSaviya"));

        final List<String> loaded = new ArrayList<String>();
        // This WebView records each loadUrl call in order instead of loading anything.
        WebView recorder = new WebView(webView.getContext()) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
            }
        };
        shadow.getWebViewClient().onPageFinished(recorder, "file:///android_asset/game/game.html");
        // Exactly two loads, stubs first and android_init second, so the stubs exist by the time
        // the game initializes.
        assertEquals(2, loaded.size());
        assertTrue(loaded.get(0).contains("WachanaSaviya.getTopScore = function()"));
        assertTrue(loaded.get(0).contains("prompt('_gbjsfix:' + json)"));
        assertEquals("javascript: android_init();", loaded.get(1));
    }

    @Test
    public void legacyPromptsCallTheGameInterface() throws Exception {
        WebView webView = gameWebView("2.3.6");
        // A method without a result answers "{}"; getTopScore answers an object whose "result"
        // field holds the 7 saved just before.
        assertEquals("{}", prompt(webView, SAVE));
        String topScore = prompt(webView, "_gbjsfix:{\"name\":\"getTopScore\",\"args\":[]}");
        assertEquals("7", new JSONObject(topScore).getString("result"));

        // Prompts without the prefix return false, leaving them to the WebView's own handling.
        assertNull(prompt(webView, "Your name?"));
        // An unknown method name surfaces as a RuntimeException rather than as a JSON error reply.
        assertThrows(RuntimeException.class,
                () -> prompt(webView, "_gbjsfix:{\"name\":\"noSuchMethod\",\"args\":[]}"));
    }

    @Test
    public void outsideLegacyModePromptsAreLeftAloneAndNothingIsInjected() {
        WebView webView = gameWebView("15");
        // Outside legacy mode even a prefixed prompt is not handled, and the injected script is
        // empty.
        assertNull(prompt(webView, SAVE));
        assertEquals("", ((JsInjectingWebViewClient) shadowOf(webView).getWebViewClient()).buildInjectedScript());
    }
}
