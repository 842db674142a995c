/*
 * Immutable name, text and URL for one carrier's agreement; OneLoginTest gets these from
 * AgreementConfig, filled from OperatorConfig and the protocol URL list.
 */
package com.geetest.onelogin;

public class ProtocolInfo {
    private final String name;
    private final String text;
    private final String url;

    public ProtocolInfo(String name, String text, String url) {
        this.name = name;
        this.text = text;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
