package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player view: the game itself runs in the Unity engine, which is not part of
 * this project. It is a plain view that logs the lifecycle calls and the messages sent to the game.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Here this only logs, unlike Unity, which calls the named method on the named GameObject in
     * the running game with the message string.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }

    public void onResume() {
        Log.i(TAG, "resume");
    }

    public void onPause() {
        Log.i(TAG, "pause");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "focus " + hasFocus);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
