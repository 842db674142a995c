/*
 * Registers the Bytedance-package plugins with the PluginManager, one instance per lifecycle node.
 * It also holds the metadata keys, and the "0" value that those plugins compare against to decide
 * whether each SDK is enabled.
 */
package com.fenrotec.plugin.bytedance;

import android.util.Log;

import com.fenrotec.plugin.IPluginInit;
import com.fenrotec.plugin.PluginManager;
import com.fenrotec.plugin.PluginNode;

public class Manager implements IPluginInit {

    public static final String TAG = "com.quickgame.plugin";
    public static final String key_channelName = "channelName";
    public static final String key_tt_appid = "tt_appid";
    public static final String key_ks_appId = "ks_appId";
    public static final String key_QGSOLAR = "QG_SOLAR";

    /**
     * A metadata value equal to this string marks the matching SDK as switched off; the plugins
     * compare with equals, so only an exact "0" disables it.
     */
    public static final String value_0 = "0";
    public static final String key_gdt_userActionSetId = "gdt_userActionSetId";


    @Override
    public void registerPlugins(PluginManager pluginManager) {
        Log.d(Manager.TAG, "tt registerPlugins");
        // Each node gets one shared instance, so a plugin's fields persist between calls.
        pluginManager.registerPlugin(PluginNode.BEFORE_INIT, new AfterInitPlugin());
        pluginManager.registerPlugin(PluginNode.AFTER_LOGIN, new AfterLoginPlugin());
        pluginManager.registerPlugin(PluginNode.REGIST_SUCCESS, new OnRegistPlugin());
        pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
        pluginManager.registerPlugin(PluginNode.BEFOER_CHANNEL_PAY, new OnPayPlugin());
        pluginManager.registerPlugin(PluginNode.ON_PAUSE, new OnPausePlugin());
        pluginManager.registerPlugin(PluginNode.ON_RESUME, new OnResumePlugin());
        pluginManager.registerPlugin(PluginNode.AT_CALL_EXTEND_FUNCTION, new CallExtendPlugin());
    }
}
