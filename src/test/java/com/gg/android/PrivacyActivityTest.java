/*
 * Tests the consent dialog PrivacyActivity shows. Before a choice nothing is started; accepting
 * starts MainActivity and finishes the activity. The acceptance lasts, so a later launch starts
 * MainActivity without a new dialog. Declining must end the process with status 0, which the
 * second test catches through a SecurityManager instead of letting the JVM exit.
 */
package com.gg.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void acceptingOnceOpensMainActivityNowAndOnLaterLaunches() {
        PrivacyActivity first = Robolectric.setupActivity(PrivacyActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrivacyActivity second = Robolectric.setupActivity(PrivacyActivity.class);
        // The same dialog object still being the latest proves the second launch showed none.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void decliningEndsTheProcess() {
        Robolectric.setupActivity(PrivacyActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // Lets every check pass but turns System.exit into a SecurityException carrying the
        // status; recent JDKs throw UnsupportedOperationException here unless
        // java.security.manager=allow is set.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("declining did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager so that exits in later tests on this JVM behave
            // normally.
            System.setSecurityManager(previous);
        }
    }
}
