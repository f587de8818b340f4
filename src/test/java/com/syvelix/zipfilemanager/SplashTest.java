/*
 * Checks that the splash screen hands over to the home screen exactly 1700 ms after creation,
 * advancing time on Robolectric's main looper.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensTheHomeScreenAfter1700Ms() {
        Destiny_SplashActivity activity = Robolectric.buildActivity(Destiny_SplashActivity.class).create().get();
        // Only create() ran, and 1699 ms of looper time proves that nothing starts or finishes a
        // millisecond early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1699));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // One more millisecond reaches 1700, so the delayed step runs: it starts the home screen
        // and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Destiny_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
