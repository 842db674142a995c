package com.fenrotec.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the channel SDK's plugin registry: plugins registered at a node run, in order,
 * when the SDK reaches that node.
 */
public class PluginManager {
    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.computeIfAbsent(node, n -> new ArrayList<>()).add(plugin);
    }

    public void callPlugins(PluginNode node, Object... objects) {
        for (IPlugin plugin : plugins.getOrDefault(node, new ArrayList<>())) {
            plugin.callPlugin(objects);
        }
    }
}
