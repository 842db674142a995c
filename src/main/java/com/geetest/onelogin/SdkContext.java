/*
 * A single eager instance shared by the library; only its context changes after class load.
 */
package com.geetest.onelogin;

import android.content.Context;

/**
 * Holds the application context, set once by init, and the operator config.
 */
public class SdkContext {

    private static final SdkContext instance = new SdkContext();

    private final OperatorConfig operatorConfig = new OperatorConfig();
    private Context context;

    public static SdkContext get() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so no activity is held; until this runs,
        // getContext() returns null.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public OperatorConfig getOperatorConfig() {
        return operatorConfig;
    }
}
