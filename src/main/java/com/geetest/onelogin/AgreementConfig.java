/*
 * Supplies agreement page links for operator codes "CM", "CU" and "CT". It gives them as an array,
 * and per code as a ProtocolInfo that pairs the link with the name and text from the shared
 * OperatorConfig. The array order matches the case order below, and each link is written twice, so
 * edit both copies together.
 */
package com.geetest.onelogin;

public class AgreementConfig {

    public static String[] getProtocolUrls() {
        return new String[]{
                "https://wap.cmpassport.com/resources/html/contract.html",
                "https://msv6.wosms.cn/html/oauth/protocol2.html",
                "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
        };
    }

    /**
     * A null code throws NullPointerException from the String switch, and any other unknown code
     * returns null.
     */
    public static ProtocolInfo getProtocolInfo(String operatorCode) {
        OperatorConfig cfg = SdkContext.get().getOperatorConfig();
        switch (operatorCode) {
            case "CM":
                return new ProtocolInfo(
                        cfg.mobileProtocolName,
                        cfg.mobileProtocolText,
                        "https://wap.cmpassport.com/resources/html/contract.html"
                );
            case "CU":
                return new ProtocolInfo(
                        cfg.unicomProtocolName,
                        cfg.unicomProtocolText,
                        "https://msv6.wosms.cn/html/oauth/protocol2.html"
                );
            case "CT":
                return new ProtocolInfo(
                        cfg.telecomProtocolName,
                        cfg.telecomProtocolText,
                        "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
                );
            default:
                return null;
        }
    }
}
