/*
 * Checks the static DeviceInfoSupport getters against the test app's build and package data; both
 * tests set up MainActivity before any call. The Google id arrives asynchronously, so the second
 * test polls while idling the main looper.
 */
package com.gg.device.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.gg.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoSupportTest {

    @Test
    public void unityReadsDeviceAndAppFigures() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Devices forward Settings.System's android_id to Settings.Secure; Robolectric does not.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals(Build.BRAND + Build.MODEL + Build.VERSION.RELEASE,
                DeviceInfoSupport.getBrand() + DeviceInfoSupport.getModel() + DeviceInfoSupport.getDeviceVersion());
        assertEquals("1", DeviceInfoSupport.getAppVersionCode());
        assertEquals("1.0", DeviceInfoSupport.getAppVersionName());
        assertEquals("a1b2c3", DeviceInfoSupport.getAndroidId());
        assertEquals("com.zenrolor.riichi.and", DeviceInfoSupport.getPackageName());
        // Matches CHANNEL_ID in com.fenrotec.constant.Constant.
        assertEquals("quickgame", DeviceInfoSupport.getChannelName());
        // The install time is changed after setup and must still be seen, so getInstallTime reads
        // the package info on each call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.zenrolor.riichi.and").firstInstallTime = 1700000000000L;
        assertEquals(1700000000000L, DeviceInfoSupport.getInstallTime());
    }

    @Test
    public void googleIdIsReadInTheBackgroundAndDeliveredOnTheMainThread() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        List<String> ids = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        // A null callback must not throw.
        DeviceInfoSupport.getGoogleId(null);
        DeviceInfoSupport.getGoogleId(id -> {
            ids.add(id);
            threads.add(Thread.currentThread());
        });
        // Waits up to 100 × 50 ms = 5 s, idling the main looper each round so a posted callback
        // can run, and stops as soon as an id arrives.
        for (int i = 0; i < 100 && ids.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", ids.get(0));
        // The callback must run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
