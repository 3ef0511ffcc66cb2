/*
 * Shows the splash layout for three seconds and then hands over to the game activity through
 * SplashLauncher, which is posted on a handler created on the main thread.
 */
package com.normelia.wachanasaviya.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

import com.normelia.solveeram.R;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the launcher runs.
     */
    private final int delayMillis = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new SplashLauncher(this), delayMillis);
    }

}
