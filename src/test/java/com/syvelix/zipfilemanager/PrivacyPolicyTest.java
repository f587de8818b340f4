/*
 * Drives the consent screen Destiny_PrivacyPolicy under Robolectric through its three outcomes and
 * reads each result back from the "accept" flag in the "policy" preferences. A ticked accept
 * stores the flag and moves on to the splash, an unticked accept warns and stays, and cancel exits
 * with nothing stored.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /**
     * True only once the screen has written true under "accept"; a missing key reads as false, so
     * every test starts unaccepted.
     */
    private boolean accepted() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("policy", Context.MODE_PRIVATE).getBoolean("accept", false);
    }

    @Test
    public void acceptWithTheBoxTickedStoresConsentAndOpensTheSplash() {
        Destiny_PrivacyPolicy activity = Robolectric.setupActivity(Destiny_PrivacyPolicy.class);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.accept).performClick();

        assertTrue(accepted());
        // Takes the first intent the activity started; the class check fails if it went anywhere
        // but the splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Destiny_SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a later start goes straight to the splash, without the policy screen
        Destiny_PrivacyPolicy again = Robolectric.setupActivity(Destiny_PrivacyPolicy.class);
        // The flag stored above outlives the first activity within this test, so the new instance
        // never inflates the policy layout and has no accept button.
        assertNull(again.findViewById(R.id.accept));
        assertEquals(Destiny_SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void acceptWithTheBoxUntickedWarnsAndStays() {
        Destiny_PrivacyPolicy activity = Robolectric.setupActivity(Destiny_PrivacyPolicy.class);
        activity.findViewById(R.id.accept).performClick();
        // The Snackbar shows only after queued main-thread work runs, so the looper is drained
        // before its text is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please Select CheckBox First", snackbar.getText().toString());
        assertFalse(accepted());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheApp() {
        Destiny_PrivacyPolicy activity = Robolectric.setupActivity(Destiny_PrivacyPolicy.class);
        ExitGuard.pressExpectingExit(activity.findViewById(R.id.cancel));
        assertTrue(activity.isFinishing());
        assertFalse(accepted());
    }
}
