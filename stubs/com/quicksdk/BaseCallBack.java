package com.quicksdk;

/**
 * Stand-in for QuickSDK's callback type (the channel SDK is not part of this project).
 */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
