/*
 * Static entry points that read device and app details for the Unity side. Most methods take a
 * Context from UnityPlayer.currentActivity and hand it to DeviceInfoUtil; channel name and install
 * time query the PackageManager directly. Every method except getBrand, getModel and
 * getDeviceVersion needs currentActivity to be set before it is called. getGoogleId returns its
 * result only through a DeviceIdsReadListener, and that result arrives later when the call is made
 * on the main thread.
 */
package com.gg.device.support;

import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class DeviceInfoSupport {
    private static final String TAG = DeviceInfoSupport.class.getSimpleName();

    public static String getBrand() {
        return DeviceInfoUtil.getBrand();
    }

    public static String getModel() {
        return DeviceInfoUtil.getModel();
    }

    public static String getDeviceVersion() {
        return DeviceInfoUtil.getDeviceVersion();
    }

    public static String getAppVersionCode() {
        return DeviceInfoUtil.getAppVersionCode(UnityPlayer.currentActivity.getApplicationContext());
    }

    public static String getAppVersionName() {
        return DeviceInfoUtil.getAppVersionName(UnityPlayer.currentActivity.getApplicationContext());
    }

    public static String getAndroidId() {
        return DeviceInfoUtil.getAndroidId(UnityPlayer.currentActivity.getApplicationContext());
    }

    public static String getPackageName() {
        return DeviceInfoUtil.getPackageName(UnityPlayer.currentActivity.getApplicationContext());
    }

    /**
     * Wraps the listener in an OnGoogleIdCallback. On the main thread the callback runs after a
     * background read; on any other thread it runs before this method returns.
     */
    public static void getGoogleId(final DeviceIdsReadListener listener) {
        DeviceInfoUtil.getGoogleId(UnityPlayer.currentActivity.getApplicationContext(), new DeviceInfoUtil.OnGoogleIdCallback() {
            @Override
            public void onGoogleIdCallback(String googleId) {
                // A null listener is accepted, and the ID is still logged.
                if(listener != null) {
                    listener.OnGoogleAdIdRead(googleId);
                }
                Log.e(TAG, " googleId -> " + googleId);
            }
        });
    }

    public static String getChannelName(){
        String channelName = null;
        try {
            // Reads the ChannelName entry from this package's manifest meta-data; String.valueOf
            // turns the stored value into text whatever its type.
            channelName = String.valueOf(UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.get("ChannelName"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays null if the package lookup throws NameNotFoundException.
        return channelName;
    }

    /**
     * @return app安装的时间
     */
    public static long getInstallTime(){
        long installTime = 0;
        try {
            // firstInstallTime is in milliseconds since the epoch; 0 is returned when the package
            // lookup fails.
            installTime = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(),0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installTime;
    }
}
