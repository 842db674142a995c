package com.fenrotec.plugin;

/**
 * Stand-in for the channel SDK's status value that it hands to the login and registration nodes.
 */
public class PluginStatus {
}
