/*
 * Confirms that launching the package opens the privacy policy screen first, and that this screen
 * shows its title, consent checkbox and Accept and Cancel buttons with their expected labels.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsThePolicyScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher intent from the manifest, so the class-name
        // check below proves which activity is the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Destiny_PrivacyPolicy.class.getName(), launch.getComponent().getClassName());

        // setup() runs the activity through create, start and resume, so its layout is inflated
        // before the views are looked up.
        Destiny_PrivacyPolicy activity = Robolectric.buildActivity(Destiny_PrivacyPolicy.class, launch).setup().get();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Only the widget type is checked here, not whether the box starts ticked.
        assertTrue(activity.findViewById(R.id.checkbox) instanceof CheckBox);
        assertEquals("Accept", ((Button) activity.findViewById(R.id.accept)).getText().toString());
        assertEquals("Cancel", ((Button) activity.findViewById(R.id.cancel)).getText().toString());
    }
}
