/*
 * Starts the game activity and then finishes the splash screen, so pressing back from the game
 * does not return to the splash.
 */
package com.normelia.wachanasaviya.activity;

import android.content.Intent;

class SplashLauncher implements Runnable {
    final SplashActivity splashActivity;

    SplashLauncher(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent i = new Intent(splashActivity, WachanaSaviyaActivity.class);
        splashActivity.startActivity(i);
        splashActivity.finish();
    }
}
