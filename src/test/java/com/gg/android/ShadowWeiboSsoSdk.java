/*
 * Takes effect only for tests whose Robolectric config lists it among its shadows.
 */
package com.gg.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the Weibo SDK's native part: its static initialiser loads an Android-only
 * library that no JVM can load, so it does nothing here.
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk", isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {

    /**
     * Runs in place of the class's static initialiser block.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
