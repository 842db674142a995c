/*
 * Connects a Unity game's Android activity to the platform and to the social SDKs it imports.
 * Unity playback is paused and resumed by hand from onStop and onStart, using a pause counter that
 * onPause raises and onResume clears. The WX API is registered in onCreate, while the QQ and Weibo
 * clients exist only after initForQQ and initForWeibo. Share results come back through
 * onActivityResult into qqShareListener and ShareCallback. A roomId read from the launch or new
 * intent is held in friendRoomId until the next pause. Permission results and notification state
 * go back to the Unity object AndroidMessageManagerBehaviour through UnitySendMessage.
 */
package com.gg.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quicksdk.utility.AppConfig;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Extends the proxy activity, which supplies the inherited mUnityPlayer used by onStart and
 * onStop.
 */
public class MainActivity
  extends QuickUnityPlayerproxyActivity
{
  private static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
  private static final String APP_ID_WX = "YOUR_WX_APP_ID";
  private static final String APP_KEY_WEIBO = "YOUR_WEIBO_APP_KEY";
  private static final String AUTHORITIES_QQ = "com.yuqi.garden.and.fileprovider";
  /**
   * Lowest request code whose permission result onRequestPermissionsResult forwards to Unity;
   * smaller codes reach only the superclass.
   */
  private static int PERMISSION_REQUEST_BASE_CODE = 12000;
  private static String TAG = "MJPlugin";
  /**
   * Edge length in pixels of the square thumbnail built for WX image shares.
   */
  private static final int THUMB_SIZE = 150;
  public Activity activity;
  private String country;
  private String cpuInfo = null;
  /**
   * "0" means no pending room; onPause resets it to this value and getUrlString uses the same "0"
   * for a missing URI.
   */
  private String friendRoomId = "0";
  private String _localLanguage;
  private Tencent mTencent;
  private IWBAPI mWBAPI;
  private IWXAPI mWXAPI;
  /**
   * Number of onPause calls since the last onResume, so a value above zero in onStop or onStart
   * means the activity is leaving or returning from the background.
   */
  private int _pauseCount = 0;
  
  /**
   * Shared by shareImageToQQ and by onActivityResult, so the same toasts appear whether the SDK
   * reports directly or through the returned result.
   */
  IUiListener qqShareListener = new DefaultUiListener()
  {
    public void onCancel()
    {
      Toast.makeText(MainActivity.this, "QQ分享取消", Toast.LENGTH_SHORT).show();
      Log.v(MainActivity.TAG, "shareImageToQQ onCancel");
    }
    
    public void onComplete(Object response)
    {
      Toast.makeText(MainActivity.this, "QQ分享完成", Toast.LENGTH_SHORT).show();
      Log.v(MainActivity.TAG, "shareImageToQQ onComplete");
    }
    
    public void onError(UiError error)
    {
      Toast.makeText(MainActivity.this, "QQ分享出错: " + error.errorMessage, Toast.LENGTH_SHORT).show();
      Log.e(MainActivity.TAG, "shareImageToQQ onError");
    }
    
    // Only warning code -19 is logged; every other warning code is ignored.
    public void onWarning(int code)
    {
      if (code == -19) {
        Log.e(MainActivity.TAG, "shareImageToQQ onWarning: 请授权手Q访问分享的文件的读取权限!");
      }
    }
  };
  /**
   * Built during field initialisation with this activity, so its toasts use the activity as their
   * context.
   */
  private ShareCallback mWBShareCallback = new ShareCallback(this);
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // mWBAPI stays null until initForWeibo runs, so Weibo results are not handled before then;
    // each result is first given to authorizeCallback and then parsed for a share outcome.
    if (this.mWBAPI != null)
    {
      this.mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
      if (this.mWBShareCallback != null) {
        this.mWBAPI.doResultIntent(data, this.mWBShareCallback);
      }
    }
    // 10103 is the request code of a QQ share
    if ((this.qqShareListener != null) && (requestCode == 10103)) {
      Tencent.onActivityResultData(requestCode, resultCode, data, this.qqShareListener);
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // Country and language are read before super.onCreate, so getCountry and getLanguage hold the
    // locale from startup and are not refreshed after a locale change.
    this.country = Locale.getDefault().getCountry();
    initLocalLanguage();
    this.activity = this;
    Log.v(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    regToWx();
    initUrlSchemeData(getIntent());
  }
  
  protected void onDestroy()
  {
    Log.v(TAG, "onDestroy");
    super.onDestroy();
  }
  
  /**
   * Reads the roomId from the new intent; getUrlSchemeQuery and getUrlString still read
   * getIntent(), not this argument.
   */
  protected void onNewIntent(Intent intent)
  {
    Log.d(TAG, "onNewIntent");
    super.onNewIntent(intent);
    initUrlSchemeData(intent);
  }
  
  protected void onPause()
  {
    Log.v(TAG, "onPause");
    super.onPause();
    // Any pending room is dropped on pause, so a roomId has to be fetched before the app leaves
    // the foreground.
    this.friendRoomId = "0";
    this._pauseCount += 1;
  }
  
  protected void onRestart()
  {
    Log.v(TAG, "onRestart");
    super.onRestart();
  }
  
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    Log.v(TAG, "onRestoreInstanceState");
    super.onRestoreInstanceState(savedInstanceState);
  }
  
  protected void onResume()
  {
    Log.v(TAG, "onResume");
    super.onResume();
    this._pauseCount = 0;
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    Log.v(TAG, "onSaveInstanceState");
    super.onSaveInstanceState(outState);
  }
  
  /**
   * Normal return from the background runs onPause (count 1), onStop, onRestart, onStart and then
   * onResume (count back to 0). onStart therefore sees a count of 1 and restarts the player before
   * onResume runs.
   */
  protected void onStart()
  {
    Log.v(TAG, String.format("onStart pauseCount = %d", this._pauseCount));
    super.onStart();
    // Resume the Unity player ourselves when coming back after a pause
    if (this._pauseCount > 0)
    {
      Log.v(TAG, "onStart-onResume");
      this.mUnityPlayer.onResume();
      Log.v(TAG, "onStart-windowFocusChanged true");
      this.mUnityPlayer.windowFocusChanged(true);
    }
  }
  
  protected void onStop()
  {
    // Checked before super.onStop: after a pause (count 1) the player is paused and loses focus;
    // with count 0 only the superclass runs.
    if (this._pauseCount > 0)
    {
      Log.v(TAG, "onStop-onPause");
      this.mUnityPlayer.onPause();
      Log.v(TAG, "onStop-windowFocusChanged false");
      this.mUnityPlayer.windowFocusChanged(false);
    }
    Log.v(TAG, String.format("onStop pauseCount = %d", this._pauseCount));
    super.onStop();
  }
  
  public void onWindowFocusChanged(boolean hasFocus)
  {
    Log.v(TAG, "onWindowFocusChanged " + hasFocus);
    super.onWindowFocusChanged(hasFocus);
  }
  
  /**
   * From API 24 (N) the first entry of the locale list is used, e.g. "zh" for a Chinese-first
   * list; older versions read the single configuration locale.
   */
  private void initLocalLanguage()
  {
    Configuration configuration = getResources().getConfiguration();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      this._localLanguage = configuration.getLocales().get(0).getLanguage();
    } else {
      this._localLanguage = configuration.locale.getLanguage();
    }
  }
  
  /**
   * Runs from onCreate, so mWXAPI exists for every WX share method once the activity is created.
   */
  private void regToWx()
  {
    this.mWXAPI = WXAPIFactory.createWXAPI(this, APP_ID_WX, true);
    this.mWXAPI.registerApp(APP_ID_WX);
  }
  
  /**
   * Appends the current time in milliseconds to the type, e.g. "img" plus 1234 gives "img1234";
   * with a null type only the number is used.
   */
  private String buildTransaction(String type)
  {
    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }
  
  /**
   * Null or empty text returns before any request is built. The text is used both as the message
   * body and as its description, and is sent to a chat session scene.
   */
  public void shareTextToWechat(String text)
  {
    if ((text == null) || (text.length() == 0)) {
      return;
    }
    WXTextObject textObject = new WXTextObject();
    textObject.text = text;
    WXMediaMessage mediaMessage = new WXMediaMessage();
    mediaMessage.mediaObject = textObject;
    mediaMessage.description = text;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("text");
    req.message = mediaMessage;
    req.scene = SendMessageToWX.Req.WXSceneSession;
    this.mWXAPI.sendReq(req);
  }
  
  public void shareLinkToWechat(String webpageUrl)
  {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = webpageUrl;
    WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("webpage");
    req.message = mediaMessage;
    req.scene = SendMessageToWX.Req.WXSceneSession;
    this.mWXAPI.sendReq(req);
  }
  
  /**
   * The decoded bitmap goes into the image object, and a thumbnail is compressed to PNG bytes for
   * thumbData.
   */
  public void shareImageToWechat(byte[] imageData)
  {
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    WXImageObject imageObject = new WXImageObject(bitmap);
    WXMediaMessage mediaMessage = new WXMediaMessage();
    mediaMessage.mediaObject = imageObject;
    // Scales to exactly 150 by 150 without keeping the aspect ratio, so a 300x600 image becomes a
    // stretched square. It must run before the recycle below, which frees the source pixels.
    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    bitmap.recycle();
    mediaMessage.thumbData = bmpToByteArray(thumb, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("img");
    req.message = mediaMessage;
    req.scene = SendMessageToWX.Req.WXSceneSession;
    this.mWXAPI.sendReq(req);
  }
  
  /**
   * Compresses to PNG, which ignores the quality value of 100. When needRecycle is true the bitmap
   * is recycled after compressing, so the caller must not use it afterwards.
   */
  public byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle)
  {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    if (needRecycle) {
      bitmap.recycle();
    }
    byte[] result = outputStream.toByteArray();
    try
    {
      outputStream.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * Must run before shareImageToQQ, which dereferences mTencent.
   */
  public void initForQQ()
  {
    this.mTencent = Tencent.createInstance(APP_ID_QQ, this, AUTHORITIES_QQ);
  }
  
  /**
   * Shares a local image file by path through the QQ SDK, with qqShareListener receiving the
   * outcome.
   */
  public void shareImageToQQ(String imagePath)
  {
    Tencent.resetTargetAppInfoCache();
    Tencent.setIsPermissionGranted(true);
    // 5242880 is 5 x 1024 x 1024 bytes. File.length returns 0 for a missing file, so a bad path
    // passes this check.
    if (new File(imagePath).length() >= 5242880L) {
      Log.e(TAG, "shareImageToQQ -- error: file size >= 5M");
      return;
    }
    Bundle params = new Bundle();
    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", imagePath);
    this.mTencent.shareToQQ(this, params, this.qqShareListener);
  }
  
  /**
   * Must run before shareImageToWeibo and before Weibo results can be handled in onActivityResult.
   * Init success or failure is only logged.
   */
  public void initForWeibo()
  {
    AuthInfo authInfo = new AuthInfo(this, APP_KEY_WEIBO, "http://www.sina.com", "");
    this.mWBAPI = WBAPIFactory.createWBAPI(this);
    this.mWBAPI.registerApp(this, authInfo, new SdkListener()
    {
      public void onInitFailure(Exception e)
      {
        Log.e(MainActivity.TAG, "Weibo SDK init fail.");
      }
      
      public void onInitSuccess()
      {
        Log.v(MainActivity.TAG, "Weibo SDK init success.");
      }
    });
  }
  
  /**
   * Decodes the bytes and hands the bitmap to the Weibo SDK; the result arrives later through
   * onActivityResult and mWBShareCallback.
   */
  public void shareImageToWeibo(byte[] imageData)
  {
    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    ImageObject imageObject = new ImageObject();
    imageObject.setImageData(bitmap);
    weiboMessage.imageObject = imageObject;
    this.mWBAPI.shareMessage(this, weiboMessage, true);
  }
  
  /**
   * The package manager throws for an unknown package, which is turned into false; a null or empty
   * name returns false without a lookup.
   */
  public boolean isAppInstalled(String packageName)
  {
    if ((packageName == null) || ("".equals(packageName))) {
      return false;
    }
    try
    {
      getPackageManager().getPackageInfo(packageName, 0);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  public boolean saveImageToGallery(byte[] imageData, String fileName)
  {
    if (imageData == null) {
      return false;
    }
    ContentValues contentValues = new ContentValues();
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
    // From API 29 (Q) the store places the file under Pictures through a relative path. Before
    // that an absolute path is built, e.g. the external storage root followed by /Pictures/ and
    // the file name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
    } else {
      contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + fileName);
    }
    // insert may return null, and write2File then returns false without writing.
    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    return write2File(this, uri, imageData);
  }
  
  /**
   * The stream is closed by try-with-resources. Any exception is logged under the tag "test" and
   * gives false.
   */
  private boolean write2File(Context context, Uri uri, byte[] data)
  {
    if ((uri == null) || (data == null)) {
      return false;
    }
    try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri))
    {
      outputStream.write(data, 0, data.length);
      outputStream.flush();
      return true;
    }
    catch (Exception e)
    {
      Log.d("test", e.getLocalizedMessage());
      return false;
    }
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public String getLanguage()
  {
    return this._localLanguage;
  }
  
  /**
   * Uses available() as the asset length and returns 0 when the asset cannot be opened.
   */
  public int getAssetLength(String assetName)
  {
    try
    {
      InputStream inputStream = getResources().getAssets().open(assetName);
      int available = inputStream.available();
      inputStream.close();
      return available;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  /**
   * Returns true only for an asset that opens and reports more than zero bytes, so an existing
   * empty asset also gives false.
   */
  public boolean existFile(String assetName)
  {
    try
    {
      InputStream inputStream = getResources().getAssets().open(assetName);
      int available = inputStream.available();
      inputStream.close();
      return available > 0;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * Returns null for a missing asset or one that reports zero available bytes. Otherwise it makes
   * one read into an array sized by available().
   */
  public byte[] getAssetData(String assetName)
  {
    byte[] data = null;
    try
    {
      Log.v(TAG, String.format("getAssetData %s", assetName));
      InputStream inputStream = getResources().getAssets().open(assetName);
      if ((inputStream != null) && (inputStream.available() > 0))
      {
        data = new byte[inputStream.available()];
        inputStream.read(data);
      }
      inputStream.close();
      return data;
    }
    catch (Exception e)
    {
      Log.d("unity", "load Stream failed:" + assetName + e.getMessage());
      return null;
    }
  }
  
  public String getCpuInfo()
  {
    try
    {
      Log.v(TAG, "BOARD : " + Build.BOARD + "  HARDWARE : " + Build.HARDWARE);
      // The result is cached in cpuInfo, so the shell command runs at most until a non-null value
      // is stored. After an exception the empty string is cached and returned without a retry.
      if (this.cpuInfo == null)
      {
        // Last word of the "Hardware" line of /proc/cpuinfo
        String[] command = { "sh", "-c", "cat /proc/cpuinfo | grep Hardware | grep -oE \"([^[:space:]]+)\" | tail -1" };
        Process process = Runtime.getRuntime().exec(command);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        process.waitFor();
        this.cpuInfo = reader.readLine();
        process.destroy();
        // Falls back to Build.HARDWARE when the command printed nothing.
        if ((this.cpuInfo == null) || (this.cpuInfo.isEmpty())) {
          this.cpuInfo = Build.HARDWARE;
        }
        // A generic "qcom" or empty value is replaced by the board name, e.g. BOARD "msm8998"
        // gives "board-msm8998".
        if ((this.cpuInfo.isEmpty()) || (this.cpuInfo.equals("qcom"))) {
          this.cpuInfo = ("board-" + Build.BOARD);
        }
      }
    }
    catch (Exception e)
    {
      this.cpuInfo = "";
    }
    return this.cpuInfo;
  }
  
  /**
   * Free bytes on the data partition.
   */
  public long getAvailableSize()
  {
    try
    {
      return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
    catch (Throwable e)
    {
      // Any Throwable, including a missing method on old API levels, yields 1024 instead of a real
      // size.
      return 1024L;
    }
  }
  
  public void returnNotificationState(String gameObjectName, String methodName, String message)
  {
    UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
  }
  
  /**
   * Multiplies the int available-block count by the block size, which is widened to long, so the
   * product is computed in long.
   */
  public long getAvailableInternalMemorySize()
  {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    long blockSize = statFs.getBlockSize();
    return statFs.getAvailableBlocks() * blockSize;
  }
  
  /**
   * Sends "true" or "false" as a string to the Unity callback getAndroidNotificationStateCallback.
   */
  public void checkNotificationState()
  {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    returnNotificationState("AndroidMessageManagerBehaviour", "getAndroidNotificationStateCallback", "" + notificationManager.areNotificationsEnabled());
  }
  
  public void openBrowser(String url)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(intent);
  }
  
  /**
   * True only on API 28 (P) or later when the window reports a cutout. Exceptions, such as null
   * root insets before the view is attached, are swallowed and give false.
   */
  public boolean isNotch()
  {
    boolean notch = false;
    try
    {
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && (getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null)) {
        notch = true;
      }
    }
    catch (Exception e) {}
    return notch;
  }
  
  public int getSafeInsetBottom()
  {
    // Without a notch the inset is 0, as in getSafeInsetLeft; getSafeInsetTop and getSafeInsetRight
    // do the same.
    if (!isNotch()) {
      return 0;
    }
    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
    int inset = displayCutout.getSafeInsetBottom();
    Log.e("TAG", "SafeInsetBottom:" + inset);
    return inset;
  }
  
  public int getSafeInsetLeft()
  {
    if (!isNotch()) {
      return 0;
    }
    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
    // Rechecks the cutout for null after isNotch and logs a zero inset in that case.
    if (displayCutout == null)
    {
      Log.e("TAG", "Notch screen SafeInsetLeft:0");
      return 0;
    }
    int inset = displayCutout.getSafeInsetLeft();
    Log.e("TAG", "SafeInsetLeft:" + inset);
    return inset;
  }
  
  public int getSafeInsetRight()
  {
    if (!isNotch()) {
      return 0;
    }
    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
    int inset = displayCutout.getSafeInsetRight();
    Log.e("TAG", "SafeInsetRight:" + inset);
    return inset;
  }
  
  public int getSafeInsetTop()
  {
    if (!isNotch()) {
      return 0;
    }
    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
    int inset = displayCutout.getSafeInsetTop();
    Log.e("TAG", "SafeInsetTop:" + inset);
    return inset;
  }
  
  public int getSDKVersionInt()
  {
    return Build.VERSION.SDK_INT;
  }
  
  /**
   * getRealSize includes areas covered by system bars. The X and Y variants below repeat the same
   * lookup and return a single coordinate.
   */
  public Point getRealScreenSize()
  {
    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point point = new Point();
    display.getRealSize(point);
    return point;
  }
  
  public int getRealScreenSizeX()
  {
    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point point = new Point();
    display.getRealSize(point);
    return point.x;
  }
  
  public int getRealScreenSizeY()
  {
    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point point = new Point();
    display.getRealSize(point);
    return point.y;
  }
  
  /**
   * Takes permission names joined by "|", e.g.
   * "android.permission.CAMERA|android.permission.RECORD_AUDIO". Null input returns without any
   * callback.
   */
  public void requestJavaPermissions(String permissions, int requestCode)
  {
    if (permissions == null) {
      return;
    }
    String[] permissionArray = permissions.split("\\|");
    boolean allGranted = checkPermissionAllGranted(permissionArray);
    if (allGranted)
    {
      Log.v(TAG, "requestPermissions isAllGranted ");
      // When everything is already granted, Unity gets "requestCode|true", e.g. "12001|true", at
      // once and no dialog is shown.
      GetPermissionsResultCallUnity(requestCode + "|" + allGranted);
      return;
    }
    // The answer arrives in onRequestPermissionsResult, which forwards it only for request codes
    // of 12000 or more.
    ActivityCompat.requestPermissions(this, permissionArray, requestCode);
  }
  
  /**
   * Returns false at the first permission not granted; an empty array gives true.
   */
  public boolean checkPermissionAllGranted(String[] permissions)
  {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Same check as checkPermissionAllGranted, but it takes the "|"-joined string, and null counts
   * as all granted.
   */
  public boolean checkIsPermissionAllGranted(String permissions)
  {
    if (permissions == null) {
      return true;
    }
    String[] permissionArray = permissions.split("\\|");
    for (String permission : permissionArray) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
  
  // 1: all granted, 0: some denied but can be asked again, -1: some denied permanently
  public int getPermissionState(String permissions)
  {
    // For "A|B", if A is denied with rationale available the state becomes 0, and if B is then
    // denied without rationale -1 is returned at once. shouldShowRequestPermissionRationale is
    // also false for a permission never requested, so that case also gives -1.
    int state = 1;
    if (permissions == null) {
      return state;
    }
    for (String permission : permissions.split("\\|")) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
      {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
          return -1;
        }
        state = 0;
      }
    }
    return state;
  }
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Unity gets "requestCode|false" if any result is not granted, e.g. "12001|false".
    if (requestCode >= PERMISSION_REQUEST_BASE_CODE)
    {
      boolean allGranted = true;
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED)
        {
          allGranted = false;
          break;
        }
      }
      GetPermissionsResultCallUnity(requestCode + "|" + allGranted);
    }
  }
  
  /**
   * All permission results, immediate or from the dialog, go to setAndroidPermissionsResult on
   * AndroidMessageManagerBehaviour.
   */
  private void GetPermissionsResultCallUnity(String result)
  {
    UnityPlayer.UnitySendMessage("AndroidMessageManagerBehaviour", "setAndroidPermissionsResult", result);
  }
  
  /**
   * Free system RAM in bytes as reported by ActivityManager, not free storage.
   */
  public long getAvailableMemorySize()
  {
    ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    return memoryInfo.availMem;
  }
  
  /**
   * Same product of available blocks and block size as getAvailableInternalMemorySize, but it
   * reads the block size through the long accessor.
   */
  public long getAvailableInternalSpaceSize()
  {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    long blockSize = statFs.getBlockSizeLong();
    return statFs.getAvailableBlocks() * blockSize;
  }
  
  /**
   * Opens a text chooser with an empty title.
   */
  public void shareLink(String text)
  {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    Intent chooser = Intent.createChooser(intent, "");
    startActivity(chooser);
  }
  
  public void goToAppNotificationPage()
  {
    try
    {
      Intent intent = new Intent();
      // From API 26 (O) the documented package and channel extras are set. Older versions use the
      // "app_package" and "app_uid" extras instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
        Log.d("unity", "goToAppSettingPage 8.0及以上 ");
      }
      else
      {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        Log.d("unity", "goToAppSettingPage 5.0以上到8.0以下 ");
      }
      startActivityForResult(intent, 1);
    }
    catch (Exception e)
    {
      // If the settings screen cannot be started, it falls back to the app's details page,
      // addressed by a package: URI.
      Log.d("unity", "goToAppSettingPage Exception 应用设置界面 " + e.getMessage());
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivityForResult(intent, 1);
    }
  }
  
  public void goToAppSettingPage()
  {
    try
    {
      Intent intent = new Intent();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
        Log.d("unity", "goToAppSettingPage 8.0及以上 ");
      }
      else
      {
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        Log.d("unity", "goToAppSettingPage 5.0以上到8.0以下 ");
      }
      // The package: URI, e.g. package: followed by the app's package name, selects which app's
      // details page opens on every version.
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivityForResult(intent, 1);
    }
    catch (Exception e)
    {
      Log.d("unity", "goToAppSettingPage Exception 应用设置界面 " + e.getMessage());
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivityForResult(intent, 1);
    }
  }
  
  /**
   * Reads the "product_code" value from the QuickSDK AppConfig singleton; getProductKey reads
   * "product_key" the same way.
   */
  public String getProductCode()
  {
    return AppConfig.getInstance().getConfigValue("product_code");
  }
  
  public String getProductKey()
  {
    return AppConfig.getInstance().getConfigValue("product_key");
  }
  
  /**
   * An intent without a data URI leaves friendRoomId unchanged. A URI without roomId sets it to
   * null, because getQueryParameter returns null for a missing key.
   */
  private void initUrlSchemeData(Intent intent)
  {
    Uri data = intent.getData();
    if (data != null) {
      this.friendRoomId = data.getQueryParameter("roomId");
    }
  }
  
  /**
   * Reads roomId from the current intent and then clears its data. A second call returns the
   * stored value until onPause resets it to "0".
   */
  public String getUrlSchemeQuery()
  {
    Uri data = getIntent().getData();
    if (data != null)
    {
      this.friendRoomId = data.getQueryParameter("roomId");
      setIntentUriNull();
    }
    return this.friendRoomId;
  }
  
  /**
   * Returns the full data URI of the current intent, or "0" once setIntentUriNull has cleared it
   * or when none was given.
   */
  public String getUrlString()
  {
    Uri data = getIntent().getData();
    String url;
    if (data != null)
    {
      Log.d("unityTest", "Data URI: " + data.toString());
      url = data.toString();
    }
    else
    {
      url = "0";
    }
    return url;
  }
  
  public void setIntentUriNull()
  {
    getIntent().setData(null);
  }
  
  public void shareImage(byte[] imageData, String text, String chooserTitle)
  {
    File file = null;
    try
    {
      // Writes the bytes to a uniquely named temp_image*.png file in the cache directory; the
      // stream is closed even if the write fails.
      file = File.createTempFile("temp_image", ".png", getCacheDir());
      try (FileOutputStream outputStream = new FileOutputStream(file))
      {
        outputStream.write(imageData);
        outputStream.flush();
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // A failed write shares nothing rather than an empty or partial image.
      file = null;
    }
    if (file != null)
    {
      Log.v("FileProvider Name: com.zenrolor.riichi.and.fileprovider", "Share");
      // The authority has to match a FileProvider declared in the manifest, or getUriForFile
      // throws.
      Uri uri = FileProvider.getUriForFile(this, "com.zenrolor.riichi.and.fileprovider", file);
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("image/png");
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      // Lets the chosen app read the content URI without access to the cache directory.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Intent chooser = Intent.createChooser(intent, chooserTitle);
      startActivity(chooser);
    }
  }
  
  public boolean sharePicture(byte[] imageData, String text, boolean flag)
  {
    return false;
  }
  
  /**
   * Null or blank text shares nothing.
   */
  public void shareString(String text, String chooserTitle)
  {
    if ((text == null) || (text.trim().isEmpty())) {
      return;
    }
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // The chooser is started only when some app handles text sends, which avoids an
    // ActivityNotFoundException.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(intent, chooserTitle));
    }
  }
  
  /**
   * Static nested class, so the activity reference it holds is the one passed to its constructor.
   */
  private static class ShareCallback
    implements WbShareCallback
  {
    private MainActivity mActivity;
    
    public ShareCallback(MainActivity activity)
    {
      this.mActivity = activity;
    }
    
    public void onCancel()
    {
      Toast.makeText(this.mActivity, "微博分享取消", Toast.LENGTH_SHORT).show();
    }
    
    public void onComplete()
    {
      Toast.makeText(this.mActivity, "微博分享成功", Toast.LENGTH_SHORT).show();
    }
    
    public void onError(com.sina.weibo.sdk.common.UiError error)
    {
      Toast.makeText(this.mActivity, "微博分享失败:" + error.errorMessage, Toast.LENGTH_SHORT).show();
    }
  }
}
