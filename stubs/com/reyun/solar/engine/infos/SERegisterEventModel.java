package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's registration event (the SDK is not served).
 */
public class SERegisterEventModel {
    private final String type;
    private final String status;
    private final JSONObject properties;

    public SERegisterEventModel(String type, String status, JSONObject properties) {
        this.type = type;
        this.status = status;
        this.properties = properties;
    }

    @Override
    public String toString() {
        return type + " " + status + " " + properties;
    }
}
