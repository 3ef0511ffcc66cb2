/*
 * Robolectric tests for the game screen: the WebView setup and its bridge, the ad banner depending
 * on network state, the options menu, and the volume and exit dialogs. Each test builds a new
 * activity through start(). Network state is set on the shadow ConnectivityManager before start(),
 * because the banner is decided while the activity is being set up. Dialog buttons are clicked and
 * then the main looper is idled, so any work the handlers post has run before the assertions.
 */
package com.normelia.wachanasaviya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.normelia.solveeram.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WachanaSaviyaActivityTest {

    private WachanaSaviyaActivity start() {
        return Robolectric.buildActivity(WachanaSaviyaActivity.class).setup().get();
    }

    /**
     * Must be called before start(), because the activity reads connectivity during setup; null
     * means there is no active network at all.
     */
    private void setActiveNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void gameScreenLoadsThePageWithTheBridge() {
        WebView webView = start().findViewById(R.id.gameWebView);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals("utf-8", settings.getDefaultTextEncodingName());
        assertTrue(settings.getDomStorageEnabled());
        ShadowWebView shadow = shadowOf(webView);
        // The page is loaded from the app's bundled assets, not from the network.
        assertEquals("file:///android_asset/game/game.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("WachanaSaviya") instanceof GameJsInterface);

        // Simulating the page finishing makes the client load a javascript: URL that calls
        // android_init, which is why the page must define it.
        shadow.getWebViewClient().onPageFinished(webView, "file:///android_asset/game/game.html");
        assertEquals("javascript: android_init();", shadow.getLastLoadedUrl());
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        assertTrue(shadow.getOnLongClickListener().onLongClick(webView));
    }

    @Test
    public void adBannerGetsTheTestDeviceRequestWhenConnected() {
        AdView adView = start().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // With Robolectric's default connected network, the request carries the emulator id and
        // then one fixed device id, in that order.
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "C6C79DC2F7B21B45E83CEA3A023A2636"), adView.request.testDevices);
    }

    @Test
    public void adBannerIsGoneWithoutAConnectedNetwork() {
        setActiveNetwork(null);
        AdView adView = start().findViewById(R.id.adView);
        assertEquals(View.GONE, adView.getVisibility());
        // A null request shows that loadAd was never called, not just that the banner is hidden.
        assertNull(adView.request);

        // A network that exists but is DISCONNECTED still hides the banner, so the check depends
        // on the connected state and not just on a network being present.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void optionsMenuHoldsVolumeAndExit() {
        Menu menu = new RoboMenu(RuntimeEnvironment.getApplication());
        // Returning true is what lets the menu be displayed.
        assertTrue(start().onCreateOptionsMenu(menu));
        assertEquals("Media volume", menu.findItem(R.id.menu_volume).getTitle().toString());
        assertEquals("Exit", menu.findItem(R.id.menu_exit).getTitle().toString());
    }

    @Test
    public void volumeDialogSetsTheMusicStreamOnOk() {
        WachanaSaviyaActivity activity = start();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 lets the test show that the seek bar opens at the current music volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_volume));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Media volume", shadowOf(dialog).getTitle().toString());
        SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
        // The seek bar runs from 0 to the stream's maximum, so each step is one volume level.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());
        assertEquals(5, seekBar.getProgress());

        seekBar.setProgress(3);
        // Moving the bar alone must not change the volume; it is applied only when OK is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void exitDialogFinishesOnlyOnOk() {
        WachanaSaviyaActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to exit the game?", shadowOf(dialog).getMessage().toString());
        // Cancel must leave the game running; only the positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Each menu click builds a new dialog, so the latest one is fetched again.
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
