/*
 * Checks that the app's launcher entry opens the splash screen, which shows the title as its
 * content view. About three seconds later the splash screen starts the game activity and finishes
 * itself. The main looper is advanced by hand to pin down the exact delay.
 */
package com.normelia.wachanasaviya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenOpensGameScreenAfterThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.normelia.solveeram");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The clock is read before setup, so the wait is measured from when creation began even if
        // setup moves the clock.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Wachana Saviya", title.getText().toString());

        // Idles to one millisecond short of 3000 ms after creation. For example, if created is 100
        // and the clock still reads 100, it idles 2999 ms, and nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // One more millisecond reaches 3000 ms exactly, so the delayed start must fire no later
        // than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WachanaSaviyaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
