/*
 * Callback interface that receives the advertising ID once it has been read.
 */
package com.gg.device.support;

public interface DeviceIdsReadListener {
    void OnGoogleAdIdRead(String googleAdId);
}
