/*
 * Presses a button whose handler calls System.exit, with a SecurityManager installed that turns
 * the exit into an exception, so the test JVM keeps running. The caught exit must have status 0.
 * The previous manager is always put back.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.security.Permission;

/**
 * Presses a button that calls System.exit, turning the exit into an exception so the test JVM
 * lives on.
 */
final class ExitGuard {

    static void pressExpectingExit(View button) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, not a SecurityException, so it passes through the
            // catch when no exit happens.
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
