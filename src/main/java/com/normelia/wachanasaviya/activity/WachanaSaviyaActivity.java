/*
 * Hosts the game, an HTML page from the app's assets that runs in a WebView, and connects its
 * script to GameJsInterface through WebViewBridge under the name WachanaSaviya. onCreate
 * configures the view, installs the bridge, and shows a banner ad only when the release is new
 * enough and a connection exists. The options menu opens either a media-volume dialog, applied by
 * VolumeClickListener, or an exit confirmation whose buttons are handled by CancelClickListener
 * and ExitClickListener.
 */
package com.normelia.wachanasaviya.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.normelia.solveeram.R;
import com.normelia.wachanasaviya.data.NetworkChecker;
import com.normelia.wachanasaviya.webview.WebViewBridge;

public class WachanaSaviyaActivity extends Activity {

    Context context = this;

    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_exit)
                .setMessage(R.string.app_exit_message)
                .setNegativeButton(R.string.str_cancel,new CancelClickListener(this))
                .setPositiveButton(R.string.str_ok, new ExitClickListener(this));

        dialog.show();
    }

    private void showVolumeDialog() {
        // The seek bar mirrors the current music stream state. For example, with a stream maximum
        // of 15 and a current level of 7, it starts at 7 of 15, and confirming writes the chosen
        // position back.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        SeekBar sb = new SeekBar(this);
        sb.setPadding(25, 20, 25, 20);
        sb.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb.setProgress(audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.str_meadia_volume)
                .setView(sb)
                .setPositiveButton(R.string.str_ok,new VolumeClickListener(this, audioManager, sb));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Ads are requested only on Gingerbread or later, and this flag is combined with the
        // network check further down.
        boolean isAdView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wachana_saviya);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        WebView webView = findViewById(R.id.gameWebView);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the game page and for the bridge's injected calls, and DOM
        // storage lets the page use local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);

        webView.loadUrl("file:///android_asset/game/game.html");

        WebViewBridge bridge = new WebViewBridge();
        // The prefix is what the legacy bridge looks for in prompt messages, and install hands
        // this same value to both of its clients so they agree.
        bridge.install(webView,new GameJsInterface(this),"WachanaSaviya","_gbjsfix:");


        /*****Ad Start*****/
        NetworkChecker networkChecker = new NetworkChecker(context);
        AdView mAdView = findViewById(R.id.adView);

        // Without a connection, or on older releases, the ad view is set to GONE so it takes no
        // space in the layout.
        if (isAdView && networkChecker.isConnected()) {

            mAdView.loadAd(new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("C6C79DC2F7B21B45E83CEA3A023A2636")
                    .build());
        } else {
            mAdView.setVisibility(View.GONE);
        }
        /*****Ad End*****/

        //disable long click
        webView.setOnLongClickListener(new LongClickBlocker(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wachana_saviya, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.menu_volume:
                showVolumeDialog();
                break;
            case R.id.menu_exit:
                showExitDialog();
                break;
        }
        // Always reports the item as handled, including ids that the switch does not list.
        return true;
    }
}
