package com.fenrotec.constant;

/**
 * Stand-in for the channel SDK's constants.
 */
public class Constant {
    public static final String CHANNEL_ID = "quickgame";
}
