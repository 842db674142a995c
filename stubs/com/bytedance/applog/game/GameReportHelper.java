/*
 * Each event only becomes one info line tagged GameReportHelper, with its fields joined by |; the
 * real SDK uploads them.
 */
package com.bytedance.applog.game;

import android.util.Log;

/**
 * Stand-in for the tt AppLog SDK's game events (not served): each call logs what it would report.
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventLogin(String method, boolean success) {
        Log.i(TAG, "login " + method + " " + success);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "register " + method + " " + success);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.i(TAG, "create_gamerole " + roleId);
    }

    public static void onEventCheckOut(String contentType, String contentName, String contentId, int contentNumber,
                                       boolean isVirtualCurrency, String virtualCurrency, String currency,
                                       boolean success, int currencyAmount) {
        Log.i(TAG, "check_out " + contentType + "|" + contentName + "|" + contentId + "|" + contentNumber + "|"
                + isVirtualCurrency + "|" + virtualCurrency + "|" + currency + "|" + success + "|" + currencyAmount);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int currencyAmount) {
        Log.i(TAG, "purchase " + contentType + "|" + contentName + "|" + contentId + "|" + contentNumber + "|"
                + paymentChannel + "|" + currency + "|" + success + "|" + currencyAmount);
    }
}
