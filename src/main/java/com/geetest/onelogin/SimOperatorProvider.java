/*
 * Reads the SIM operator string from TelephonyManager and maps it to a code "1", "2" or "3" for
 * three operator groups, or "0" when the string is empty or unlisted. getOperatorType returns only
 * the code, while getSimInfo returns the raw string and its code together.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimOperatorProvider {

    private static SimOperatorProvider instance;

    public static SimOperatorProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SimOperatorProvider(context);
        }
        return instance;
    }

    private final Context appContext;

    /**
     * Holds the application context so the shared instance does not keep an Activity alive.
     */
    private SimOperatorProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    private String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the string is "", which maps to "0".
        if (tm == null) {
            return "";
        }
        return tm.getSimOperator();
    }

    public String getOperatorType() {
        String type = getSimOperator();
        return toOperatorCode(type);
    }

    private String toOperatorCode(String sim) {
        switch (sim) {
            // 移动
            case "46000":
            case "46002":
            case "46007":
            case "46004":
                Logger.info("Geetest_OneLogin", "中国移动");
                return "1";
            // 联通
            case "46001":
            case "46006":
            case "46009":
                Logger.info("Geetest_OneLogin", "中国联通");
                return "2";
            // 电信
            case "46003":
            case "46005":
            case "46011":
                Logger.info("Geetest_OneLogin", "中国电信");
                return "3";
            // 未取到
            default:
                break;
        }
        return "0";
    }

    /**
     * Reads the operator once so both entries agree. For example, "46001" gives {"46001", "2"}.
     */
    public String[] getSimInfo() {
        String raw = getSimOperator();
        return new String[]{raw, toOperatorCode(raw)};
    }
}
