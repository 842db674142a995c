/*
 * Calls only log an info line tagged TurboAgent; the real SDK uploads them.
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for Kuaishou's TurboAgent ad reporting SDK, which is not served: each call logs what
 * it would report.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public static void onRegister() {
        Log.i(TAG, "register");
    }

    public static void onEvent(String eventName, JSONObject params) {
        Log.i(TAG, "event " + eventName + " " + params);
    }

    public static void onPay(double amount) {
        Log.i(TAG, "pay " + amount);
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "pageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "pagePause " + activity.getClass().getSimpleName());
    }
}
