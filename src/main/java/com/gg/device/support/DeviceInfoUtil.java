/*
 * Stateless helpers that read device fields from Build, version data and the package name through
 * a Context, and the Google advertising ID through Play services. Lookups that can fail catch the
 * error, print it and return a fallback: "0" for the version code, "" for the version name and the
 * advertising ID, and null for the channel name. getGoogleId chooses its path by thread. Off the
 * main thread it reads the ID and calls back directly; on the main thread it moves the read to an
 * AsyncTask and calls back from onPostExecute.
 */
package com.gg.device.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class DeviceInfoUtil {
    /**
     * Receives the advertising ID, or an empty string when the read threw.
     */
    public interface OnGoogleIdCallback{
        void onGoogleIdCallback(String googleId);
    }

    /**
     * @return 手机厂商
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 设备OS版本
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return app版本号
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "0";
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API 28 (P) added getLongVersionCode; older devices only have the int versionCode
            // field. Either way a version code of 42 comes back as "42".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = String.valueOf(info.getLongVersionCode());
            } else {
                versionCode = String.valueOf(info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @return app版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return AndroidId
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return 包名
     */
    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    /**
     * 读取Google广告ID，通过回调返回；在主线程调用时改为后台读取
     */
    public static void getGoogleId(Context context, final OnGoogleIdCallback callback)
    {
        // Compares this thread's Looper with the main Looper; a thread with no Looper counts as a
        // background thread.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isMainThread) {
            // The read blocks here, and the callback runs on the calling thread.
            String s = readGoogleADID(context);
            if (callback != null) {
                callback.onGoogleIdCallback(s);
            }
        } else {
            // The blocking read runs in doInBackground, and onPostExecute delivers the callback
            // back on the main thread.
            new AsyncTask<Context, Void, String>() {
                @Override
                protected String doInBackground(Context... contexts) {
                    return readGoogleADID(contexts[0]);
                }

                @Override
                protected void onPostExecute(String s) {
                    if (callback != null) {
                        callback.onGoogleIdCallback(s);
                    }
                }
            }.execute(context);
        }
    }

    private static String readGoogleADID(Context context) {
        // Any exception from AdvertisingIdClient leaves this empty string as the result.
        String id = "";
        try {
            id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static String getChannelName(Context context){
        String channelName = null;
        try {
            // Reads the ChannelName manifest meta-data entry, the same lookup
            // DeviceInfoSupport.getChannelName makes through the current activity.
            channelName = String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("ChannelName"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }
}
