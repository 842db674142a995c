/*
 * Looks up ids of the app's own resources from a name and a resource type.
 */
package com.qk.plugin.customservice.utils;

import android.content.Context;

/**
 * Resource ids looked up by name; 0 when there is none.
 */
public class QKResourceUtil {

    public static int getRawId(Context context, String name) {
        // The name is the resource name without its file extension, so a file such as
        // res/raw/ding.mp3 is found as "ding".
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
