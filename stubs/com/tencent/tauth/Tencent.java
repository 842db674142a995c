package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK (not served): once the user's permission is granted, a share goes to the
 * QQ app for request code 10103, and the result that comes back is turned into the listener's calls.
 */
public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void resetTargetAppInfoCache() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "the user has not granted the SDK's permission"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", appId);
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed"));
        }
    }

    /**
     * A cancelled result calls onCancel, a result carrying "key_error_msg" (or none) onError, any
     * other onComplete with "key_response".
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data == null || data.hasExtra("key_error_msg")) {
            listener.onError(data == null ? new UiError(-1, "no result")
                    : new UiError(data.getIntExtra("key_error_code", -1), data.getStringExtra("key_error_msg")));
        } else {
            listener.onComplete(data.getStringExtra("key_response"));
        }
        return true;
    }
}
