/*
 * Starts PrivacyActivity the way a launcher would, prints the dialog it shows, accepts it, then
 * builds MainActivity from the intent the launcher started and prints the view that MainActivity
 * shows.
 */
package com.gg.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a launcher does, under Robolectric, and prints what it shows: the privacy
 * prompt, then the activity it lands in. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity launcher = Robolectric.setupActivity(PrivacyActivity.class);
        // The latest dialog is the one that PrivacyActivity showed during setup.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("Shows: " + shadowOf(dialog).getTitle() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText() + " ["
                + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper, so the next activity has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Built from the started intent, so MainActivity sees the same extras the launcher passed.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The first child of the content frame is the view that MainActivity set as its content.
        System.out.println("Landed in " + main.getClass().getSimpleName() + ", showing "
                + ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).getClass().getSimpleName());
    }
}
