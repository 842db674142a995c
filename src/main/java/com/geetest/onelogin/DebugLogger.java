/*
 * Writes debug messages under the library's fixed log tag.
 */
package com.geetest.onelogin;

import android.util.Log;

public class DebugLogger {

    public static void log(String msg) {
        Log.d("Geetest_OneLogin", msg);
    }
}
