package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for QuickSDK's entry point (the channel SDK is not part of this project): only its
 * privacy prompt, a plain dialog with accept and decline buttons.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Please read the privacy policy and the user agreement. Accept them to start the game.")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("Decline", (dialog, which) -> callBack.onFailed())
                .show();
    }
}
