package com.fenrotec.plugin;

/**
 * Stand-in for the channel SDK's plug-in type: run with the arguments of the node it is
 * registered at.
 */
public interface IPlugin {
    void callPlugin(Object... objects);
}
