/*
 * Forwards the activity's resume to AppLog and TurboAgent, each only when its meta-data id is not
 * Manager.value_0. It mirrors OnPausePlugin, so the two SDKs always see paired pause and resume
 * calls for the same keys.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.fenrotec.QGConfig;
import com.fenrotec.plugin.IPlugin;

/**
 * Tells the SDKs that track sessions that the game's activity resumed. The argument is
 * (Activity).
 */
public class OnResumePlugin implements IPlugin {

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call tt OnResumePlugin");
        try {
            Activity a = (Activity) objects[0];
            // Only the app id is checked here, not the channel that AfterInitPlugin also requires
            // before starting AppLog.
            if (!QGConfig.getMetaData(a, Manager.key_tt_appid).equals(Manager.value_0)) {
                AppLog.onResume(a);
            }
            if (!QGConfig.getMetaData(a, Manager.key_ks_appId).equals(Manager.value_0)) {
                TurboAgent.onPageResume(a);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Manager.TAG, "OnResumePlugin ex");
        }
    }
}
