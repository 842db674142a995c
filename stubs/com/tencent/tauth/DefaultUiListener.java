package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener base, whose methods do nothing until overridden.
 */
public class DefaultUiListener implements IUiListener {
    public void onComplete(Object response) {
    }

    public void onError(UiError error) {
    }

    public void onCancel() {
    }

    public void onWarning(int code) {
    }
}
