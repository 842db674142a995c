package com.fenrotec.plugin;

/**
 * Stand-in for the channel SDK's plug-in entry: it registers the plug-in's plugins.
 */
public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
