/*
 * Activity that owns one UnityPlayer for its whole life. onCreate builds the player and makes it
 * the content view; the later callbacks forward resume, pause, window focus and destroy to it.
 * Every method after onCreate therefore relies on mUnityPlayer already being set.
 */
package com.gg.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player: creates it, shows it as the content view and keeps it in step with the
 * activity.
 */
public class QuickUnityPlayerproxyActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Takes focus so that key input goes to the player view.
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls see the newest link.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, so it is released before the activity
        // finishes its own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
    }
}
