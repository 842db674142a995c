/*
 * Shows a chat notification whose large icon is downloaded from a URL, and opens the chat screen
 * when tapped. notify stores the context and package name in static fields and downloads the image
 * on an AsyncTask worker thread. Back on the main thread it falls back to a bundled raw image if
 * the download failed, then calls sendNotification. sendNotification registers the shared REFRESH
 * receiver on first use, builds the notification and, from Android O, its channel. The receiver
 * later reads the same static context and package name, so the most recent notify call decides
 * which context and app it uses.
 */
package com.qk.plugin.customservice.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.qk.plugin.customservice.utils.GBUtils;
import com.qk.plugin.customservice.utils.QKResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class QKNotification {

    static public int n = 1;
    public static String TAG = "NOTI-TAG";

    public static boolean isAlreadyResgist = false;
    /**
     * One shared receiver instance, so unRegist removes exactly the object that registReceiver
     * registered.
     */
    static NotificationClickReceiver myReceiver = new NotificationClickReceiver();
    /**
     * Set by each notify call and used by the receiver; the receiver is registered only from
     * sendNotification, which runs after notify, so this is set before any broadcast arrives.
     */
    public static Context mCtx;

    /**
     * Package of an app to launch on a REFRESH broadcast; empty means none. notify overwrites it
     * on every call.
     */
    public static String appPackageName = "";

    public static void notify(final Context context, final String appId, final String title, final String message, String url, final String index) {//其实此appId非彼appId
        appPackageName = appId;
        mCtx = context;
        AsyncTask<String, Void, Bitmap> asyncTask = new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                String imageurl = params[0];
                Bitmap bitmap = null;
                // A malformed URL or any IO error returns null, which onPostExecute treats as a
                // failed download.
                try {
                    URL url = new URL(imageurl);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setConnectTimeout(60 * 100);//设定链接超时为6秒
                    con.setDoInput(true);
                    con.setUseCaches(false);//不用缓存
                    con.connect();
                    int responseCode = con.getResponseCode();
                    // Any status other than 200 leaves the bitmap null and so falls back to the
                    // bundled image; decodeStream also yields null for data it cannot decode.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = con.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    con.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {

                super.onPostExecute(result);
                // This runs on the main thread, so decoding the fallback resource and posting the
                // notification happen there.
                if (result == null) {//加载失败
                    result = BitmapFactory.decodeResource(context.getResources(),
                            QKResourceUtil.getRawId(context, "qk_kf_head"));
                }
                sendNotification(context, result, title, message, index);
            }
        };
        // The URL becomes params[0] of doInBackground; execute must be called on the main thread.
        asyncTask.execute(url);

    }

    /**
     * Registers the REFRESH receiver unless it is registered, builds the notification, and posts it under
     * a new id so earlier notifications stay.
     */
    private static void sendNotification(Context context, Bitmap bitimg, String title, String content, String notifyIndex) {
        if (!isAlreadyResgist) {
            registReceiver(context);
        }
        Intent intent = new Intent("REFRESH");
        intent.setClass(context, ChatActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Below Android O the sound and defaults set on the builder apply; from O the channel's
        // sound, vibration and importance govern instead.
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + QKResourceUtil.getRawId(context, "message")));
        builder.setLargeIcon(bitimg).setSmallIcon(QKResourceUtil.getDrawableId(context, "ic_launcher")).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND | Notification
                .DEFAULT_VIBRATE).setContentTitle("" + title).setContentText(content).setContentIntent
                (pIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is rebuilt on every call, but creating a channel with an existing id
            // does not change its sound or importance, so the settings from the first creation
            // persist.
            NotificationChannel channel = new NotificationChannel("10086", "gamebox",
                    NotificationManager.IMPORTANCE_MAX);
            channel.setDescription("gamebox_notifi");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android.os.Build.VERSION_CODES.Q ,系统版本在android10.0以上
                channel.setAllowBubbles(true); //表示能够通过悬浮窗展示通知
            }
            channel.setShowBadge(true);//是否展示角标
            channel.enableVibration(true);//是否震动
            channel.enableLights(true);//是否发光
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            int rawId = QKResourceUtil.getRawId(context, "message");
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
            Log.e("gamebox", "message :" + rawId);
            Log.e("gamebox", "new_dynamic :" + sound);
            Ringtone r =
                    RingtoneManager.getRingtone(context.getApplicationContext(), sound);
            r.play();
            channel.setSound(sound, audioAttributes);
            notificationManager.createNotificationChannel(channel);
            // Must match the channel id above, or the notification is not shown on Android O and
            // later.
            builder.setChannelId("10086");
        }

        // Post-increment gives ids 0, 1, 2 in call order, so each notification gets its own slot.
        notificationManager.notify(index++, builder.build());
        Log.d("gamebox", "sendNotification af notify:" + content);
    }

    public static int index = 0;

    static void registReceiver(Context context) {
        Log.e("gamebox", "Regeist Receiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent by this app.
        context.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        isAlreadyResgist = true;
    }

    /**
     * Clears isAlreadyResgist, so the next sendNotification registers the receiver again.
     */
    static void unRegist(Context context) {
        context.unregisterReceiver(myReceiver);
        isAlreadyResgist = false;
    }


    public static class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("gamebox", "BROADCAST ON RECEIVEE");

            // The received broadcast intent itself is passed to startActivity on the stored
            // context.
            if (intent == null){
                Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
            }else {
                mCtx.startActivity(intent);
            }
            // When a package name is set and that app is installed, that app is launched too.
            if (!appPackageName.equals("")) {
                // getLaunchIntentForPackage can return null for an installed app with no launcher
                // activity, hence the second check.
                if (GBUtils.getInstance().checkAppInstalled(mCtx, appPackageName)) {
                    PackageManager packageManager = mCtx.getPackageManager();
                    Intent start = packageManager.getLaunchIntentForPackage(appPackageName);
                    if (start == null){
                        Toast.makeText(mCtx, "未安装", Toast.LENGTH_LONG).show();
                    }else {
                        mCtx.startActivity(start);
                    }

                }
            }
        }
    }
}
