/*
 * Reports a new registration to each SDK whose metadata key is not "0". Bytedance gets the channel
 * id from Constant, GDT a REGISTER action with the uid, Kwai a bare register call, and SolarEngine
 * a register model with the uid as extra data. Any failure inside the try block is logged and
 * skips the reports after it.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.game.GameReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.fenrotec.QGConfig;
import com.fenrotec.constant.Constant;
import com.fenrotec.plugin.IPlugin;
import com.fenrotec.plugin.PluginStatus;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONObject;

public class OnRegistPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call tt RegistPlugin");
        // The casts run before the try block, so a short array or a wrong type throws to the
        // caller; callers pass the Activity, a PluginStatus and the uid.
        PluginStatus pluginStatus = (PluginStatus) objects[1];
        Activity a = (Activity) objects[0];
        String uid = (String) objects[2];

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // Bytedance is reported to only when a channel name is also set.
            if (!QGConfig.getMetaData(a, Manager.key_tt_appid).equals(Manager.value_0) && !QGConfig.getMetaData(a, Manager.key_channelName).equals(Manager.value_0)) {

                GameReportHelper.onEventRegister(Constant.CHANNEL_ID, true);

            }
            if (!QGConfig.getMetaData(a, Manager.key_gdt_userActionSetId).equals(Manager.value_0)) {
                GDTAction.logAction("REGISTER", jsonObject);
            }

            if (!QGConfig.getMetaData(a, Manager.key_ks_appId).equals(Manager.value_0)) {
                TurboAgent.onRegister();
            }
            if (!QGConfig.getMetaData(a, Manager.key_QGSOLAR).equals(Manager.value_0)) {
                JSONObject extra_json = new JSONObject();
                extra_json.put("uid", uid);
                SERegisterEventModel seRegisterEventModel = new SERegisterEventModel("channel_quickgame", "success", extra_json);
                SolarEngineManager.getInstance().trackAppRegister(seRegisterEventModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("quickgame", "OnRegistPlugin ex");
        }
    }

}
