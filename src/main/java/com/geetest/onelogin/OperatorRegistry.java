/*
 * Decides whether an auth provider can be built for a request's operator code. A static map ties
 * each operator key to a helper built from a class name, and the static initialiser calls init on
 * each helper with its own SIM info at class load. isSupported and buildOperator both consult
 * isAvailable, and buildOperator returns null when the code is unknown or its helper is
 * unavailable.
 */
package com.geetest.onelogin;

import java.util.HashMap;
import java.util.Map;

public class OperatorRegistry {

    private static final Map<String, OperatorHelper> helpers = new HashMap<String, OperatorHelper>() {{
        put("CM", new ChinaMobileHelper("com.cmic.gen.sdk.auth.GenAuthnHelper"));
        put("CU", new OperatorHelper("com.unicom.online.account.shield.UniAccountHelper"));
        put("CU_WO", new OperatorHelper("com.unicom.online.account.shield.UniAccountHelper"));
        put("CT", new OperatorHelper("cn.com.chinatelecom.account.api.CtAuth"));
    }};

    static {
        // One try wraps the whole loop, so the first exception is logged and later entries go
        // uninitialised.
        try {
            for (Map.Entry<String, OperatorHelper> entry : helpers.entrySet()) {
                OperatorHelper helper = entry.getValue();
                helper.init(helper.getSimInfo());
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private static boolean isAvailable(String operator) {
        return helpers.containsKey(operator) && helpers.get(operator).isAvailable();
    }

    /**
     * Only CM, CU and CT pass; CU_WO is mapped but rejected here.
     */
    public static boolean isSupported(String operator) {
        if (!"CM".equals(operator) && !"CU".equals(operator) && !"CT".equals(operator)) {
            return false;
        }
        return isAvailable(operator);
    }

    public static AuthProvider buildOperator(AuthRequest request) {
        AuthProvider provider = null;
        String operatorCode = request.getOperatorCode();
        switch (operatorCode) {
            case "CM":
                if (isAvailable(operatorCode)) {
                    provider = new ChinaMobileAuthProvider(request);
                }
                break;
            // Both SIM modes build the same provider; only the helper checked for availability
            // differs.
            case "CU":
                // mode "0" looks up the "CU_WO" helper instead of "CU"
                if (isAvailable(request.getSimInfo().getMode().equals("0") ? "CU_WO" : operatorCode)) {
                    provider = ChinaUnicomAuthProvider.create(request);
                }
                break;
            case "CT":
                if (isAvailable(operatorCode)) {
                    provider = new ChinaTelecomAuthProvider(request);
                }
                break;
        }
        DebugLogger.log("build operator: " + provider);
        return provider;
    }

}
