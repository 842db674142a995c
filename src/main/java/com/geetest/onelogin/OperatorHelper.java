/*
 * Tracks one carrier SDK. init marks it ready, and isAvailable then also checks that its class can
 * be loaded. getSimInfo reads the SIM through the shared SdkContext.
 */
package com.geetest.onelogin;

/**
 * One carrier's login SDK, found by its class name. It is available once that class loads and
 * init has run.
 */
public class OperatorHelper {

    private final String className;
    private boolean initialized = false;

    public OperatorHelper(String className) {
        this.className = className;
    }

    public String[] getSimInfo() {
        // Requires SdkContext.init to have run first, because the context comes from there.
        return SimOperatorProvider.getInstance(SdkContext.get().getContext()).getSimInfo();
    }

    public void init(String[] simInfo) {
        // Requires at least two entries, SIM operator then type, in the order getSimInfo returns
        // them.
        DebugLogger.log("init " + className + " sim " + simInfo[0] + " operator " + simInfo[1]);
        initialized = true;
    }

    public boolean isAvailable() {
        if (!initialized) {
            return false;
        }
        try {
            // The class load is retried on every call, so a class that cannot be found gives false
            // even after init.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
