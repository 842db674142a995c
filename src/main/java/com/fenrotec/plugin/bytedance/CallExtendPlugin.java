/*
 * Forwards a custom event, a name plus a JSON object of parameters, to each tracking SDK whose
 * metadata key is not "0": Bytedance AppLog, GDT, Kwai and SolarEngine. The same params object
 * goes to every SDK. Any exception, including a bad cast of the arguments, is caught and logged,
 * and the SDKs after the failing call are skipped.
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
import com.reyun.solar.engine.infos.SECustomEventModel;

import org.json.JSONObject;

/**
 * 自定义事件
 */
public class CallExtendPlugin implements IPlugin {

    /**
     * These fields keep the last call's arguments, so the one registered instance is overwritten
     * on each call rather than holding per-event state.
     */
    private String actionName = null;
    private JSONObject params = null;
    private Activity activity = null;

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call plugin CallExtendPlugin");
        try {
            activity = (Activity) objects[0];
            actionName = (String) objects[1];
            params = (JSONObject) objects[2];
            // Bytedance is reported to only when a channel name is also configured.
            if (!QGConfig.getMetaData(activity, Manager.key_tt_appid).equals(Manager.value_0) && !QGConfig.getMetaData(activity, Manager.key_channelName).equals(Manager.value_0)) {
                AppLog.onEventV3(actionName,params);
            }
            if (!QGConfig.getMetaData(activity, Manager.key_gdt_userActionSetId).equals(Manager.value_0)) {
                GDTAction.logAction(actionName, params);
            }

            if (!QGConfig.getMetaData(activity, Manager.key_ks_appId).equals(Manager.value_0)) {
                TurboAgent.onEvent(actionName, params);
            }

            if(!QGConfig.getMetaData(activity,Manager.key_QGSOLAR).equals(Manager.value_0)){
                SECustomEventModel customEventModel = new SECustomEventModel(actionName,null,params);
                SolarEngineManager.getInstance().track(customEventModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Manager.TAG, "call plugin CallExtendPlugin ex");
        }
    }
}
