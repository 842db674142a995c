/*
 * Robolectric tests of MainActivity's sharing. Each test makes the target app visible through the
 * shadow package manager, calls one share method, and checks the intent that the activity starts.
 * Where a result comes back, the test feeds it to onActivityResult and checks the toast that
 * follows. Images are real PNG bytes, so decoded sizes and the bytes read back can be compared.
 */
package com.gg.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

/**
 * NATIVE graphics mode makes Bitmap encode and decode real pixels, which the PNG helper and the
 * thumbnail size check need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityShareTest {

    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        // The shadow package manager lets each test add the apps, services and intent handlers
        // that a share looks for.
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Encodes a blank bitmap of the given size as PNG; the quality value has no effect on PNG,
     * which is lossless.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void wechatSharesReachTheSdkRegisteredAtCreation() throws Exception {
        // Reads the signature the WeChat SDK expects through reflection, so the installed package
        // passes the SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        packages.installPackage(wechat);
        // The package is installed before setupActivity, so the SDK registration that runs during
        // creation finds it.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // Empty text starts nothing.
        activity.shareTextToWechat("");
        assertNull(shadow.getNextStartedActivity());
        activity.shareTextToWechat("hello");
        Intent text = shadow.getNextStartedActivity();
        assertEquals("com.tencent.mm", text.getComponent().getPackageName());
        assertEquals("hello", text.getStringExtra("_wxtextobject_text"));

        activity.shareLinkToWechat("https://example.com/room");
        assertEquals("https://example.com/room", shadow.getNextStartedActivity().getStringExtra("_wxwebpageobject_webpageUrl"));

        // A 300x200 image comes back with a 150x150 thumbnail, so the thumbnail size is fixed
        // whatever the image's shape.
        activity.shareImageToWechat(png(300, 200));
        byte[] thumb = shadow.getNextStartedActivity().getByteArrayExtra("_wxobject_thumbdata");
        Bitmap decoded = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertEquals("150x150", decoded.getWidth() + "x" + decoded.getHeight());
    }

    @Test
    public void qqShareGoesToQqAndItsResultShowsAToast() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // initForQQ must run before any QQ share.
        activity.initForQQ();
        File image = new File(activity.getCacheDir(), "image.png");
        try (RandomAccessFile file = new RandomAccessFile(image, "rw")) {
            // A file of exactly 5 MiB (5242880 bytes) is refused and nothing starts; one byte less
            // is accepted, so the limit is strictly below 5 MiB.
            file.setLength(5 * 1024 * 1024);
            activity.shareImageToQQ(image.getPath());
            assertNull(shadowOf(activity).getNextStartedActivity());
            file.setLength(5 * 1024 * 1024 - 1);
        }
        activity.shareImageToQQ(image.getPath());
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        // Results are fed back to onActivityResult under this same request code.
        assertEquals(10103, share.requestCode);
        assertEquals("com.tencent.mobileqq", share.intent.getPackage());
        assertEquals(image.getPath(), share.intent.getStringExtra("imageLocalUrl"));

        // A response extra means done, a cancel result means cancelled, and an error message extra
        // is shown after the error prefix; each case shows its own toast text.
        activity.onActivityResult(10103, Activity.RESULT_OK, new Intent().putExtra("key_response", "{}"));
        assertEquals("QQ分享完成", toast());
        activity.onActivityResult(10103, Activity.RESULT_CANCELED, null);
        assertEquals("QQ分享取消", toast());
        activity.onActivityResult(10103, Activity.RESULT_OK, new Intent().putExtra("key_error_msg", "denied"));
        assertEquals("QQ分享出错: denied", toast());
    }

    @Test
    public void weiboShareGoesToWeiboAndItsResultShowsAToast() {
        // A service answering the SDK identity action, in the default category, makes Weibo look
        // installed to the SDK.
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.SdkService");
        packages.addServiceIfNotPresent(weibo);
        packages.addIntentFilterForService(weibo, new IntentFilter("com.sina.weibo.action.sdkidentity") {{
            addCategory(Intent.CATEGORY_DEFAULT);
        }});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // initForWeibo must run before sharing.
        activity.initForWeibo();

        activity.shareImageToWeibo(png(64, 64));
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", share.intent.getComponent().getClassName());

        // Error code 0 shows the success toast, 1 the cancel toast, and 2 the failure toast with
        // the error string appended.
        activity.onActivityResult(share.requestCode, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals("微博分享成功", toast());
        activity.onActivityResult(share.requestCode, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 1));
        assertEquals("微博分享取消", toast());
        activity.onActivityResult(share.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("_weibo_resp_errcode", 2).putExtra("_weibo_resp_errstr", "busy"));
        assertEquals("微博分享失败:busy", toast());
    }

    @Test
    public void systemSharesOpenAChooser() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // Blank text starts nothing; "hi" also starts nothing, because no app yet handles
        // plain-text ACTION_SEND.
        activity.shareString("  ", "Share");
        activity.shareString("hi", "Share");
        assertNull(shadow.getNextStartedActivity());

        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = notes.activityInfo.name = "com.example.notes";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        // Once one handler exists, sharing opens a chooser that wraps the SEND intent under the
        // given title.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);
        activity.shareString("hi", "Share");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("hi", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        activity.shareLink("https://example.com");
        assertEquals("https://example.com", shadow.getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        byte[] image = png(8, 8);
        // The image is served through the app's file provider; reading the URI back gives the
        // exact bytes that were passed in.
        activity.shareImage(image, "", "Send picture");
        chooser = shadow.getNextStartedActivity();
        assertEquals("Send picture", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zenrolor.riichi.and.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    @Test
    public void saveImageToGalleryWritesTheBytesToMediaStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The first insert into the shadow resolver gets row 1, so this stream catches what the
        // activity writes for that row.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        byte[] image = png(4, 4);

        assertTrue(activity.saveImageToGallery(image, "room.png"));
        assertEquals("room.png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_display_name"));
        assertArrayEquals(image, saved.toByteArray());
        // Null bytes return false.
        assertFalse(activity.saveImageToGallery(null, "none.png"));
    }
}
