/*
 * Logs a throwable as an error under the fixed tag, with its text and stack trace.
 */
package com.geetest.onelogin;

import android.util.Log;

public class ExceptionLogger {

    public static void log(Throwable e) {
        Log.e("Geetest_OneLogin", String.valueOf(e), e);
    }
}
