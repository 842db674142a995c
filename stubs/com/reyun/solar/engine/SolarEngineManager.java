package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

/**
 * Stand-in for the SolarEngine reporting SDK, which is not served: each call logs what it would
 * report.
 */
public class SolarEngineManager {
    private static final String TAG = "SolarEngine";
    private static final SolarEngineManager instance = new SolarEngineManager();

    public static SolarEngineManager getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        Log.i(TAG, "init " + appKey);
    }

    public void login(String accountId) {
        Log.i(TAG, "login " + accountId);
    }

    public void track(SECustomEventModel event) {
        Log.i(TAG, "track " + event);
    }

    public void trackPurchase(SEPurchaseEventModel event) {
        Log.i(TAG, "trackPurchase " + event);
    }

    public void trackAppRegister(SERegisterEventModel event) {
        Log.i(TAG, "trackAppRegister " + event);
    }
}
