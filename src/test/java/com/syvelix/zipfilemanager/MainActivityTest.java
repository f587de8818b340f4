/*
 * Tests the home activity. It covers the storage permission request and the bin folders it
 * creates, the intent each home button sends, and the rate dialog shown on back, with its store,
 * web fallback and exit paths. It also covers the snackbar for a failed install result. Tests that
 * need no permission request first grant storage access, so the activity asks nothing.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two bins times the four kinds give the eight folders that must exist after setup.
     */
    private static final String[] BINS = {"compress bin", "uncompress bin"};
    private static final String[] KINDS = {"images", "videos", "audios", "documents"};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static void assertBinsExist() {
        for (String bin : BINS) {
            for (String kind : KINDS) {
                assertTrue(bin + "/" + kind, new File(Environment.getExternalStorageDirectory(), "Zip Unzip/" + bin + "/" + kind).isDirectory());
            }
        }
    }

    @Test
    public void asksForStorageAndMakesTheBinsAgainOnAGrant() {
        Destiny_MainActivity activity = Robolectric.setupActivity(Destiny_MainActivity.class);
        // The request uses code 1 and asks for write and read storage together.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertBinsExist();

        File images = new File(Environment.getExternalStorageDirectory(), "Zip Unzip/uncompress bin/images");
        // The empty folder can be deleted. Delivering a grant must recreate it, so the folders are
        // made again on each grant, not only at first launch.
        assertTrue(images.delete());
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertBinsExist();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDenialClosesTheTask() {
        Destiny_MainActivity activity = Robolectric.setupActivity(Destiny_MainActivity.class);
        // One denied entry is enough to finish the activity, even when the other permission was
        // granted.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }

    /** The home screen with storage access already held, so it asks nothing. */
    private static Destiny_MainActivity home() {
        // Granting before setup is what keeps the activity from asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.setupActivity(Destiny_MainActivity.class);
    }

    @Test
    public void eachHomeButtonOpensItsScreenWithItsType() {
        Destiny_MainActivity activity = home();
        int[] buttons = {R.id.photosBtn, R.id.videosBtn, R.id.audioBtn, R.id.documentBtn, R.id.compressedBtn, R.id.extractBtn};
        String[] types = {"image", "videos", "audios", "documents", "compressed", "extract"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The first four buttons open the media list, and the last two open the bin screen.
            Class<?> screen = i < 4 ? Destiny_CompressActivity.class : Destiny_DisplayCompUncom.class;
            assertEquals(screen.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("type"));
        }
    }

    private static AlertDialog backToRateDialog(Activity activity) {
        // Back shows the rate dialog instead of leaving right away.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksToRateAndRateOpensTheStore() {
        Destiny_MainActivity activity = home();
        backToRateDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.syvelix.zipfilemanager"), store.getData());
        // Going to the store leaves the home screen running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheWebStorePageWhenNoStoreAppTakesIt() {
        // With activity checks on, starting an intent that nothing resolves throws. Only the web
        // page intent is given a handler here, so the store intent fails and the app falls back to
        // the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.syvelix.zipfilemanager");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        Destiny_MainActivity activity = home();
        backToRateDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void exitClosesTheApp() {
        Destiny_MainActivity activity = home();
        // The dialog's negative button exits the process with status 0 and finishes the activity.
        ExitGuard.pressExpectingExit(backToRateDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedInstallShowsASnackbar() {
        Destiny_MainActivity activity = home();
        // Request code 999 with RESULT_OK must show nothing; only a non-OK result such as
        // RESULT_CANCELED brings up the snackbar.
        activity.onActivityResult(999, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));

        activity.onActivityResult(999, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Installation Failed!", snackbar.getText().toString());
    }
}
