/*
 * Holds one static flag that AfterInitPlugin writes once and that the report plugins read on each
 * call.
 */
package com.fenrotec.plugin.bytedance;

/**
 * Holds whether the tt and gdt reports are held back. AfterInitPlugin sets it from the meta-data
 * key_limit ("0" = not limited).
 */
public class PluginUtiles {

    public static final String key_limit = "QG_LIMIT";

    /**
     * Stays false until AfterInitPlugin runs, so isLimit() returns false before then.
     */
    private static boolean limit = false;

    public static boolean isLimit() {
        return limit;
    }

    /**
     * Package-private, so only classes in this package can change the flag.
     */
    static void setLimit(boolean value) {
        limit = value;
    }
}
