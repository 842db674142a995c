package com.fenrotec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the channel SDK's config reader (the SDK that loads the plug-in is not part of this
 * project): the app's meta-data value as text, "0" when absent.
 */
public class QGConfig {

    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "0" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
