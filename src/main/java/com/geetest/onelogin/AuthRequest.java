/*
 * Immutable request that names a carrier code, such as "CM", "CU" or "CT" in OneLoginTest,
 * together with SIM details whose mode is a string such as "1" or "0".
 */
package com.geetest.onelogin;

public class AuthRequest {

    private final String operatorCode;
    private final SimInfo simInfo;

    public AuthRequest(String operatorCode, SimInfo simInfo) {
        this.operatorCode = operatorCode;
        this.simInfo = simInfo;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public SimInfo getSimInfo() {
        return simInfo;
    }

    /**
     * Nested so that providers reach the SIM mode through their request; the mode string is stored
     * exactly as it was given.
     */
    public static class SimInfo {
        private final String mode;

        public SimInfo(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }
    }
}
