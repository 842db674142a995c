/*
 * Shared eager singleton whose check counts a package as installed when the package manager
 * returns info for it, and as missing on NameNotFoundException.
 */
package com.qk.plugin.customservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GBUtils {

    private static final GBUtils instance = new GBUtils();

    public static GBUtils getInstance() {
        return instance;
    }

    public boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
