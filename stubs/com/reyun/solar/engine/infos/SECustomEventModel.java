package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's custom event (the SDK is not served).
 */
public class SECustomEventModel {
    private final String name;
    private final JSONObject presetProperties;
    private final JSONObject properties;

    public SECustomEventModel(String name, JSONObject presetProperties, JSONObject properties) {
        this.name = name;
        this.presetProperties = presetProperties;
        this.properties = properties;
    }

    @Override
    public String toString() {
        return name + " " + presetProperties + " " + properties;
    }
}
