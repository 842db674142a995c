/*
 * Writes info messages under a tag that each caller chooses.
 */
package com.geetest.onelogin;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
