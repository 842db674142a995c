/*
 * Reports a newly created role to GameReportHelper, GDTAction and SolarEngine, each gated on its
 * own meta-data id. The first two also stop while PluginUtiles.isLimit() is true; SolarEngine
 * ignores the limit.
 */
package com.fenrotec.plugin.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.game.GameReportHelper;
import com.qq.gdt.action.GDTAction;
import com.fenrotec.QGConfig;
import com.fenrotec.plugin.IPlugin;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;

import org.json.JSONObject;

/**
 * Reports the game role. The arguments are (Activity, PluginStatus, role id).
 */
public class SetGameRolePlugin implements IPlugin {

    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call tt SetGameRolePlugin");
        try {
            Activity a = (Activity) objects[0];
            // objects[1] is not read here; the role id is the third argument.
            String roleId = (String) objects[2];
            // One JSON body feeds both GDTAction and SolarEngine; for role "r1" it is
            // {"role_id":"r1"}, while GameReportHelper receives only the bare id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("role_id", roleId);
            // The same id-and-channel pair that starts AppLog gates this report, because
            // GameReportHelper comes from the AppLog package.
            if (!QGConfig.getMetaData(a, Manager.key_tt_appid).equals(Manager.value_0) && !QGConfig.getMetaData(a, Manager.key_channelName).equals(Manager.value_0) && !PluginUtiles.isLimit()) {
                GameReportHelper.onEventCreateGameRole(roleId);
            }
            if (!QGConfig.getMetaData(a, Manager.key_gdt_userActionSetId).equals(Manager.value_0) && !PluginUtiles.isLimit()) {
                GDTAction.logAction("CREATE_ROLE", jsonObject);
            }
            if (!QGConfig.getMetaData(a, Manager.key_QGSOLAR).equals(Manager.value_0)) {
                SolarEngineManager.getInstance().track(new SECustomEventModel("set_game_role", null, jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Manager.TAG, "SetGameRolePlugin ex");
        }
    }
}
