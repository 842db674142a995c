/*
 * Reads one id per SDK from the activity's meta-data and starts AppLog, GDTAction, TurboAgent and
 * SolarEngine, skipping each whose id equals Manager.value_0. Before any of that it stores the
 * limit flag in PluginUtiles, which the report plugins read later. The pause, resume and role
 * plugins check the same keys on every call, so an SDK switched off here is skipped by them too.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.fenrotec.QGConfig;
import com.fenrotec.plugin.IPlugin;
import com.reyun.solar.engine.SolarEngineManager;

/**
 * Starts each configured SDK with its id from the meta-data and sets PluginUtiles.isLimit(). The
 * argument is (Activity).
 */
public class AfterInitPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call tt AfterInitPlugin");
        // One try covers every step, so any exception, including a wrong type at objects[0], skips
        // all SDKs after the failing one and is only logged.
        try {
            Activity a = (Activity) objects[0];
            // Set before any SDK starts, so the flag is current even if a later step throws; any
            // value other than Manager.value_0 turns it on, as ManagerTest shows with "1".
            PluginUtiles.setLimit(!QGConfig.getMetaData(a, PluginUtiles.key_limit).equals(Manager.value_0));
            String ttAppId = QGConfig.getMetaData(a, Manager.key_tt_appid);
            String channelName = QGConfig.getMetaData(a, Manager.key_channelName);
            // AppLog needs both the app id and the channel; either one equal to Manager.value_0
            // leaves it off.
            if (!ttAppId.equals(Manager.value_0) && !channelName.equals(Manager.value_0)) {
                AppLog.init(a, ttAppId, channelName);
            }
            String userActionSetId = QGConfig.getMetaData(a, Manager.key_gdt_userActionSetId);
            if (!userActionSetId.equals(Manager.value_0)) {
                GDTAction.init(a, userActionSetId);
            }
            String ksAppId = QGConfig.getMetaData(a, Manager.key_ks_appId);
            if (!ksAppId.equals(Manager.value_0)) {
                TurboAgent.init(a, ksAppId);
            }
            String solarAppKey = QGConfig.getMetaData(a, Manager.key_QGSOLAR);
            if (!solarAppKey.equals(Manager.value_0)) {
                SolarEngineManager.getInstance().init(a, solarAppKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Manager.TAG, "AfterInitPlugin ex");
        }
    }
}
