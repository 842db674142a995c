package com.fenrotec.plugin;

/**
 * Stand-in for the channel SDK's points where plugins run (the SDK's spelling kept).
 */
public enum PluginNode {
    BEFORE_INIT,
    AFTER_LOGIN,
    REGIST_SUCCESS,
    SET_GAME_ROLE,
    BEFOER_CHANNEL_PAY,
    ON_PAUSE,
    ON_RESUME,
    AT_CALL_EXTEND_FUNCTION
}
