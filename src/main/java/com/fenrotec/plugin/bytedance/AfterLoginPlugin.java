/*
 * Forwards a finished login to the ad and analytics SDKs that are enabled, tagging each with the
 * user id. An SDK is called only when its metadata key read through QGConfig is not "0", and
 * Bytedance and GDT also require PluginUtiles.isLimit() to be false.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.game.GameReportHelper;
import com.qq.gdt.action.GDTAction;
import com.fenrotec.QGConfig;
import com.fenrotec.plugin.IPlugin;
import com.fenrotec.plugin.PluginStatus;
import com.reyun.solar.engine.SolarEngineManager;

import org.json.JSONObject;

public class AfterLoginPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... objects) {

        Log.d(Manager.TAG, "call tt AfterLoginPlugin");
        // These casts run outside the try block, so a short array or a wrong argument type throws
        // to the caller rather than being logged.
        PluginStatus pluginStatus = (PluginStatus) objects[1];
        Activity a = (Activity) objects[0];
        String uid = (String) objects[2];

        try {
            // Bytedance needs both its app id and a channel name configured.
            if (!QGConfig.getMetaData(a, Manager.key_tt_appid).equals(Manager.value_0) && !QGConfig.getMetaData(a, Manager.key_channelName).equals(Manager.value_0) && !PluginUtiles.isLimit()) {
                GameReportHelper.onEventLogin(uid, true);
                AppLog.setUserUniqueID(uid);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            if (!QGConfig.getMetaData(a, Manager.key_gdt_userActionSetId).equals(Manager.value_0) && !PluginUtiles.isLimit()) {
                GDTAction.logAction("ACTION_LOGIN_SUCCESS", jsonObject);
                GDTAction.setUserUniqueId(uid);
            }
            if(!QGConfig.getMetaData(a,Manager.key_QGSOLAR).equals(Manager.value_0)){
                SolarEngineManager.getInstance().login(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("quickgame", "AfterLoginPlugin ex");
        }

    }
}
