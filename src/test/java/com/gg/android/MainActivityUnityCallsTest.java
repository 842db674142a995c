/*
 * Robolectric tests of the MainActivity methods the Unity side calls, each starting from an
 * activity brought up with setup(). Messages the activity sends toward Unity come back as log
 * lines tagged UnityPlayer. unityLog() drains that static log, so a test calls it once after setup
 * to drop start-up messages and again after each step. System services are primed through their
 * shadows before the getter under test runs.
 */
package com.gg.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityUnityCallsTest {

    /**
     * Messages for the Unity message manager are this prefix, a method name and its argument in
     * parentheses, as in the expected lists below.
     */
    private static final String UNITY = "AndroidMessageManagerBehaviour.";

    /**
     * Returns the UnityPlayer lines logged since the previous call; clearing the whole log means
     * no line is seen twice.
     */
    private static List<String> unityLog() {
        List<String> calls = ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void unityPlayerFollowsPauseStopRestartAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        unityLog();
        controller.pause().stop();
        // Stop adds a second "pause" and then "focus false" after the one from pause; below,
        // restart adds "resume" and "focus true" before the one from resume.
        assertEquals(asList("pause", "pause", "focus false"), unityLog());
        controller.restart().resume();
        assertEquals(asList("resume", "focus true", "resume"), unityLog());
        // Pause and resume with no stop between them give one message each and no focus change;
        // destroy comes last.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(asList("pause", "resume", "pause", "pause", "focus false", "destroy"), unityLog());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void countryAndLanguageComeFromTheLocaleAtCreation() {
        // The ja-rJP qualifier runs the test in Japanese for Japan, so the getters must give the
        // region code "JP" and the language code "ja".
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("JP", activity.getCountry());
        assertEquals("ja", activity.getLanguage());
    }

    @Test
    public void roomLinkIsReadOnceReplacedByANewIntentAndClearedByPause() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("riichi://room?roomId=42"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity activity = controller.get();
        // The first getUrlString gives the whole link and getUrlSchemeQuery its roomId value; once
        // both have been read, getUrlString gives "0", the value used for no link.
        assertEquals("riichi://room?roomId=42", activity.getUrlString());
        assertEquals("42", activity.getUrlSchemeQuery());
        assertEquals("0", activity.getUrlString());

        // A new intent replaces the stored link (roomId 42 becomes 7), and pausing clears it, so
        // the query then reads "0".
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("riichi://room?roomId=7")));
        assertEquals("riichi://room?roomId=7", activity.getUrlString());
        assertEquals("7", activity.getUrlSchemeQuery());
        controller.pause();
        assertEquals("0", activity.getUrlSchemeQuery());
    }

    @Test
    public void assetsAreReadOrReportedMissing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The test asset sample.txt holds the six ASCII bytes of "riichi", hence a length of 6.
        assertEquals(6, activity.getAssetLength("sample.txt"));
        assertTrue(activity.existFile("sample.txt"));
        assertArrayEquals("riichi".getBytes(StandardCharsets.US_ASCII), activity.getAssetData("sample.txt"));
        // A missing asset gives three different empty answers: length 0, false from existFile and
        // a null array.
        assertEquals(0, activity.getAssetLength("missing.txt"));
        assertFalse(activity.existFile("missing.txt"));
        assertNull(activity.getAssetData("missing.txt"));
    }

    @Test
    public void deviceFiguresComeFromTheSystem() {
        // Registers the data directory with 100 blocks in all, 50 free and 40 available;
        // ShadowStatFs uses 4096-byte blocks, so all three space getters must report 40 × 4096 =
        // 163840 bytes, not the free figure.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 123456789L;
        // The memory info is set only after setup, so getAvailableMemorySize must query
        // ActivityManager on each call.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        String cpu = activity.getCpuInfo();
        assertFalse(cpu.isEmpty());
        // assertSame: the second call must return the very same String object as the first.
        assertSame(cpu, activity.getCpuInfo());
        assertEquals(40 * 4096L, activity.getAvailableSize());
        assertEquals(40 * 4096L, activity.getAvailableInternalMemorySize());
        assertEquals(40 * 4096L, activity.getAvailableInternalSpaceSize());
        assertEquals(123456789L, activity.getAvailableMemorySize());
        assertEquals(35, activity.getSDKVersionInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeAndInsetsWithoutANotch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // At xhdpi one dp is two pixels, so the 360×640 dp screen is 720×1280 pixels.
        assertEquals(new Point(720, 1280), activity.getRealScreenSize());
        assertEquals(720, activity.getRealScreenSizeX());
        assertEquals(1280, activity.getRealScreenSizeY());
        assertFalse(activity.isNotch());
        assertEquals(0, activity.getSafeInsetLeft() + activity.getSafeInsetTop() + activity.getSafeInsetRight() + activity.getSafeInsetBottom());
    }

    @Test
    public void notificationStateIsSentToUnity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        unityLog();
        // ShadowNotificationManager starts with notifications enabled, so the first check reports
        // true; each check sends exactly one message.
        activity.checkNotificationState();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        activity.checkNotificationState();
        assertEquals(asList(UNITY + "getAndroidNotificationStateCallback(true)", UNITY + "getAndroidNotificationStateCallback(false)"), unityLog());
    }

    @Test
    public void permissionsAreCheckedRequestedAndReportedToUnity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        unityLog();

        // CAMERA was granted beforehand, so its result message comes at once, with no call to
        // onRequestPermissionsResult.
        activity.requestJavaPermissions("android.permission.CAMERA", 12001);
        assertEquals(asList(UNITY + "setAndroidPermissionsResult(12001|true)"), unityLog());

        String both = "android.permission.CAMERA|android.permission.RECORD_AUDIO";
        activity.requestJavaPermissions(both, 12002);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; a single denial makes the whole
        // result false.
        activity.onRequestPermissionsResult(12002, request.requestedPermissions, new int[]{0, -1});
        // A result under a request code that was not asked for, here 100, must send nothing, as
        // the single expected message shows.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{0, -1});
        assertEquals(asList(UNITY + "setAndroidPermissionsResult(12002|false)"), unityLog());

        assertTrue(activity.checkIsPermissionAllGranted("android.permission.CAMERA"));
        assertFalse(activity.checkIsPermissionAllGranted(both));
        // getPermissionState gives 1 when all are granted, -1 when one is missing and needs no
        // rationale, and 0 once RECORD_AUDIO should show a rationale.
        assertEquals(1, activity.getPermissionState("android.permission.CAMERA"));
        assertEquals(-1, activity.getPermissionState(both));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", true);
        assertEquals(0, activity.getPermissionState(both));
    }

    @Test
    public void browserAndSettingsPagesAreOpened() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.openBrowser("https://example.com");
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com"), browser.getData());

        // Both settings pages must be opened for result with request code 1 and carry this app's
        // package in the APP_PACKAGE extra; the loop fixes the order in which the shadow hands
        // them back.
        activity.goToAppNotificationPage();
        activity.goToAppSettingPage();
        for (String page : asList("APPLICATION_DETAILS_SETTINGS", "APP_NOTIFICATION_SETTINGS")) {
            ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
            assertEquals(1, settings.requestCode);
            assertEquals("android.settings." + page, settings.intent.getAction());
            assertEquals("com.zenrolor.riichi.and", settings.intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        }
    }

    @Test
    public void installedAppsAndProductConfig() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The app under test counts as installed; an unknown or empty package name does not.
        assertTrue(activity.isAppInstalled("com.zenrolor.riichi.and"));
        assertFalse(activity.isAppInstalled("com.example.none"));
        assertFalse(activity.isAppInstalled(""));
        assertEquals("YOUR_PRODUCT_CODE", activity.getProductCode());
        assertEquals("YOUR_PRODUCT_KEY", activity.getProductKey());
    }
}
