package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for QuickSDK's product config reader (the channel SDK is not part of this project):
 * reads quicksdk_config.properties, which ships with the app's code.
 */
public class AppConfig {
    private static AppConfig instance;
    private final Properties values = new Properties();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("quicksdk_config.properties")) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }
}
