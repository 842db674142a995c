/*
 * Tests QKNotification.notify end to end. A local HTTP server serves a 20×10 PNG at /avatar.png;
 * the first notification downloads it, and the second, pointed at a path the server does not
 * serve, must fall back to a bundled image. Notifications appear asynchronously, so
 * awaitNotification polls for them. Native graphics mode gives bitmaps real pixels, which the
 * width and colour checks need.
 */
package com.qk.plugin.customservice.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.qk.plugin.customservice.utils.QKResourceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QKNotificationTest {

    /**
     * Polls up to 200 × 25 ms = 5 s for at least count notifications and returns the entry at
     * index count - 1; if too few arrive, get throws IndexOutOfBoundsException.
     */
    private static Notification awaitNotification(ShadowNotificationManager manager, int count) throws InterruptedException {
        for (int i = 0; i < 200 && manager.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager.getAllNotifications().get(count - 1);
    }

    @Test
    public void chatNotificationShowsTheDownloadedAvatarOrTheBundledOne() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Uri sound = Uri.parse("android.resource://" + activity.getPackageName() + "/" + QKResourceUtil.getRawId(activity, "message"));
        // ShadowMediaPlayer rejects a data source with no registered info, so the message sound
        // gets a 200 ms entry with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        ByteArrayOutputStream avatar = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, avatar);
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar.png", exchange -> {
            exchange.sendResponseHeaders(200, avatar.size());
            try (OutputStream body = exchange.getResponseBody()) {
                avatar.writeTo(body);
            }
        });
        server.start();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notifications);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            QKNotification.notify(activity, "", "Service", "Hello", base + "/avatar.png", "1");
            Notification first = awaitNotification(manager, 1);
            // Only /avatar.png has a handler, so this request gets the server's 404 and the
            // bundled image must be used.
            QKNotification.notify(activity, activity.getPackageName(), "Service", "Again", base + "/missing.png", "2");
            Notification second = awaitNotification(manager, 2);

            assertEquals(20, first.getLargeIcon().getBitmap().getWidth());
            Bitmap bundled = second.getLargeIcon().getBitmap();
            // The bundled image is recognised by this ARGB value at its centre pixel.
            assertEquals(0xff1565c0, bundled.getPixel(bundled.getWidth() / 2, bundled.getHeight() / 2));
            assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("10086", second.getChannelId());
            assertEquals(sound, notifications.getNotificationChannel("10086").getSound());
            // The second notification's id must be one more than the first's.
            assertEquals(notifications.getActiveNotifications()[0].getId() + 1, notifications.getActiveNotifications()[1].getId());
            Intent tap = shadowOf(second.contentIntent).getSavedIntent();
            assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
            // Broadcasting REFRESH to this package must, once the looper runs, start an
            // ACTION_MAIN intent and a REFRESH intent, checked in that order.
            activity.sendBroadcast(new Intent("REFRESH").setPackage(activity.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Intent.ACTION_MAIN, shadowOf(activity).getNextStartedActivity().getAction());
            assertEquals("REFRESH", shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            // Stops at once without waiting for exchanges, even when an assertion has failed.
            server.stop(0);
        }
    }
}
